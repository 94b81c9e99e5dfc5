/*
 * Drives a list of past body-composition measurements with pinned date headers. getView reuses
 * each row through a HistoryViewHolder and fills in the weight and date line. It then hands off to
 * bindDetails and bindExtraFields for the metric values and status badges, and to
 * bindClickListeners, whose metric taps reach openBodyFatDetail, which builds bodyItems and starts
 * the detail screen. Only one row is expanded at a time, tracked by expandedPosition. A long press
 * stores selectedPosition, the popup's delete button records pendingDeleteInfoId, and the static
 * DeleteHandler removes that record when the server replies. The static
 * HistoricalDataActivity.pkMode flag turns the date icons into checkboxes that post selection
 * events through EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.home.bodydetail.BodyFatDetailsActivity;
import com.dornenex.nutritionscale.business.home.history.HistoricalDataActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.view.PinnedHeaderListView;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves both as the scroll listener, which keeps the pinned header in step with the first visible
 * row, and as the header adapter, which supplies the header type and date text for a given row.
 */
public class HistoryListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Shared by every row and reassigned and retinted by each new adapter, so all instances end up
     * drawing the same tinted drawable.
     */
    public static Drawable timeIcon;
    /**
     * Static, so every new adapter replaces it. getDeleteHandler() returns the handler of the most
     * recently constructed adapter. Being an inner class, that handler works on the records and
     * pending delete of that same adapter.
     */
    public static DeleteHandler deleteHandler;

    /**
     * Created on the first long press in showDeletePopup and reused afterwards, so its delete
     * listener is set up only once.
     */
    public PopupWindow popupWindow;
    /**
     * Holds the very list passed to the constructor, so appendData, clearData and a successful
     * delete all change the caller's list as well.
     */
    public List<HistoricalResult.ObjBean.ListBean> records; // 历史数据

    /**
     * Position of the single expanded row, with -1 meaning none. bindDetails resets it to -1 in PK
     * mode, and a click on the expanded row sets it back to -1.
     */
    public int expandedPosition = -1;
    /**
     * Written by the long-press listener and read by the popup's delete button when it is tapped,
     * not when the popup opens.
     */
    public int selectedPosition;
    /**
     * Holds the infoId, as a string, of the last delete request sent. DeleteHandler looks the row
     * up again by this id, not by position.
     */
    private String pendingDeleteInfoId;
    /**
     * Supplies the fallback age and height for records whose own values are zero or less, and the
     * unit used when formatting weights.
     */
    public UserPrefs userInfo;

    /**
     * Both are static and replaced by each constructor. toggleCheck and updateCheckIcon swap
     * between them to show whether a record is picked for comparison.
     */
    public static Drawable checkedIcon, uncheckedIcon;

    /**
     * Besides storing the activity and list, this replaces the static deleteHandler and all three
     * static icons, so the latest adapter decides what every row and the delete callback use.
     */
    public HistoryListAdapter(Activity activity, List<HistoricalResult.ObjBean.ListBean> result) {
        this.activity = activity;
        this.records = result;
        inflater = LayoutInflater.from(activity);

        userInfo = UserPrefs.getInstance(activity);
        deleteHandler = new DeleteHandler(activity);

        checkedIcon = activity.getResources().getDrawable(R.mipmap.data_btn_check);
        // Sets each icon's bounds to its minimum width and height, which gives it a fixed size
        // before any row uses it.
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());

        uncheckedIcon = activity.getResources().getDrawable(R.mipmap.data_btn_uncheck);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(),
                uncheckedIcon.getMinimumHeight());

        timeIcon = activity.getResources().getDrawable(R.mipmap.icon_time3);
        timeIcon.setBounds(0, 0, timeIcon.getMinimumWidth(), timeIcon.getMinimumHeight());
        // The time icon is tinted once, with the hex colour shown, before any row uses it as its
        // non-PK date icon.
        DrawableCompat.setTint(timeIcon, Color.parseColor("#54C27B"));
    }

    @Override
    public void bindPinnedHeader(View headerView, int position, int alpha) {
        // Shows the raw createDate string of the given row. When that string is empty, the header
        // keeps whatever text it had before.
        String createDate = records.get(position).getCreateDate();
        if (!TextUtils.isEmpty(createDate)) {
            ((TextView) headerView.findViewById(com.jd.jdsdk.R.id.title)).setText(createDate);
        }
    }

    @Override
    public int getPinnedHeaderType(int section) {
        // Returns 0 for an empty list or a negative section, 2 when the next record's createDate
        // differs from this one, and 1 otherwise.
        if (getCount() == 0 || section < 0) {
            return 0;
        }
        boolean isNewTitle = hasDateChanged(section);
        return isNewTitle ? 2 : 1;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing instead of failing.
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list or the position is at or past the end.
        return records != null && position < getCount() ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids of later rows shift down by one after a delete.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;

        // A new row is inflated and every view is looked up once and stored in the tag. Recycled
        // rows reuse that holder, so every bind below must set each view's state again.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.listview_item, null);

            holder = new HistoryViewHolder();
            //时间线标题相关
            holder.titleText = (TextView) convertView.findViewById(com.jd.jdsdk.R.id.title);
            holder.dividerLine = convertView.findViewById(R.id.view_line0);

            holder.contentText = (TextView) convertView.findViewById(cn.jzvd.R.id.content);
            holder.contentIcon = (ImageView) convertView.findViewById(R.id.content_icon);
            holder.dataLayout = (LinearLayout) convertView.findViewById(R.id.layout_data);
            holder.areaLayout = (LinearLayout) convertView.findViewById(R.id.layout_showArea);

            //各参数相关布局
            holder.heartRateValue = (TextView) convertView.findViewById(R.id.tv_heartRate);
            holder.heartRateStatus = (TextView) convertView.findViewById(R.id.tv_heartRate_status);
            holder.bmiValue = (TextView) convertView.findViewById(R.id.tv_bmi);
            holder.bmiStatus = (TextView) convertView.findViewById(R.id.tv_bmi_status);
            holder.fatPercentValue = (TextView) convertView.findViewById(R.id.tv_zf);
            holder.fatPercentStatus = (TextView) convertView.findViewById(R.id.tv_zf_status);
            holder.muscleValue = (TextView) convertView.findViewById(R.id.tv_jr);
            holder.muscleStatus = (TextView) convertView.findViewById(R.id.tv_jr_status);
            holder.waterValue = (TextView) convertView.findViewById(R.id.tv_water);
            holder.waterStatus = (TextView) convertView.findViewById(R.id.tv_tv_water_status);
            holder.visceralFatValue = (TextView) convertView.findViewById(R.id.tv_nz_zf);
            holder.visceralFatStatus = (TextView) convertView.findViewById(R.id.tv_nz_zf_status);
            holder.fatWeightStatus = (TextView) convertView.findViewById(R.id.tv_zf_weight_status);
            holder.fatKgStatus = (TextView) convertView.findViewById(R.id.tv_fatKg_status);
            holder.boneValue = (TextView) convertView.findViewById(R.id.tv_bone_age);
            holder.boneStatus = (TextView) convertView.findViewById(R.id.tv_bone_age_status);
            holder.metabolismValue = (TextView) convertView.findViewById(R.id.tv_dx);
            holder.metabolismStatus = (TextView) convertView.findViewById(R.id.tv_dx_status);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.dateIcon = (ImageView) convertView.findViewById(R.id.tv_date_icon);
            holder.fatKgValue = (TextView) convertView.findViewById(R.id.tv_fatKg);
            holder.circleView = convertView.findViewById(R.id.view_circle);
            holder.proteinValue = convertView.findViewById(R.id.tv_protein);
            holder.proteinStatus = convertView.findViewById(R.id.tv_protein_status);
            holder.subFatValue = convertView.findViewById(R.id.tv_subFat);
            holder.subFatStatus = convertView.findViewById(R.id.tv_subFat_status);
            holder.noFatWeightValue = convertView.findViewById(R.id.tv_noFatWeight);
            holder.noFatWeightStatus = convertView.findViewById(R.id.tv_noFatWeight_status);
            holder.obsLevelValue = convertView.findViewById(R.id.tv_obsLevel);
            holder.obsLevelStatus = convertView.findViewById(R.id.tv_obsLevel_status);
            holder.bodyScoreValue = convertView.findViewById(R.id.tv_bodyScore);
            holder.bodyScoreStatus = convertView.findViewById(R.id.tv_bodyScore_status);
            holder.bodyAgeValue = convertView.findViewById(R.id.tv_bodyAge);
            holder.bodyAgeStatus = convertView.findViewById(R.id.tv_bodyAge_status);
            holder.bodyTypeValue = convertView.findViewById(R.id.tv_bodyType);
            holder.bodyTypeStatus = convertView.findViewById(R.id.tv_bodyType_status);
            holder.standardWeightValue = convertView.findViewById(R.id.tv_standardWeight);
            holder.standardWeightStatus = convertView.findViewById(R.id.tv_standardWeight_status);

            holder.heartRateLayout = (RelativeLayout) convertView.findViewById(R.id.rlHeartRate);
            holder.bmiLayout = (RelativeLayout) convertView.findViewById(R.id.rlBMI);
            holder.fatPercentLayout = (RelativeLayout) convertView.findViewById(R.id.rlFatPercent);
            holder.muscleLayout = (RelativeLayout) convertView.findViewById(R.id.rlMuscle);
            holder.waterLayout = (RelativeLayout) convertView.findViewById(R.id.rlWaterPercent);
            holder.visceralFatLayout = (RelativeLayout) convertView.findViewById(R.id.rlVFAL);
            holder.boneLayout = (RelativeLayout) convertView.findViewById(R.id.rlBone);
            holder.bmrLayout = (RelativeLayout) convertView.findViewById(R.id.rlBMR);
            holder.proteinLayout = (RelativeLayout) convertView.findViewById(R.id.rlProtein);
            holder.subFatLayout = (RelativeLayout) convertView.findViewById(R.id.rlSubFat);
            holder.noFatWeightLayout = (RelativeLayout) convertView.findViewById(R.id.rlNoFatWeight);
            holder.standardWeightLayout = (RelativeLayout) convertView.findViewById(R.id.rlStandardWeight);
            holder.obsLevelLayout = (RelativeLayout) convertView.findViewById(R.id.rlObsLevel);
            holder.bodyScoreLayout = (RelativeLayout) convertView.findViewById(R.id.rlBodyScore);
            holder.bodyAgeLayout = (RelativeLayout) convertView.findViewById(R.id.rlBodyAge);
            holder.bodyTypeLayout = (RelativeLayout) convertView.findViewById(R.id.rlBodyType);
            holder.fatKgLayout = (RelativeLayout) convertView.findViewById(R.id.rlFatKg);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // The position is stored on the tap area because its click listener reads it back to
        // decide which row to expand. It has to be refreshed on every bind, since a recycled view
        // moves to another position.
        holder.areaLayout.setTag(position);
        final HistoricalResult.ObjBean.ListBean listBean = records.get(position);
        LogUtils.debug("***listBean-->"+listBean);
        // Records with a fat value of zero or less cannot expand, so they show no arrow. The up
        // arrow appears only on the expanded row, and only outside PK mode.
        if (listBean.getFat() <= 0.0) {
            holder.contentIcon.setVisibility(View.GONE);
        } else {
            holder.contentIcon.setVisibility(View.VISIBLE);
            if (HistoricalDataActivity.pkMode || expandedPosition != position) {
                holder.contentIcon.setImageResource(R.mipmap.arrow_down);
            } else {
                holder.contentIcon.setImageResource(R.mipmap.arrow_up);
            }
        }
        // The weight is formatted according to the record's accuracy type, and a fixed label is
        // appended.
        holder.contentText.setText(WeightDisplayFormatter.format(listBean.getWeightKg(),listBean.getAccuracyType())+"(体重)");
        try {
            // The time source is picked in order: createDate parsed as a 24-hour "yyyy-MM-dd
            // HH:mm:ss" string, then createTime read as a millisecond number, then the current
            // time. If parsing fails, neither the date text nor the date icon is updated for this
            // bind.
            long timestamp = 0;
            if (!TextUtils.isEmpty(listBean.getCreateDate())) {
                timestamp = DateUtils.parseToMillis(listBean.getCreateDate(),"yyyy-MM-dd HH:mm:ss");
            } else if (!TextUtils.isEmpty(listBean.getCreateTime())) {
                timestamp = Long.parseLong(listBean.getCreateTime());
            } else {
                timestamp = System.currentTimeMillis();
            }
            String date = DateUtils.formatTime(timestamp);
            holder.dateText.setText(date);
            // In PK mode the date icon acts as a checkbox reflecting the current selection. The
            // listener checks pkMode again at click time, because the mode can change after the
            // row was bound.
            if (HistoricalDataActivity.pkMode) {
                updateCheckIcon(holder.dateIcon, listBean);
                holder.dateIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HistoricalDataActivity.pkMode) {
                            onCheckClick((ImageView) v, listBean);
                        }
                    }
                });
            } else {
                holder.dateIcon.setImageDrawable(timeIcon);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // Details are bound before the metric click listeners. bindDetails also sets this row's
        // tap and long-press handlers.
        bindDetails(position, holder, listBean);
        bindClickListeners(holder, listBean);

        return convertView;
    }

    public void appendData(List<HistoricalResult.ObjBean.ListBean> resultList) {
        // Nothing happens when there is no backing list or the new page is null or empty.
        // Otherwise the rows are appended at the end and the list is redrawn.
        if (this.records != null
                && resultList != null && !resultList.isEmpty()) {
            records.addAll(resultList);
            notifyDataSetChanged();
        }
    }

    /**
     * Scroll state changes need no handling; only onScroll updates the header.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible position, which it uses to redraw its
        // floating header.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }

    /**
     * Keeps one value TextView and one status badge per metric, plus the RelativeLayout rows used
     * as tap targets for the detail screen. getView fills it once per inflated row.
     */
    public class HistoryViewHolder {
        public TextView titleText, dateText, contentText;
        public ImageView contentIcon, dateIcon;
        public TextView heartRateValue;
        public TextView bmiValue;
        public TextView fatPercentValue;
        public TextView muscleValue;
        public TextView waterValue;
        public TextView visceralFatValue;
        public TextView fatKgValue;
        public TextView boneValue;
        public TextView metabolismValue;
        public TextView proteinValue;
        public TextView subFatValue;
        public TextView noFatWeightValue;
        public TextView standardWeightValue;
        public TextView obsLevelValue;
        public TextView bodyScoreValue;
        public TextView bodyAgeValue;
        public TextView bodyTypeValue;
        public TextView heartRateStatus;
        public TextView bmiStatus;
        public TextView fatPercentStatus;
        public TextView muscleStatus;
        public TextView waterStatus;
        public TextView visceralFatStatus;
        public TextView fatWeightStatus;
        public TextView fatKgStatus;
        public TextView boneStatus;
        public TextView metabolismStatus;
        public TextView proteinStatus;
        public TextView subFatStatus;
        public TextView noFatWeightStatus;
        public TextView standardWeightStatus;
        public TextView obsLevelStatus;
        public TextView bodyScoreStatus;
        public TextView bodyAgeStatus;
        public TextView bodyTypeStatus;

        public LinearLayout dataLayout;
        public LinearLayout areaLayout;
        public RelativeLayout heartRateLayout;
        public RelativeLayout bmiLayout;
        public RelativeLayout fatPercentLayout;
        public RelativeLayout bmrLayout;
        public RelativeLayout proteinLayout;
        public RelativeLayout subFatLayout;
        public RelativeLayout noFatWeightLayout;
        public RelativeLayout standardWeightLayout;
        public RelativeLayout obsLevelLayout;
        public RelativeLayout bodyScoreLayout;
        public RelativeLayout bodyAgeLayout;
        public RelativeLayout bodyTypeLayout;
        public RelativeLayout fatKgLayout;
        public RelativeLayout muscleLayout;
        public RelativeLayout waterLayout;
        public RelativeLayout visceralFatLayout;
        public RelativeLayout boneLayout;
        public View circleView;
        public View dividerLine;
    }

    /**
     * Empties the shared list in place and redraws only when something was actually removed.
     */
    public void clearData() {
        if (records != null && records.size() > 0) {
            records.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends up to 18 items to the shared bodyItems list; callers must clear it first, as
     * openBodyFatDetail does. Age and height fall back to the user's stored values when the
     * record's are zero or less. Sex and weight are taken as they are. Item ids run from 0 to 16
     * in list order, except heart rate, which has id 17 and is added only when present.
     */
    public final void buildBodyItems(HistoricalResult.ObjBean.ListBean listBean, Context context) {
        int age = listBean.getAge() <= 0 ? userInfo.getAge() : listBean.getAge();
        int sex = listBean.getSex();
        double height = listBean.getHeight() <= 0.0 ? userInfo.getHeight() : listBean.getHeight();
        double weightKg = listBean.getWeightKg();

        // 1 weight
        BodyItem weightItem = new BodyItem();
        weightItem.setId(0);
        weightItem.setName(context.getString(R.string.weight));
        // The weight status is worked out from sex, the resolved height and the weight. The same
        // string also picks the badge drawable below.
        String standString = BodyIndexCalculator.getInstance(context).getStatusLabel(sex, (float) height, weightKg);
        weightItem.setBodyIndex(standString);
        // Converts the weight into the user's chosen unit and applies the record's accuracy type.
        weightItem.setValue(AccuracyConverter.format(UnitConverter.toWeightUnit(UserPrefs.getInstance().getWeightUnit()), weightKg, listBean.getAccuracyType()));
        weightItem.setImgId(R.mipmap.weight_new);
        weightItem.setHtWeightKg(weightKg);
        weightItem.setHtSex(sex);
        weightItem.setHtHeightCm(height);
        weightItem.setBodyId(BodyIndexCalculator.getStatusDrawable(standString, context));
        bodyItems.add(weightItem);

        // 2 heart rate - only add if valid data exists
        if (listBean.getHeartRate() > 0) {
            BodyItem heartRateItem = new BodyItem();
            heartRateItem.setId(17);
            heartRateItem.setName(context.getString(R.string.heart_name));
            heartRateItem.setHeartRate(listBean.getHeartRate());
            String heartRateStatus = BodyIndexCalculator.getInstance(context).getScoreText(listBean.getHeartRate());
            heartRateItem.setBodyIndex(heartRateStatus);
            // Formats the whole-number rate and appends the unit string.
            heartRateItem.setValue(String.format("%d%s", listBean.getHeartRate(), context.getString(R.string.heart_unit)));
            heartRateItem.setImgId(R.mipmap.home_ic_heart);
            heartRateItem.setBodyId(BodyIndexCalculator.getStatusDrawable(heartRateStatus, context));
            bodyItems.add(heartRateItem);
        }

        // 3 BMI
        BodyItem bmiItem = new BodyItem();
        bmiItem.setId(1);
        bmiItem.setName(context.getString(R.string.upper_bmi));
        bmiItem.setHtBMI(listBean.getBmi());
        String bmiStatus = BodyIndexCalculator.getInstance(context).getBmiCategory(listBean.getBmi());
        bmiItem.setBodyIndex(bmiStatus);
        // Locale.UK keeps a dot as the decimal separator whatever the device locale.
        bmiItem.setValue(String.format(Locale.UK, "%.1f", listBean.getBmi()));
        bmiItem.setImgId(R.mipmap.bmi_new);
        bmiItem.setBodyId(BodyIndexCalculator.getStatusDrawable(bmiStatus, context));
        bodyItems.add(bmiItem);

        // 4 BMR
        BodyItem bmrItem = new BodyItem();
        bmrItem.setHtSex(sex);
        bmrItem.setHtAge(age);
        bmrItem.setHtHeightCm(height);
        bmrItem.setHtWeightKg(weightKg);
        // The basal metabolic rate is stored as an int, cutting off any fraction, so 1450.8
        // becomes 1450.
        bmrItem.setHtBMR((int) (listBean.getMetabolize()));
        bmrItem.setId(2);
        bmrItem.setName(context.getString(R.string.bmr));
        String bmrStatus = BodyIndexCalculator.getInstance(context).getIdealWeightStatus(sex, age, weightKg, listBean.getMetabolize());
        bmrItem.setBodyIndex(bmrStatus);
        bmrItem.setValue(((int) (listBean.getMetabolize())) + context.getResources().getString(R.string.calories));
        bmrItem.setImgId(R.mipmap.bmr_new);
        bmrItem.setBodyId(BodyIndexCalculator.getStatusDrawable(bmrStatus, context));
        bodyItems.add(bmrItem);

        // 5 water
        BodyItem waterItem = new BodyItem();
        waterItem.setId(3);
        waterItem.setName(context.getString(R.string.water));
        waterItem.setHtSex(sex);
        waterItem.setHtWaterPercentage(listBean.getWatercontent());
        // The water status comes from the item's own stored sex and water percentage, read back
        // through its getters.
        String waterStatus = BodyIndexCalculator.getInstance(context).getStatusByWeightRange(waterItem.getHtSex(), waterItem.getHtWaterPercentage());
        waterItem.setBodyIndex(waterStatus);
        waterItem.setValue(String.format(Locale.UK, "%.1f", waterItem.getHtWaterPercentage()) + "%");
        waterItem.setImgId(R.mipmap.water_new);
        waterItem.setBodyId(BodyIndexCalculator.getStatusDrawable(waterStatus, context));
        bodyItems.add(waterItem);

        // 6 fat rate
        BodyItem fatItem = new BodyItem();
        fatItem.setId(4);
        fatItem.setHtSex(sex);
        fatItem.setHtAge(age);
        fatItem.setHtBodyfatPercentage(listBean.getFat());
        fatItem.setName(context.getString(R.string.fat));
        String fatStatus = BodyIndexCalculator.getInstance(context).getFatStatusByAgeSex(fatItem.getHtSex(), fatItem.getHtAge(), fatItem.getHtBodyfatPercentage());
        fatItem.setBodyIndex(fatStatus);
        fatItem.setValue(String.format(Locale.UK, "%.1f", fatItem.getHtBodyfatPercentage()) + "%");
        fatItem.setImgId(R.mipmap.fat_new);
        fatItem.setBodyId(BodyIndexCalculator.getStatusDrawable(fatStatus, context));
        bodyItems.add(fatItem);

        // 7 muscle
        BodyItem jrItem = new BodyItem();
        jrItem.setId(5);
        jrItem.setHtSex(sex);
        jrItem.setHtHeightCm(height);
        jrItem.setHtMuscleKg(listBean.getMuscle());
        jrItem.setName(context.getString(R.string.muscle));
        // Muscle status uses the resolved height from above, so a record without a height uses the
        // user's stored height.
        String jrStatus = BodyIndexCalculator.getInstance(context).getStatusByWeightEntity(sex, height, listBean.getMuscle());
        jrItem.setBodyIndex(jrStatus);
        jrItem.setValue(UnitFormatter.formatWeight(userInfo, listBean.getMuscle()));
        jrItem.setImgId(R.mipmap.muscle_new);
        jrItem.setBodyId(BodyIndexCalculator.getStatusDrawable(jrStatus, context));
        bodyItems.add(jrItem);

        // 8 VFAL
        BodyItem nzzfItem = new BodyItem();
        nzzfItem.setId(6);
        nzzfItem.setHtVFAL(listBean.getVisceralfat());
        nzzfItem.setName(context.getString(R.string.visceral_fat));
        String nzzfStatus = BodyIndexCalculator.getInstance(context).getVisceralFatStatus(listBean.getVisceralfat());
        nzzfItem.setBodyIndex(nzzfStatus);
        nzzfItem.setValue("" + listBean.getVisceralfat());
        nzzfItem.setImgId(R.mipmap.vfal_new);
        nzzfItem.setBodyId(BodyIndexCalculator.getStatusDrawable(nzzfStatus, context));
        bodyItems.add(nzzfItem);

        // 9 Bone kg
        BodyItem bgkgItem = new BodyItem();
        bgkgItem.setId(7);
        bgkgItem.setHtSex(sex);
        bgkgItem.setHtBoneKg(listBean.getBones());
        bgkgItem.setHtWeightKg(weightKg);
        bgkgItem.setHtBMI(listBean.getBmi());
        bgkgItem.setName(context.getString(R.string.bone));
        String bgkgStatus = BodyIndexCalculator.getInstance(context).getLevelStatusByRange(sex, weightKg, listBean.getBones());
        bgkgItem.setBodyIndex(bgkgStatus);
        bgkgItem.setValue(UnitFormatter.formatWeight(userInfo, listBean.getBones()));
        bgkgItem.setImgId(R.mipmap.bone_new);
        bgkgItem.setBodyId(BodyIndexCalculator.getStatusDrawable(bgkgStatus, context));
        bodyItems.add(bgkgItem);

        // 10 protein
        BodyItem proteinItem = new BodyItem();
        proteinItem.setId(8);
        proteinItem.setName(context.getString(R.string.protein));
        proteinItem.setHtSex(sex);
        proteinItem.setHtProteinPercentage(listBean.getProtein());
        String proteinStatus = BodyIndexCalculator.getInstance(context).getWaistStatus(listBean.getProtein());
        proteinItem.setBodyIndex(proteinStatus);
        proteinItem.setValue(String.format(Locale.UK, "%.1f", listBean.getProtein()) + "%");
        proteinItem.setImgId(R.mipmap.protein_new);
        proteinItem.setBodyId(BodyIndexCalculator.getStatusDrawable(proteinStatus, context));
        bodyItems.add(proteinItem);

        // 11 obsLevel
        BodyItem obsLevelItem = new BodyItem();
        obsLevelItem.setId(9);
        obsLevelItem.setHtBMI(listBean.getBmi());
        obsLevelItem.setName(context.getString(R.string.obeLevel));
        // The obesity grade is plain text from a static helper. Unlike most items, no status
        // drawable is set for it.
        String obsLevelStr = BodyIndexCalculator.getBmiGradeText(context, listBean.getBmi());
        obsLevelItem.setValue(String.format(Locale.UK, "%.1f", listBean.getBmi()));
        obsLevelItem.setBodyIndex(obsLevelStr);
        obsLevelItem.setImgId(R.mipmap.obs_new);
        bodyItems.add(obsLevelItem);

        // 12 subFat
        BodyItem subFatItem = new BodyItem();
        subFatItem.setId(10);
        subFatItem.setHtSex(sex);
        subFatItem.setHtBMI(listBean.getSubFat());
        subFatItem.setName(context.getString(R.string.subFat));
        String subFatStr = BodyIndexCalculator.getInstance(context).getBmiStatus(sex, listBean.getSubFat());
        subFatItem.setBodyIndex(subFatStr);
        subFatItem.setValue(String.format(Locale.UK, "%.1f%%", listBean.getSubFat()));
        subFatItem.setImgId(R.mipmap.sub_fat_new);
        subFatItem.setBodyId(BodyIndexCalculator.getStatusDrawable(subFatStr, context));
        bodyItems.add(subFatItem);

        // 13 fatKg
        BodyItem fatKgItem = new BodyItem();
        fatKgItem.setId(11);
        fatKgItem.setHtSex(sex);
        fatKgItem.setHtAge(age);
        fatKgItem.setHtWeightKg(weightKg);
        fatKgItem.setHtBodyfatPercentage(listBean.getFat());
        fatKgItem.setName(context.getString(R.string.body_data_item_fatkg));
        // 脂肪千克
        double bodyFatKg = listBean.getFat() * weightKg * 0.01;
        fatKgItem.setHtBodyfatKg(bodyFatKg);
        String fatKgStatus = BodyIndexCalculator.getInstance(context).getStatusByFatEntity(fatKgItem.getHtSex(), fatKgItem.getHtAge(),
                bodyFatKg, weightKg);
        fatKgItem.setBodyIndex(fatKgStatus);
        fatKgItem.setValue(UnitFormatter.formatWeight(userInfo, bodyFatKg));
        fatKgItem.setImgId(R.mipmap.stsj_ic_zfl);
        fatKgItem.setBodyId(BodyIndexCalculator.getStatusDrawable(fatKgStatus, context));
        bodyItems.add(fatKgItem);

        // 14 noFatWeight
        BodyItem noFatWeightItem = new BodyItem();
        noFatWeightItem.setId(12);
        noFatWeightItem.setName(context.getString(R.string.noFatWeight));
        // No-fat weight is shown as it is, with no status text or badge.
        double noFatWeightKg = listBean.getNofatWeight();
        noFatWeightItem.setHtIdealWeightKg(noFatWeightKg);
        noFatWeightItem.setValue(UnitFormatter.formatWeight(userInfo, noFatWeightKg));
        noFatWeightItem.setImgId(R.mipmap.nofat_weight_new);
        bodyItems.add(noFatWeightItem);

        // 15 bodyAge
        BodyItem bodyAgeItem = new BodyItem();
        bodyAgeItem.setId(13);
        bodyAgeItem.setName(context.getString(R.string.bodyAge));
        // Body age and body score below are shown as raw numbers with a fixed suffix and get no
        // status.
        bodyAgeItem.setValue(listBean.getBodyAge()+"岁");
        bodyAgeItem.setImgId(R.mipmap.bodyage_new);
        bodyItems.add(bodyAgeItem);

        // 16 bodyType
        BodyItem bodyTypeItem = new BodyItem();
        bodyTypeItem.setId(14);
        bodyTypeItem.setName(context.getString(R.string.bodyType));
        bodyTypeItem.setValue(BodyIndexCalculator.getInstance(activity).getBodyTypeText(listBean.getBodyType()));
        bodyTypeItem.setImgId(R.mipmap.bodytype_new);
        bodyItems.add(bodyTypeItem);

        // 17 standardWeight
        BodyItem standardWeightItem = new BodyItem();
        standardWeightItem.setId(15);
        standardWeightItem.setName(activity.getString(R.string.idealWeight));
        double standardWeightKg = listBean.getStandardWeight();
        standardWeightItem.setValue(UnitFormatter.formatWeight(userInfo, standardWeightKg));
        standardWeightItem.setImgId(R.mipmap.standard_weight_new);
        bodyItems.add(standardWeightItem);

        // 18 bodyScore
        BodyItem bodyScoreItem = new BodyItem();
        bodyScoreItem.setId(16);
        bodyScoreItem.setName(context.getString(R.string.bodyGrade));
        bodyScoreItem.setValue(listBean.getBodyScore()+"分");
        bodyScoreItem.setImgId(R.mipmap.bodyscore_new);
        bodyItems.add(bodyScoreItem);
    }

    /**
     * Reused for every detail request and passed whole to the intent, so its contents are only
     * valid straight after buildBodyItems.
     */
    public ArrayList<BodyItem> bodyItems = new ArrayList<>();

    /**
     * Fills the metric values and status badges of one row, shows the day title on the first row
     * of each day, and sets the row's expand or collapse and long-press handlers. It returns at
     * once when no user is logged in, leaving all of these untouched.
     */
    public final void bindDetails(int position, final HistoryViewHolder holder,
                             final HistoricalResult.ObjBean.ListBean listBean) {
        if (BaseApplication.currentUser == null) {
            return;
        }

        // The first row hides its divider line, so nothing is drawn above the first entry.
        if (position == 0) {
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        int age = listBean.getAge() <= 0 ? userInfo.getAge() : listBean.getAge();
        int sex = listBean.getSex();
        double height = listBean.getHeight() <= 0.0 ? userInfo.getHeight() : listBean.getHeight();
        double weightKg = listBean.getWeightKg();

        String statusString;
        NumberFormat percent = NumberFormat.getPercentInstance();
        percent.setMinimumFractionDigits(0);

        // heart rate item
        int heartRate = listBean.getHeartRate();
        if (heartRate > 0) {
            holder.heartRateLayout.setVisibility(View.VISIBLE);
            holder.heartRateValue.setText(String.valueOf(heartRate) + activity.getString(R.string.heart_unit));
            // Levels 1 to 5 map to a label and a colour. Any other value leaves the badge as it
            // was from an earlier bind.
            int healthStatus = BodyIndexCalculator.getInstance(activity).getScoreLevel(heartRate);
            if (healthStatus == 1) {
                holder.heartRateStatus.setText(activity.getString(R.string.tooLow));
                holder.heartRateStatus.setBackgroundResource(R.drawable.round_color_4);
            } else if (healthStatus == 2) {
                holder.heartRateStatus.setText(activity.getString(R.string.lower));
                holder.heartRateStatus.setBackgroundResource(R.drawable.round_color_1);
            } else if (healthStatus == 3) {
                holder.heartRateStatus.setText(activity.getString(R.string.normal));
                holder.heartRateStatus.setBackgroundResource(R.drawable.round_color_2);
            } else if (healthStatus == 4) {
                holder.heartRateStatus.setText(activity.getString(R.string.overHeight));
                holder.heartRateStatus.setBackgroundResource(R.drawable.round_color_3);
            } else if (healthStatus == 5) {
                holder.heartRateStatus.setText(activity.getString(R.string.tooHigh));
                holder.heartRateStatus.setBackgroundResource(R.drawable.round_color_4);
            }
        } else {
            holder.heartRateLayout.setVisibility(View.GONE);
        }

        // 1 bmi
        holder.bmiValue.setText(String.format(Locale.UK, "%.1f", listBean.getBmi()));
        // BMI levels 1 to 4 each set a label and a colour. Other values leave the previous badge.
        int bmiStatus = BodyIndexCalculator.getBmiRangeLevel(listBean.getBmi());
        if (bmiStatus == 1) {
            holder.bmiStatus.setText("偏瘦");
            holder.bmiStatus.setBackgroundResource(R.drawable.round_color_1);
        } else if (bmiStatus == 2) {
            holder.bmiStatus.setText("健康");
            holder.bmiStatus.setBackgroundResource(R.drawable.round_color_2);
        } else if (bmiStatus == 3) {
            holder.bmiStatus.setText("偏胖");
            holder.bmiStatus.setBackgroundResource(R.drawable.round_color_3);
        } else if (bmiStatus == 4) {
            holder.bmiStatus.setText("胖");
            holder.bmiStatus.setBackgroundResource(R.drawable.round_color_4);
        }

        // 2 脂肪率
        holder.fatPercentValue.setText(String.format(Locale.UK, "%.1f", listBean.getFat()) + "%");
        // The text is cleared first. In the chain below, any level other than 1, 2 or 3 falls into
        // the last branch and gets the highest badge.
        holder.fatPercentStatus.setText("");
        int fatStatus;
        fatStatus = BodyIndexCalculator.getBodyFatLevelByAge(sex, age, listBean.getFat());

        if (fatStatus == 1) {
            holder.fatPercentStatus.setText("偏瘦");
            holder.fatPercentStatus.setBackgroundResource(R.drawable.round_color_1);
        } else if (fatStatus == 2) {
            holder.fatPercentStatus.setText("健康");
            holder.fatPercentStatus.setBackgroundResource(R.drawable.round_color_2);
        } else if (fatStatus == 3) {
            holder.fatPercentStatus.setText("偏胖");
            holder.fatPercentStatus.setBackgroundResource(R.drawable.round_color_3);
        } else {
            holder.fatPercentStatus.setText("胖");
            holder.fatPercentStatus.setBackgroundResource(R.drawable.round_color_4);
        }

        // Fat mass is rounded to one decimal through a US-locale string, so the parse always sees
        // a dot. For example, 22.5 percent of 68.0 kg gives 15.3. The level below is computed from
        // the unrounded value.
        double fat = listBean.getFat() * listBean.getWeightKg() * 0.01;
        double fatKg = Double.valueOf(String.format(Locale.US,"%.1f",fat));
        holder.fatKgValue.setText(UnitFormatter.formatWeight(userInfo, fatKg));
        holder.fatKgStatus.setText("");
        // Whatever text and background are set here are replaced by bindExtraFields, which runs
        // further down in this method.
        int fatStatusNew = BodyIndexCalculator.getFatKgLevel(sex, age, fat, listBean.getWeightKg());
        if (fatStatusNew == 1) {
            holder.fatKgStatus.setText("偏低");
            holder.fatKgStatus.setBackgroundResource(R.drawable.round_color_1);
        } else if (fatStatusNew == 2) {
            holder.fatKgStatus.setText("正常");
            holder.fatKgStatus.setBackgroundResource(R.drawable.round_color_2);
        } else if (fatStatusNew == 3) {
            holder.fatKgStatus.setText("偏高");
            holder.fatKgStatus.setBackgroundResource(R.drawable.round_color_3);
        } else {
            holder.fatKgStatus.setText("严重偏高");
            holder.fatKgStatus.setBackgroundResource(R.drawable.round_color_4);
        }

        // 3 肌肉
        holder.muscleValue.setText(UnitFormatter.formatWeight(userInfo, listBean.getMuscle()));
        // The muscle level uses the logged-in user's height from BaseApplication.currentUser, not
        // the record's own or the resolved height.
        int jrStatus = BodyIndexCalculator.getBodyFatLevel(sex, BaseApplication.currentUser.getBheigth(),
                listBean.getMuscle());
        if (jrStatus == 1) {
            holder.muscleStatus.setText("不足");
            holder.muscleStatus.setBackgroundResource(R.drawable.round_color_1);
        } else if (jrStatus == 2) {
            holder.muscleStatus.setText("标准");
            holder.muscleStatus.setBackgroundResource(R.drawable.round_color_2);
        } else if (jrStatus == 3) {
            holder.muscleStatus.setText("优");
            holder.muscleStatus.setBackgroundResource(R.drawable.round_color_6);
        }
        // 4 水分
        holder.waterValue.setText(String.format(Locale.UK, "%.1f", listBean.getWatercontent())
                + "%");
        // For water, the status string itself is shown, and the same string picks the badge
        // drawable.
        statusString = BodyIndexCalculator.getInstance(activity).getStatusByWeightRange(listBean.getSex(), listBean.getWatercontent());
        holder.waterStatus.setText(statusString);
        holder.waterStatus.setBackgroundResource(BodyIndexCalculator.getStatusDrawable(statusString, activity));

        // 5 内脏脂肪
        holder.visceralFatValue.setText(listBean.getVisceralfat() + "");
        holder.visceralFatStatus.setText("");
        // Visceral fat levels 1 to 3 map to rising severity colours. Other values leave the badge
        // text empty, as it was cleared above.
        int nzzfStatus = BodyIndexCalculator.getVisceralFatLevel(listBean.getVisceralfat());
        if (nzzfStatus == 1) {
            holder.visceralFatStatus.setText("标准");
            holder.visceralFatStatus.setBackgroundResource(R.drawable.round_color_2);
        } else if (nzzfStatus == 2) {
            holder.visceralFatStatus.setText("警惕");
            holder.visceralFatStatus.setBackgroundResource(R.drawable.round_color_3);
        } else if (nzzfStatus == 3) {
            holder.visceralFatStatus.setText("危险");
            holder.visceralFatStatus.setBackgroundResource(R.drawable.round_color_4);
        }
        // 6 骨量
        holder.boneValue.setText(UnitFormatter.formatWeight(userInfo, listBean.getBones()));
        // The bone mass level depends on sex, body weight and bone mass. Levels 1 to 3 map to
        // three labels, and other values leave the previous badge.
        int bgStatus = BodyIndexCalculator.getWeightLevelByRange(sex, listBean.getWeightKg(),
                listBean.getBones());
        if (bgStatus == 1) {
            holder.boneStatus.setText("不足");
            holder.boneStatus.setBackgroundResource(R.drawable.round_color_1);
        } else if (bgStatus == 2) {
            holder.boneStatus.setText("标准");
            holder.boneStatus.setBackgroundResource(R.drawable.round_color_2);
        } else if (bgStatus == 3) {
            holder.boneStatus.setText("优秀");
            holder.boneStatus.setBackgroundResource(R.drawable.round_color_6);
        }

        holder.metabolismValue.setText(String.format(Locale.UK, "%.1f", listBean.getMetabolize())
                + activity.getResources().getString(R.string.calories));
        // The threshold comes from sex, age and weight, rounded by MathHelper. A measured rate
        // below it gets the low badge, and anything else, including an equal value, gets the top
        // badge.
        float idealBMR = Float.valueOf(MathHelper.round(
                BodyIndexCalculator.getIdealWeightThreshold(sex, age, weightKg)));
        if (listBean.getMetabolize() < idealBMR) {
            holder.metabolismStatus.setText("偏低");
            holder.metabolismStatus.setBackgroundResource(R.drawable.round_color_1);
        } else {
            holder.metabolismStatus.setText("优秀");
            holder.metabolismStatus.setBackgroundResource(R.drawable.round_color_6);
        }
        bindExtraFields(holder, listBean);
        String dataTitle;
        // A title is shown only on the first row of each day. Unlike getView, this prefers
        // createTime whenever it is non-null, and it falls back to createDate with the 12-hour
        // "hh" pattern.
        if (isNewDateGroup(position)) {
            try {
                long timestamp = listBean.getCreateTime() != null ?
                        Long.parseLong(listBean.getCreateTime()) :
                        DateUtils.parseToMillis(listBean.getCreateDate(),"yyyy-MM-dd hh:mm:ss");
                dataTitle = DateUtils.formatDayTitle(timestamp);
                holder.titleText.setText(dataTitle);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.titleText.setVisibility(View.VISIBLE);
            holder.circleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
            holder.circleView.setVisibility(View.GONE);
        }

        // Only the row whose position matches is expanded. In PK mode the expansion is cancelled
        // and the panel hidden. With a negative fat value the panel's visibility is left as it
        // was.
        if (expandedPosition == position) {
            if (listBean.getFat() >= 0.0) {
                if (HistoricalDataActivity.pkMode) {
                    expandedPosition = -1;
                    holder.dataLayout.setVisibility(View.GONE);
                } else {
                    holder.dataLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.dataLayout.setVisibility(View.GONE);
        }
        // In PK mode a tap toggles the record's selection. Otherwise, records with no fat value
        // are ignored, and a tap on the expanded row collapses it while a tap on another row
        // expands that one. The redraw that follows collapses the previously expanded row.
        holder.areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HistoricalDataActivity.pkMode) {
                    onCheckClick(holder.dateIcon, listBean);
                } else {
                    if (listBean.getFat() <= 0.0) {
                        return;
                    }
                    if (HistoricalDataActivity.pkMode) {
                        expandedPosition = -1;
                        holder.contentIcon.setImageResource(R.mipmap.arrow_down);
                    } else {
                        // The position comes from the tag set in getView, not from this bind's
                        // position argument.
                        int i = (Integer) v.getTag();
                        if (i == expandedPosition) {
                            expandedPosition = -1;
                            holder.contentIcon.setImageResource(R.mipmap.arrow_down);
                        } else {
                            expandedPosition = i;
                            holder.contentIcon.setImageResource(R.mipmap.arrow_up);
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // A long press outside PK mode remembers this row and opens the delete popup. The delete
        // button acts on selectedPosition.
        holder.areaLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!HistoricalDataActivity.pkMode) {
                    // Stores this bind's position for the popup's delete button, then redraws the
                    // list.
                    selectedPosition = position;
                    showDeletePopup(v);
                    notifyDataSetChanged();
                    return true;
                }
                // In PK mode the long press is left unconsumed, so the view's click handler can
                // also run on release.
                return false;
            }
        });
    }

    /**
     * Each metric row passes a fixed index that matches its item id in buildBodyItems, with heart
     * rate passing 0. For example, the BMI row passes 1: when a heart rate exists,
     * openBodyFatDetail turns this into 2, which is where BMI sits after weight and heart rate.
     */
    public final void bindClickListeners(HistoryViewHolder holder,
                                   final HistoricalResult.ObjBean.ListBean listBean) {
        holder.heartRateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 0);
            }
        });

        holder.bmiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 1);
            }
        });

        holder.bmrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 2);
            }
        });

        holder.waterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 3);
            }
        });

        holder.fatPercentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 4);
            }
        });

        holder.muscleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 5);
            }
        });

        holder.visceralFatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 6);
            }
        });

        holder.boneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 7);
            }
        });

        holder.proteinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 8);
            }
        });

        holder.obsLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 9);
            }
        });

        holder.subFatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 10);
            }
        });

        holder.fatKgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 11);
            }
        });

        holder.noFatWeightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 12);
            }
        });

        holder.bodyAgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 13);
            }
        });

        holder.bodyTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 14);
            }
        });

        holder.standardWeightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 15);
            }
        });

        holder.bodyScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBodyItemClick(listBean, 16);
            }
        });
    }

    /**
     * Fills protein, obesity grade, standard weight, subcutaneous fat, no-fat weight, body age,
     * body type and body score. It also resets the fat-mass badge, using the same age fallback as
     * bindDetails.
     */
    public final void bindExtraFields(HistoryViewHolder holder, final HistoricalResult.ObjBean.ListBean listBean) {
        int age = listBean.getAge() <= 0 ? userInfo.getAge() : listBean.getAge();
        int sex = listBean.getSex();
        double height = listBean.getHeight() <= 0.0 ? userInfo.getHeight() : listBean.getHeight();
        double weightKg = listBean.getWeightKg();

        String status;
        // protein
        holder.proteinValue.setText(String.format(Locale.UK, "%.1f%%", listBean.getProtein()));
        status = BodyIndexCalculator.getInstance(activity).getWaistStatus(listBean.getProtein());
        holder.proteinStatus.setText(status);
        holder.proteinStatus.setBackgroundResource(BodyIndexCalculator.getStatusDrawable(status, activity));
        // obs level
        holder.obsLevelValue.setText(String.format(Locale.UK, "%.1f", listBean.getBmi()));
        holder.obsLevelStatus.setVisibility(View.VISIBLE);
        // The grade text is shown, and the same text chooses the badge drawable.
        holder.obsLevelStatus.setText(BodyIndexCalculator.getBmiGradeText(activity,listBean.getBmi()));
        holder.obsLevelStatus.setBackgroundResource(BodyIndexCalculator.getStatusDrawable(BodyIndexCalculator.getBmiGradeText(activity,listBean.getBmi()), activity));
        // standard weight
        holder.standardWeightValue.setText(UnitFormatter.formatWeight(userInfo, listBean.getStandardWeight()));
        // sub fat
        holder.subFatValue.setText(String.format(Locale.UK, "%.1f", listBean.getSubFat())+"%");
        status = BodyIndexCalculator.getInstance(activity).getBmiStatus(sex, listBean.getSubFat());
        holder.subFatStatus.setText(status);
        holder.subFatStatus.setBackgroundResource(BodyIndexCalculator.getStatusDrawable(BodyIndexCalculator.getInstance(activity).getBmiStatus(sex, listBean.getSubFat()), activity));
        // no fat weight
        String noFatWeightStr = String.format(Locale.US,"%.2f",listBean.getNofatWeight());
        holder.noFatWeightValue.setText(UnitFormatter.formatWeight(userInfo, Double.parseDouble(noFatWeightStr)));
        // INVISIBLE hides the no-fat weight badge but keeps its space in the layout.
        holder.noFatWeightStatus.setVisibility(View.INVISIBLE);
        // body age
        holder.bodyAgeValue.setText(listBean.getBodyAge()+"岁");
        // body type
        holder.bodyTypeValue.setText(BodyIndexCalculator.getInstance(activity).getBodyTypeText(listBean.getBodyType()));
        // body score
        holder.bodyScoreValue.setText(listBean.getBodyScore()+"分");
        // fat kg
        double fatKg = listBean.getFat() * weightKg * 0.01;
        // 脂肪千克
        String bodyFatKgStatus = BodyIndexCalculator.getInstance(activity).getStatusByFatEntity(sex, age,
                fatKg, weightKg);
        holder.fatKgStatus.setText(bodyFatKgStatus);
        holder.fatKgStatus.setBackgroundResource(BodyIndexCalculator.getStatusDrawable(bodyFatKgStatus, activity));
    }

    /**
     判断日期是否有改变
     */
    public final boolean hasDateChanged(int position) {
        // Compares the complete createDate strings of this record and the next one. It returns
        // false for the last row or when either date is null.
        HistoricalResult.ObjBean.ListBean lastRecord = records.get(position);
        HistoricalResult.ObjBean.ListBean nowRecord = position + 1 < getCount() ? records.get(position + 1) : null;
        if (lastRecord != null && nowRecord != null) {
            String lastTitle = lastRecord.getCreateDate();
            String nowTitle = nowRecord.getCreateDate();
            if (lastTitle != null && nowTitle != null) {
                return !lastTitle.equals(nowTitle);
            }
        }
        return false;
    }

    /**
     * Position 0 always starts a group. Otherwise, the first 10 characters (the yyyy-MM-dd part)
     * are compared with the previous record's. The current record's createTime decides whether
     * both records are read from createTime or from createDate.
     */
    public final boolean isNewDateGroup(int position) {
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        HistoricalResult.ObjBean.ListBean lastRecord = records.get(position);
        HistoricalResult.ObjBean.ListBean nowRecord = records.get(position - 1);
        if (lastRecord != null && nowRecord != null) {
            String lastTite = null;
            String nowTitle = null;
            if (lastRecord.getCreateTime() != null) {
                 lastTite = DateUtils.formatTimestamp(lastRecord.getCreateTime()).substring(0,10);
                 nowTitle = DateUtils.formatTimestamp(nowRecord.getCreateTime()).substring(0,10);
            } else {
                lastTite = lastRecord.getCreateDate().substring(0,10);
                nowTitle = nowRecord.getCreateDate().substring(0,10);
            }

            if (lastTite != null && nowTitle != null) {
                return !lastTite.equals(nowTitle);
            }
        }
        return false;
    }

    /**
     * Clicks on the date icon and, in PK mode, on the row area both go through here.
     */
    private void onCheckClick(ImageView imageView, HistoricalResult.ObjBean.ListBean listBean) {
        toggleCheck(imageView, listBean);
    }

    /**
     * A record already picked is shown unchecked and a deselect event is posted. Otherwise it is
     * checked and a select event is posted, but only while fewer than two are picked. This method
     * never edits selectedItems itself; it only posts events.
     */
    public final void toggleCheck(ImageView imageView, HistoricalResult.ObjBean.ListBean listBean) {
        if (imageView == null || listBean == null) {
            return;
        }
        if (HistoricalDataActivity.containsPkItem(listBean.getInfoId())) {
            imageView.setImageDrawable(uncheckedIcon);
            EventMessage deselectEvent = new EventMessage("EVENT_STRING_OF_PK_ITEM_DESELECTED", listBean.getInfoId(), listBean.getCreateDate());
            EventBus.getDefault().post(deselectEvent);
        } else if (HistoricalDataActivity.selectedItems.size() < 2){
            imageView.setImageDrawable(checkedIcon);
            EventMessage selectEvent = new EventMessage("EVENT_STRING_OF_PK_ITEM_SELECTED", listBean.getInfoId(), listBean.getCreateDate());
            EventBus.getDefault().post(selectEvent);
        }
    }

    /**
     * Called on every PK-mode bind so that recycled rows show the right check state.
     */
    public final void updateCheckIcon(ImageView imageView, HistoricalResult.ObjBean.ListBean listBean ) {
        if (imageView == null || listBean == null) { return; }
        if (HistoricalDataActivity.containsPkItem(listBean.getInfoId())) {
            imageView.setImageDrawable(checkedIcon);
        } else {
            imageView.setImageDrawable(uncheckedIcon);
        }
    }

    /**
     * Builds the popup on first use. Its delete button reads selectedPosition at tap time and
     * skips out-of-range positions. It records the id in pendingDeleteInfoId, sends the delete
     * request with the current DeleteHandler, and closes the popup.
     */
    public final void showDeletePopup(View parent) {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_long_click_dialog, null);
            contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDataList() != null && !getDataList().isEmpty() &&
                            getSelectedPosition() < getDataList().size()) {
                        Map<String, String> params = new HashMap<>();
                        pendingDeleteInfoId = "" + getDataList().get(getSelectedPosition()).getInfoId();
                        params.put("infoIds", pendingDeleteInfoId);
                        NutritionApi.postWithStatusCheck(ApiUrls.DELETE_BODY_DATA, params, getDeleteHandler());
                        getPopupWindow().dismiss();
                    }
                }
            });
            //设置弹窗内容
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopAnimStyle);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // A popup still open from an earlier long press is closed first, so it can be shown again
        // at the new row.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Sets the popup's y offset to one view height above the pressed view's top. For example,
        // a view at y=800 with height 120 gives 680.
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, location[1] - parent.getHeight());
    }

    /**
     * Every metric row click goes through here on its way to the detail screen.
     */
    private void onBodyItemClick(HistoricalResult.ObjBean.ListBean listBean, int index) {
        openBodyFatDetail(listBean, index);
    }

    /**
     * Does nothing when the record's fat value is exactly zero. Otherwise, it rebuilds bodyItems
     * and starts the detail screen with the list and the index to open first, moved up by one when
     * a heart rate item was inserted.
     */
    public final void openBodyFatDetail(HistoricalResult.ObjBean.ListBean listBean, int position) {
        bodyItems.clear();
        if (listBean.getFat() != 0.0) {
            buildBodyItems(listBean, activity);
            Intent intent = new Intent(activity, BodyFatDetailsActivity.class);
            intent.putParcelableArrayListExtra("BODY_FAT_DETAIL", bodyItems);
            if (listBean.getHeartRate()>0) {
                intent.putExtra("BODY_FAT_CURRENT", position + 1);
            } else {
                intent.putExtra("BODY_FAT_CURRENT", position);
            }

            activity.startActivity(intent);
        }
    }

    /**
     * Receives the reply to the delete request. It holds the activity weakly and ignores messages
     * once that activity is finishing or destroyed. Being an inner class, it works on this
     * adapter's list and pendingDeleteInfoId.
     */
    public class DeleteHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public DeleteHandler(Activity activity){
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity ac = activityRef.get();
            if (ac != null && !ac.isFinishing() && !ac.isDestroyed()) {
                switch (msg.what) {
                    // delete succeeded
                    case Constant.DELETE_HIS_BODY_DATA_SUCCESS:

                        if (getDataList() == null) {
                            return;
                        }
                        // The record is looked up again by the id that was sent, because the list
                        // can change between sending the request and getting the reply.
                        int deleteIndex = indexOfInfoId(pendingDeleteInfoId);
                        // If the record is no longer in the list, the reply changes nothing and no
                        // toast is shown.
                        if (deleteIndex >= 0) {
                            String infoId = "" + getDataList().get(deleteIndex).getInfoId();
                            getDataList().remove(deleteIndex);
                            notifyDataSetChanged();
                            // After the row is removed, the same record is deleted from local
                            // storage for the current user. Two refresh events are then posted,
                            // and NO_DATA_MORE follows when the list has become empty.
                            FatDataRepository.deleteFatDataByInfoId(infoId, getUserInfo().getUid());
                            EventBus.getDefault().post("REFRESH_TWO_RECENTLY_DATA");
                            EventBus.getDefault().post("REFRESH_CURVE_DATA");
                            ToastUtils.show(getActivity(), "删除成功!");
                            if (getDataList().isEmpty()) {
                                EventBus.getDefault().post("NO_DATA_MORE");
                            }
                        }
                        break;
                    // delete failed
                    case Constant.DELETE_HIS_BODY_DATA_FAIL:
                        // A failure only shows a toast; the list and pendingDeleteInfoId stay as
                        // they are.
                        ToastUtils.show(getActivity(), "删除失败,请重试!");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public int getExpandedPosition() {
        return expandedPosition;
    }

    /**
     * Returns the value just set and does not redraw the list; the caller must call
     * notifyDataSetChanged.
     */
    public int setExpandedPosition(int  position) {
        return expandedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the new value. Only the popup's delete button reads it.
     */
    public int setSelectedPosition(int position) {
        return selectedPosition = position;
    }

    /**
     * Compares the string form of each record's infoId and returns the first match. It returns -1
     * for a null list, a null id or no match.
     */
    private int indexOfInfoId(String infoId) {
        List<HistoricalResult.ObjBean.ListBean> list = getDataList();
        if (list == null || infoId == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (infoId.equals("" + list.get(i).getInfoId())) {
                return i;
            }
        }
        return -1;
    }

    public List<HistoricalResult.ObjBean.ListBean> getDataList() {
        return records;
    }

    public UserPrefs getUserInfo() {
        return userInfo;
    }

    /**
     * Returns the handler created by the most recent constructor, which is the one the delete
     * request reports to.
     */
    public static DeleteHandler getDeleteHandler() {
        return deleteHandler;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public Activity getActivity() {
        return activity;
    }

}

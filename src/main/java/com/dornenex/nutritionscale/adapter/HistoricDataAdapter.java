/*
 * Backs a pinned-header list of past body-measurement records: each row shows weight and time, a
 * day title where the day changes from the row above, and an expandable panel of body metrics
 * graded through StripedStand. Only one row is expanded at a time, tracked by currentItem and
 * changed by tapping a row; in PK mode HistoricalDataActivity.flagPkMode blocks expansion, and
 * tapping a row's time instead posts select or deselect events over EventBus, with at most two
 * records picked. A long press opens a popup whose delete action sends a request through DataTask,
 * and PreviewHandler applies the reply by removing the record from the list and the local store
 * and posting refresh events. Tapping a metric tile builds a list of BodyItem values from the
 * record and opens BodyFatDetailsActivity at the tile's index.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.events.PkItemEvent;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.activity.BodyFatDetailsActivity;
import com.dornenex.nutritionscale.ui.activity.HistoricalDataActivity;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.dornenex.nutritionscale.view.PinnedHeaderListView;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves fatRecordList rows to a PinnedHeaderListView and also acts as its scroll listener, so the
 * pinned header can follow the first visible row while the list scrolls.
 */
public class HistoricDataAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * Static, so every instance shares it and each constructor call replaces it with a handler
     * bound to that adapter's activity; the delete request in showPopup passes this field to
     * DataTask as the reply target.
     */
    private static PreviewHandler handler;

    /**
     * Loaded in the constructor with bounds already set, because setCompoundDrawables draws a
     * drawable only within the bounds it already has; getView and the PK-mode helpers swap these
     * three onto tv_date.
     */
    private static Drawable dwSelected, dwUnSelected, dwNormal;

    private LayoutInflater mLayoutInflater;

    /**
     * Held by reference, not copied, so clearList, addList and setList change the caller's list in
     * place and every index used by getView, needTitle and the delete popup points into it.
     */
    private List<HistoricalResult.ObjBean.ListBean> fatRecordList;

    private PopupWindow popupWindow;

    /**
     * Index of the one expanded row, or -1 when none is; getView reads it for the arrow icon and
     * initComp for the detail panel, and the row click listener toggles it.
     */
    private int currentItem = -1;

    /**
     * Kept as an Activity rather than a plain Context because it inflates rows, reads resources,
     * starts the detail activity and is handed to PreviewHandler, which drops replies once it is
     * finishing.
     */
    private Activity mContext;
    private SettingManager settingManager;

    /**
     * Must run on a thread with a Looper, since it builds the PreviewHandler; it also loads the
     * three date icons that getView and the PK-mode helpers put beside the time.
     */
    public HistoricDataAdapter(Activity context, List<HistoricalResult.ObjBean.ListBean> list) {
        mContext = context;
        fatRecordList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        settingManager = SettingManager.getInstance(mContext);
        handler = new PreviewHandler(mContext);

        // Checked icon, shown beside the time of a record that is picked in PK mode.
        dwSelected = mContext.getResources().getDrawable(
                R.mipmap.data_btn_check);
        // 画出一个矩形 区域
        dwSelected.setBounds(0, 0, dwSelected.getMinimumWidth(),
                dwSelected.getMinimumHeight());

        // Unchecked icon, shown beside the time of a record that is not picked in PK mode.
        dwUnSelected = mContext.getResources().getDrawable(
                R.mipmap.data_btn_uncheck);
        dwUnSelected.setBounds(0, 0, dwUnSelected.getMinimumWidth(),
                dwUnSelected.getMinimumHeight());

        // Plain time icon, used whenever PK mode is off.
        dwNormal = mContext.getResources().getDrawable(
                R.mipmap.icon_time3);
        dwNormal.setBounds(0, 0, dwNormal.getMinimumWidth(),
                dwNormal.getMinimumHeight());
    }

    /**
     * A null or already empty list is left alone, so no needless redraw is triggered.
     */
    public void clearList() {
        if (fatRecordList != null && fatRecordList.size() > 0) {
            fatRecordList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends, for paged loading; a null or empty batch adds nothing and skips
     * notifyDataSetChanged.
     */
    public void addList(List<HistoricalResult.ObjBean.ListBean> list) {
        if (fatRecordList != null && list != null && !list.isEmpty()) {
            fatRecordList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the rows only when the new list has content; a null or empty argument keeps the
     * current rows on screen instead of clearing them, so use clearList to empty the list.
     */
    public void setList(List<HistoricalResult.ObjBean.ListBean> list) {
        if (list != null && list != null && !list.isEmpty()) {
            fatRecordList.clear();
            fatRecordList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /*
     * 判断listView是否滚动
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /*
     * 滚动监听
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView takes the first visible index; any other AbsListView is
        // ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    /*
     * 判断当前为几状态
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // Header state 0 means no header. It is returned for an empty list or a negative position,
        // before isMove could index into the list.
        if (getCount() == 0 || position < 0) {
            return 0;
        }
        // State 2 is returned when the row after this one has a different createDate, so the
        // header is about to be pushed. For createDate values A, A, B, position 1 compares A with
        // B and yields 2, while position 0 yields 1.
        if (isMove(position)) {
            return 2;
        }
        return 1;
    }

    /*
     * 配置title信息
     */
    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
        // The pinned header shows the raw createDate string of the row it covers. A null or empty
        // value leaves the header's previous text in place.
        String title = fatRecordList.get(position).getCreateDate();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) v.findViewById(R.id.title)).setText(title);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows rather than failing.
        int count = 0;
        if (fatRecordList != null) {
            count = fatRecordList.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever a row is removed or inserted
        // above.
        return position;
    }

    /**
     * @param position
     * @return 判断该item中的title是否变化
     */
    private boolean isMove(int position) {
        // The last row has no successor, so its header is never pushed.
        if (position + 1 >= getCount()) return false;
        HistoricalResult.ObjBean.ListBean ee = fatRecordList.get(position);
        HistoricalResult.ObjBean.ListBean ee2 = fatRecordList.get(position + 1);
        // A null record or a null createDate on either side counts as no change.
        if (ee == null || ee2 == null) return false;
        String date1 = ee.getCreateDate();
        String date2 = ee2.getCreateDate();
        if (date1 == null || date2 == null) return false;
        // Compares the whole createDate strings, time included, not only the day part as needTitle
        // does.
        return !date1.equals(date2);
    }

    @Override
    public Object getItem(int position) {
        // Out of range past the end yields null rather than an exception.
        if (fatRecordList == null || position >= getCount()) {
            return null;
        }
        return fatRecordList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list view has no recycled view to offer, and caches every
        // child lookup in a ViewHolder. It then rebinds the row's record each time, so every
        // visibility, icon and listener must be set explicitly here.
        ViewHolder viewHolder;
        if (convertView == null) {
            // These locals exist only to be copied into the holder below; later binds read them
            // from the holder.
            RelativeLayout rlBMI = null, rlFatPercent, rlMuscle, rlWaterPercent, rlVFAL, rlBone, rlBMR, rlProtein, rlSubFat;
            RelativeLayout rlNoFatWeight, rlObsLevel, rlFatKg, rlStandardWeight;
            RelativeLayout rlBodyScore, rlBodyAge, rlBodyType;

            convertView = mLayoutInflater.inflate(R.layout.listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.view_line0 = convertView.findViewById(R.id.view_line0);

            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.contentIcon = (ImageView) convertView.findViewById(R.id.content_icon);
            viewHolder.layout_data = (LinearLayout) convertView.findViewById(R.id.layout_data);
            viewHolder.layout_showArea = (LinearLayout) convertView.findViewById(R.id.layout_showArea);

            viewHolder.tv_bmi = (TextView) convertView.findViewById(R.id.tv_bmi);
            viewHolder.tv_bmi_status = (TextView) convertView.findViewById(R.id.tv_bmi_status);
            viewHolder.tv_zf = (TextView) convertView.findViewById(R.id.tv_zf);
            viewHolder.tv_zf_status = (TextView) convertView.findViewById(R.id.tv_zf_status);
            viewHolder.tv_jr = (TextView) convertView.findViewById(R.id.tv_jr);
            viewHolder.tv_jr_status = (TextView) convertView.findViewById(R.id.tv_jr_status);
            viewHolder.tv_water = (TextView) convertView.findViewById(R.id.tv_water);
            viewHolder.tv_tv_water_status = (TextView) convertView.findViewById(R.id.tv_tv_water_status);
            viewHolder.tv_nz_zf = (TextView) convertView.findViewById(R.id.tv_nz_zf);
            viewHolder.tv_nz_zf_status = (TextView) convertView.findViewById(R.id.tv_nz_zf_status);

            viewHolder.tv_zf_weight_status = (TextView) convertView.findViewById(R.id.tv_zf_weight_status);
            viewHolder.tv_bone_age = (TextView) convertView.findViewById(R.id.tv_bone_age);
            viewHolder.tv_bone_age_status = (TextView) convertView.findViewById(R.id.tv_bone_age_status);

            viewHolder.tv_dx = (TextView) convertView.findViewById(R.id.tv_dx);
            viewHolder.tv_dx_status = (TextView) convertView.findViewById(R.id.tv_dx_status);

            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_fatKg = (TextView) convertView.findViewById(R.id.tv_fatKg);
            viewHolder.view_circle = convertView.findViewById(R.id.view_circle);

            viewHolder.tv_protein = (TextView) convertView.findViewById(R.id.tv_protein);
            viewHolder.tv_protein_status = (TextView) convertView.findViewById(R.id.tv_protein_status);

            viewHolder.tv_subFat = (TextView) convertView.findViewById(R.id.tv_subFat);
            viewHolder.tv_subFat_status = (TextView) convertView.findViewById(R.id.tv_subFat_status);

            viewHolder.tv_noFatWeight = (TextView) convertView.findViewById(R.id.tv_noFatWeight);
            viewHolder.tv_noFatWeight_status = (TextView) convertView.findViewById(R.id.tv_noFatWeight_status);

            viewHolder.tv_obsLevel = (TextView) convertView.findViewById(R.id.tv_obsLevel);
            viewHolder.tv_obsLevel_status = (TextView) convertView.findViewById(R.id.tv_obsLevel_status);

            viewHolder.tv_bodyScore = (TextView) convertView.findViewById(R.id.tv_bodyScore);
            viewHolder.tv_bodyScore_status = (TextView) convertView.findViewById(R.id.tv_bodyScore_status);

            viewHolder.tv_bodyAge = (TextView) convertView.findViewById(R.id.tv_bodyAge);
            viewHolder.tv_bodyAge_status = (TextView) convertView.findViewById(R.id.tv_bodyAge_status);

            viewHolder.tv_bodyType = (TextView) convertView.findViewById(R.id.tv_bodyType);
            viewHolder.tv_bodyType_status = (TextView) convertView.findViewById(R.id.tv_bodyType_status);

            viewHolder.tv_standardWeight = (TextView) convertView.findViewById(R.id.tv_standardWeight);
            viewHolder.tv_standardWeight_status = (TextView) convertView.findViewById(R.id.tv_standardWeight_status);

            viewHolder.tv_fatKg_status = (TextView) convertView.findViewById(R.id.tv_fatKg_status);

            rlBMI = (RelativeLayout) convertView.findViewById(R.id.rlBMI);
            rlFatPercent = (RelativeLayout) convertView.findViewById(R.id.rlFatPercent);
            rlMuscle = (RelativeLayout) convertView.findViewById(R.id.rlMuscle);
            rlWaterPercent = (RelativeLayout) convertView.findViewById(R.id.rlWaterPercent);
            rlVFAL = (RelativeLayout) convertView.findViewById(R.id.rlVFAL);
            rlBone = (RelativeLayout) convertView.findViewById(R.id.rlBone);
            rlBMR = (RelativeLayout) convertView.findViewById(R.id.rlBMR);

            rlProtein = (RelativeLayout) convertView.findViewById(R.id.rlProtein);
            rlSubFat = (RelativeLayout) convertView.findViewById(R.id.rlSubFat);
            rlNoFatWeight = (RelativeLayout) convertView.findViewById(R.id.rlNoFatWeight);
            rlStandardWeight = (RelativeLayout) convertView.findViewById(R.id.rlStandardWeight);
            rlObsLevel = (RelativeLayout) convertView.findViewById(R.id.rlObsLevel);
            rlBodyScore = (RelativeLayout) convertView.findViewById(R.id.rlBodyScore);
            rlBodyAge = (RelativeLayout) convertView.findViewById(R.id.rlBodyAge);
            rlBodyType = (RelativeLayout) convertView.findViewById(R.id.rlBodyType);
            rlFatKg = (RelativeLayout) convertView.findViewById(R.id.rlFatKg);

            viewHolder.rlBMI = rlBMI;
            viewHolder.rlFatPercent = rlFatPercent;
            viewHolder.rlMuscle = rlMuscle;
            viewHolder.rlWaterPercent = rlWaterPercent;
            viewHolder.rlVFAL = rlVFAL;
            viewHolder.rlBone = rlBone;
            viewHolder.rlBMR = rlBMR;

            viewHolder.rlProtein = rlProtein;
            viewHolder.rlSubFat = rlSubFat;
            viewHolder.rlNoFatWeight = rlNoFatWeight;
            viewHolder.rlStandardWeight = rlStandardWeight;
            viewHolder.rlObsLevel = rlObsLevel;
            viewHolder.rlBodyScore = rlBodyScore;
            viewHolder.rlBodyAge = rlBodyAge;
            viewHolder.rlBodyType = rlBodyType;
            viewHolder.rlFatKg = rlFatKg;

            // The holder travels with the row view, so a recycled view skips all the findViewById
            // calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position is stored on the tappable area on every bind so its click listener reads
        // the row index the view currently shows, not the one it was inflated for.
        viewHolder.layout_showArea.setTag(position);

        final HistoricalResult.ObjBean.ListBean listBean = fatRecordList.get(position);
        LogUtil.e("***listBean-->" + listBean);
        // Rows with no positive fat value hide the arrow, matching the click listener in initComp,
        // which refuses to expand them.
        if (listBean.getFat() <= 0.0)
            viewHolder.contentIcon.setVisibility(View.GONE);
        else {
            viewHolder.contentIcon.setVisibility(View.VISIBLE);
            // PK mode always shows the collapsed arrow, because initComp keeps every row collapsed
            // while it is on.
            if (HistoricalDataActivity.flagPkMode) {
                viewHolder.contentIcon.setImageResource(R.mipmap.arrow_down);
            } else {
                viewHolder.contentIcon.setImageResource(currentItem == position ? R.mipmap.arrow_up : R.mipmap.arrow_down);
            }
        }
        // Weight text comes from MyUtil.getWeight using the stored settings, followed by a fixed
        // suffix.
        viewHolder.content.setText(MyUtil.getWeight(settingManager, listBean.getWeightKg()) + "(体重)");
        try {
            // createDate is parsed with the 24-hour pattern into milliseconds and then reformatted
            // by formatDate3. On a ParseException the time text, its icon and its click listener
            // keep whatever the recycled view last had.
            String tempdd = DateUtil.formatDate3(DateUtil.stringToLong(listBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
            viewHolder.tv_date.setText(tempdd);
            // In PK mode the icon mirrors whether this record's infoId is among the activity's
            // picks, and tapping the time toggles that pick.
            if (HistoricalDataActivity.flagPkMode) {
                updateSelectedState(viewHolder.tv_date, listBean);
                viewHolder.tv_date.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        sendSelectedState((TextView) view, listBean);
                    }
                });
            } else {
                // setOnClickListener(null) does not reset clickability, which an earlier PK-mode
                // bind turned on, so setClickable(false) is needed for the time to stop taking
                // taps on a recycled view.
                viewHolder.tv_date.setCompoundDrawables(dwNormal, null, null, null);
                viewHolder.tv_date.setOnClickListener(null);
                viewHolder.tv_date.setClickable(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // initComp fills the metrics, title and expansion state; initCompListener then wires the
        // metric tiles to the detail screen for this record.
        initComp(position, viewHolder, listBean);
        initCompListener(viewHolder, listBean);
        return convertView;
    }

    /**
     * Only reads the pick set held by HistoricalDataActivity; it changes nothing.
     */
    private void updateSelectedState(TextView tv, HistoricalResult.ObjBean.ListBean data) {
        if (tv == null || data == null) return;
        if (HistoricalDataActivity.isSelectedPkItem(data.getInfoId())) {
            tv.setCompoundDrawables(dwSelected, null, null, null);
        } else {
            tv.setCompoundDrawables(dwUnSelected, null, null, null);
        }
    }

    /**
     * Flips the icon at once and posts a PkItemEvent carrying infoId and createDate; the pick set
     * is kept by HistoricalDataActivity, not here.
     */
    private void sendSelectedState(TextView tv, HistoricalResult.ObjBean.ListBean data) {
        if (tv == null || data == null) return;
        if (HistoricalDataActivity.isSelectedPkItem(data.getInfoId())) {
            tv.setCompoundDrawables(dwUnSelected, null, null, null);
            PkItemEvent item = new PkItemEvent("EVENT_STRING_OF_PK_ITEM_DESELECTED",
                    data.getInfoId(), data.getCreateDate());
            EventBus.getDefault().post(item);
        } else {
            // Picking is capped at two. With two records already picked, tapping a third changes
            // no icon and posts nothing.
            if (HistoricalDataActivity.pkItemEventList.size() < 2) {
                tv.setCompoundDrawables(dwSelected, null, null, null);
                PkItemEvent item = new PkItemEvent("EVENT_STRING_OF_PK_ITEM_SELECTED",
                        data.getInfoId(), data.getCreateDate());
                EventBus.getDefault().post(item);
            }
        }
    }

    /**
     * Fills the expanded panel of one row with values and grades, sets its day title and expansion
     * state, and attaches the row's tap and long-press handlers. Without a current user it returns
     * before any of this is set.
     */
    private void initComp(final int position, final ViewHolder viewHolder, final HistoricalResult.ObjBean.ListBean fatRecord) {
        if (BaseApplication.currentUser == null)
            return;
        // The connector line above the first row is hidden so the timeline starts at the top row.
        if (position == 0)
            viewHolder.view_line0.setVisibility(View.INVISIBLE);
        else
            viewHolder.view_line0.setVisibility(View.VISIBLE);
        // A missing or non-positive age or height in the record falls back to the value in
        // settings.
        int age = fatRecord.getAge() <= 0 ? settingManager.getAge() : fatRecord.getAge();
        int sex = fatRecord.getSex();
        double bodyHeight = fatRecord.getHeight() <= 0 ? settingManager.getHeight() : fatRecord.getHeight();
        double weightKg = fatRecord.getWeightKg();
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(0);

        // Locale.UK keeps a dot as the decimal separator whatever the device locale is; the other
        // one-decimal fields use it for the same reason.
        viewHolder.tv_bmi.setText(String.format(Locale.UK,"%.1f", fatRecord.getBmi()));

        // Grades 1 to 4 each pick a label and the matching round_color_1 to round_color_4
        // background; any other grade leaves the status view as it was.
        int bmiInt = StripedStand.bmiString(fatRecord.getBmi());
        if (bmiInt == 1) {
            viewHolder.tv_bmi_status.setText("偏瘦");
            viewHolder.tv_bmi_status.setBackgroundResource(R.drawable.round_color_1);
        } else if (bmiInt == 2) {
            viewHolder.tv_bmi_status.setText("健康");
            viewHolder.tv_bmi_status.setBackgroundResource(R.drawable.round_color_2);
        } else if (bmiInt == 3) {
            viewHolder.tv_bmi_status.setText("偏胖");
            viewHolder.tv_bmi_status.setBackgroundResource(R.drawable.round_color_3);
        } else if (bmiInt == 4) {
            viewHolder.tv_bmi_status.setText("胖");
            viewHolder.tv_bmi_status.setBackgroundResource(R.drawable.round_color_4);
        }

        viewHolder.tv_zf.setText(String.format(Locale.UK,"%.1f", fatRecord.getFat()) + "%");
        // Cleared first, and unlike the BMI chain the last branch catches every grade other than 1
        // to 3, so this status is always rewritten.
        viewHolder.tv_zf_status.setText("");
        int fatInt = StripedStand.bftInt(sex, age, fatRecord.getFat());
        if (fatInt == 1) {
            viewHolder.tv_zf_status.setText("偏瘦");
            viewHolder.tv_zf_status.setBackgroundResource(R.drawable.round_color_1);
        } else if (fatInt == 2) {
            viewHolder.tv_zf_status.setText("健康");
            viewHolder.tv_zf_status.setBackgroundResource(R.drawable.round_color_2);
        } else if (fatInt == 3) {
            viewHolder.tv_zf_status.setText("偏胖");
            viewHolder.tv_zf_status.setBackgroundResource(R.drawable.round_color_3);
        } else {
            viewHolder.tv_zf_status.setText("胖");
            viewHolder.tv_zf_status.setBackgroundResource(R.drawable.round_color_4);
        }

        // Fat mass in kg is the fat percentage of the weight. For 24.94% of 70 kg it is 17.458,
        // shown as 17.5 while grading below uses 17.458; Locale.US keeps the dot so Double.valueOf
        // can parse the rounded text back.
        double fat_weight = fatRecord.getFat() * fatRecord.getWeightKg() * 0.01;
        // 显示用的值保留一位小数，等级判断用原值
        double fat_weight_shown = Double.valueOf(String.format(Locale.US,"%.1f", fat_weight));
        viewHolder.tv_fatKg.setText(MyUtil.getWeight(settingManager, fat_weight_shown));

        viewHolder.tv_fatKg_status.setText("");
        // The label set by this chain is overwritten by initRareData, called further down, so what
        // finally shows in this status comes from bfatKgLevel.
        int fatKgInt = StripedStand.bfatKgInt(sex, age, fat_weight, fatRecord.getWeightKg());
        if (fatKgInt == 1) {
            viewHolder.tv_fatKg_status.setText("偏低");
            viewHolder.tv_fatKg_status.setBackgroundResource(R.drawable.round_color_1);
        } else if (fatKgInt == 2) {
            viewHolder.tv_fatKg_status.setText("正常");
            viewHolder.tv_fatKg_status.setBackgroundResource(R.drawable.round_color_2);
        } else if (fatKgInt == 3) {
            viewHolder.tv_fatKg_status.setText("偏高");
            viewHolder.tv_fatKg_status.setBackgroundResource(R.drawable.round_color_3);
        } else {
            viewHolder.tv_fatKg_status.setText("严重偏高");
            viewHolder.tv_fatKg_status.setBackgroundResource(R.drawable.round_color_4);
        }


        // Muscle mass is shown through MyUtil.getWeight like the other weights.
        viewHolder.tv_jr.setText(MyUtil.getWeight(settingManager, fatRecord.getMuscle()));
        // Reads BaseApplication.currentUser, which the check at the top of this method guarantees is
        // non-null.
        int jrInt = StripedStand.muscleString(sex, BaseApplication.currentUser.getBheigth(), fatRecord.getMuscle());
        // Grades 1 to 3 set the label, with round_color_6 for the top grade; other values leave
        // the status untouched.
        if (jrInt == 1) {
            viewHolder.tv_jr_status.setText("不足");
            viewHolder.tv_jr_status.setBackgroundResource(R.drawable.round_color_1);
        } else if (jrInt == 2) {
            viewHolder.tv_jr_status.setText("标准");
            viewHolder.tv_jr_status.setBackgroundResource(R.drawable.round_color_2);
        } else if (jrInt == 3) {
            viewHolder.tv_jr_status.setText("优");
            viewHolder.tv_jr_status.setBackgroundResource(R.drawable.round_color_6);
        }


        // waterLevel_new returns the label text itself, and getBackgroundByDetail maps that same
        // text to a background, so label and colour always agree.
        viewHolder.tv_water.setText(String.format(Locale.UK,"%.1f", fatRecord.getWatercontent()) + "%");
        String waterStr = StripedStand.getInstance(mContext).waterLevel_new(fatRecord.getSex(), fatRecord.getWatercontent());
        viewHolder.tv_tv_water_status.setText(waterStr);
        viewHolder.tv_tv_water_status.setBackgroundResource(StripedStand.getBackgroundByDetail(waterStr, mContext));

        // Visceral fat is shown as a plain number. The status is cleared first, and grades 1 to 3
        // use round_color_2 to round_color_4.
        viewHolder.tv_nz_zf.setText(fatRecord.getVisceralfat() + "");
        viewHolder.tv_nz_zf_status.setText("");
        int vf = StripedStand.visceralFatInt(fatRecord.getVisceralfat());
        if (vf == 1) {
            viewHolder.tv_nz_zf_status.setText("标准");
            viewHolder.tv_nz_zf_status.setBackgroundResource(R.drawable.round_color_2);
        } else if (vf == 2) {
            viewHolder.tv_nz_zf_status.setText("警惕");
            viewHolder.tv_nz_zf_status.setBackgroundResource(R.drawable.round_color_3);
        } else if (vf == 3) {
            viewHolder.tv_nz_zf_status.setText("危险");
            viewHolder.tv_nz_zf_status.setBackgroundResource(R.drawable.round_color_4);
        }


        // Bone mass is graded from sex and body weight; top grade uses round_color_6 like muscle.
        viewHolder.tv_bone_age.setText(MyUtil.getWeight(settingManager, fatRecord.getBones()));
        int boneInt = StripedStand.boneInt_new(sex, fatRecord.getWeightKg(), fatRecord.getBones());
        if (boneInt == 1) {
            viewHolder.tv_bone_age_status.setText("不足");
            viewHolder.tv_bone_age_status.setBackgroundResource(R.drawable.round_color_1);
        } else if (boneInt == 2) {
            viewHolder.tv_bone_age_status.setText("标准");
            viewHolder.tv_bone_age_status.setBackgroundResource(R.drawable.round_color_2);
        } else if (boneInt == 3) {
            viewHolder.tv_bone_age_status.setText("优秀");
            viewHolder.tv_bone_age_status.setBackgroundResource(R.drawable.round_color_6);
        }

        // Metabolism is shown with one decimal and the calories unit from resources.
        viewHolder.tv_dx.setText(String.format(Locale.UK,"%.1f", fatRecord.getMetabolize()) + mContext.getResources().getString(R.string.calories));
        // A value below the reference from bmrThreshold, passed through keep0Point, shows as low. A
        // value equal to or above it shows as excellent.
        float bmr1 = Float.valueOf(UtilTooth.keep0Point(StripedStand.bmrThreshold(sex, age, weightKg)));
        // Float.valueOf needs keep0Point to return numeric text. If the threshold came out as
        // 1500, a value of 1499.6 would show as low and 1500.0 as excellent.
        if (fatRecord.getMetabolize() < bmr1) {
            viewHolder.tv_dx_status.setText("偏低");
            viewHolder.tv_dx_status.setBackgroundResource(R.drawable.round_color_1);
        } else {
            viewHolder.tv_dx_status.setText("优秀");
            viewHolder.tv_dx_status.setBackgroundResource(R.drawable.round_color_6);
        }

        // Runs after the fat-mass grading above so its bfatKgLevel label replaces the one set
        // there.
        initRareData(viewHolder, fatRecord);


        // A title and timeline dot appear only on the first row of each day. createTime is read as
        // epoch milliseconds when present; otherwise createDate is parsed, and a ParseException
        // still shows the title with its previous text.
        if (needTitle(position)) {
            try {
                long time = fatRecord.getCreateTime() != null ? Long.parseLong(fatRecord.getCreateTime()) : DateUtil.stringToLong(fatRecord.getCreateDate(), "yyyy-MM-dd hh:mm:ss");
                String showstring = DateUtil.getChinaYMD(time);
                viewHolder.title.setText(showstring);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.view_circle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.view_circle.setVisibility(View.GONE);
        }
        // Only the row at currentItem with a non-negative fat value opens its data panel. In PK
        // mode that row is collapsed and currentItem reset, so switching into PK mode closes any
        // expanded row on the next bind.
        if (currentItem == position) {
            if (fatRecord.getFat() >= 0) {
                if (HistoricalDataActivity.flagPkMode) {
                    currentItem = -1;
                    viewHolder.layout_data.setVisibility(View.GONE);
                } else {
                    viewHolder.layout_data.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.layout_data.setVisibility(View.GONE);
        }

        // Set anew on every bind so it captures this row's record and holder; the row index itself
        // is read from the view's tag.
        viewHolder.layout_showArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a positive fat value never expand, matching the hidden arrow in
                // getView.
                if (fatRecord.getFat() <= 0) return;
                if (HistoricalDataActivity.flagPkMode) {
                    currentItem = -1;
                    viewHolder.contentIcon.setImageResource(R.mipmap.arrow_down);
                } else {
                    int p = (int) v.getTag();
                    // Tapping the expanded row collapses it; tapping another row moves the
                    // expansion. With currentItem 3, tapping row 5 sets it to 5, and the redraw
                    // that follows closes row 3.
                    if (p == currentItem) {
                        currentItem = -1;
                        viewHolder.contentIcon.setImageResource(R.mipmap.arrow_down);
                    } else {
                        currentItem = p;
                        viewHolder.contentIcon.setImageResource(R.mipmap.arrow_up);
                    }
                    // A full redraw is needed because another visible row may have to collapse; in
                    // PK mode the arrow is only reset and nothing is redrawn.
                    notifyDataSetChanged();
                }
            }
        });
        // Outside PK mode the press is consumed, so the click listener does not also run when the
        // finger lifts. The long press is ignored in PK mode.
        viewHolder.layout_showArea.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!HistoricalDataActivity.flagPkMode) {
                    // Stored before the popup opens, because the delete handler inside the popup
                    // reads it only when delete is tapped.
                    curPosition = position;
                    showPopup(v);
                    notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Each tile passes a fixed index that equals both the id and the list position of the matching
     * BodyItem built by initBodyIndex, so adding or reordering items there means renumbering here.
     * Weight, item 0, has no tile in this row.
     */
    private void initCompListener(final ViewHolder viewHolder, final HistoricalResult.ObjBean.ListBean fatRecord) {
        // BMI tile opens the detail screen at item 1.
        viewHolder.rlBMI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 1);
            }
        });

        // Metabolism tile opens at item 2.
        viewHolder.rlBMR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startBodyFatDetailsActivity(fatRecord, 2);
            }
        });

        // Water tile opens at item 3.
        viewHolder.rlWaterPercent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startBodyFatDetailsActivity(fatRecord, 3);
            }
        });

        // Fat percentage tile opens at item 4.
        viewHolder.rlFatPercent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startBodyFatDetailsActivity(fatRecord, 4);
            }
        });

        // Muscle tile opens at item 5.
        viewHolder.rlMuscle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startBodyFatDetailsActivity(fatRecord, 5);
            }
        });

        // Visceral fat tile opens at item 6.
        viewHolder.rlVFAL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startBodyFatDetailsActivity(fatRecord, 6);
            }
        });

        // Bone tile opens at item 7.
        viewHolder.rlBone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startBodyFatDetailsActivity(fatRecord, 7);
            }
        });
        // Opens at item 8.
        viewHolder.rlProtein.setOnClickListener(new View.OnClickListener() {//蛋白质
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 8);
            }
        });

        viewHolder.rlObsLevel.setOnClickListener(new View.OnClickListener() {//肥胖度
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 9);
            }
        });

        viewHolder.rlSubFat.setOnClickListener(new View.OnClickListener() {//皮下脂肪
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 10);
            }
        });
        // Opens at item 11, the fat mass derived from fat percentage and weight.
        viewHolder.rlFatKg.setOnClickListener(new View.OnClickListener() {//脂肪量
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 11);
            }
        });
        viewHolder.rlNoFatWeight.setOnClickListener(new View.OnClickListener() {// 去脂体重
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 12);
            }
        });

        viewHolder.rlBodyAge.setOnClickListener(new View.OnClickListener() {// 身体年龄
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 13);
            }
        });
        viewHolder.rlBodyType.setOnClickListener(new View.OnClickListener() {// 身材类型
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 14);
            }
        });
        viewHolder.rlStandardWeight.setOnClickListener(new View.OnClickListener() {// 标准体重
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 15);
            }
        });
        // Opens at item 16, the last item built by initBodyIndex.
        viewHolder.rlBodyScore.setOnClickListener(new View.OnClickListener() {// 身体评分
            @Override
            public void onClick(View v) {
                startBodyFatDetailsActivity(fatRecord, 16);
            }
        });
    }

    /**
     * Fills the metrics below the main ones in the expanded panel. Graded fields take both label
     * and background from one StripedStand string, so they always match; the plain fields get no
     * status.
     */
    private void initRareData(ViewHolder viewHolder, HistoricalResult.ObjBean.ListBean fatRecord) {
        int age = fatRecord.getAge() <= 0 ? settingManager.getAge() : fatRecord.getAge();
        int sex = fatRecord.getSex();
        double bodyHeight = fatRecord.getHeight() <= 0 ? settingManager.getHeight() : fatRecord.getHeight();
        double weightKg = fatRecord.getWeightKg();

        // The pattern prints one decimal and a literal percent sign, so 18.26 becomes 18.3%.
        viewHolder.tv_protein.setText(String.format(Locale.UK,"%.1f%%", fatRecord.getProtein()));
        String proteinStr = StripedStand.getInstance(mContext).getProtein(fatRecord.getProtein());
        viewHolder.tv_protein_status.setText(proteinStr);
        viewHolder.tv_protein_status.setBackgroundResource(
                StripedStand.getBackgroundByDetail(proteinStr, mContext));

        // The obesity field shows the BMI value itself; its label is fetched twice, once for the
        // text and once for the background.
        viewHolder.tv_obsLevel.setText(String.format(Locale.UK,"%.1f", fatRecord.getBmi()));
        viewHolder.tv_obsLevel_status.setVisibility(View.VISIBLE);
        viewHolder.tv_obsLevel_status.setText(
                StripedStand.getObsLevelDetail(mContext, fatRecord.getBmi()));
        viewHolder.tv_obsLevel_status.setBackgroundResource(
                StripedStand.getBackgroundByDetail(
                        StripedStand.getObsLevelDetail(mContext, fatRecord.getBmi()),
                        mContext
                ));
        // Standard weight gets a value only; its status view is never set here.
        viewHolder.tv_standardWeight.setText(MyUtil.getWeight(settingManager, fatRecord.getStandardWeight()));

        // Subcutaneous fat is graded by sex alone; the level is computed twice, for the text and
        // for the background.
        viewHolder.tv_subFat.setText((String.format(Locale.UK,"%.1f", fatRecord.getSubFat()) + "%"));
        String sub = StripedStand.getInstance(mContext).subFatLevel(sex, fatRecord.getSubFat());
        viewHolder.tv_subFat_status.setText(sub);
        viewHolder.tv_subFat_status.setBackgroundResource(StripedStand.getBackgroundByDetail(StripedStand.getInstance(mContext).subFatLevel(sex, fatRecord.getSubFat()), mContext));

        // Rounded to two decimals before unit formatting, so 52.4567 becomes 52.46; Locale.US
        // keeps the dot that Double.parseDouble needs.
        String noFatWeight = String.format(Locale.US,"%.2f", fatRecord.getNofatWeight());
        viewHolder.tv_noFatWeight.setText(MyUtil.getWeight(settingManager, Double.parseDouble(noFatWeight)));
        // INVISIBLE rather than GONE keeps the status space, so this row's layout lines up with
        // the graded rows.
        viewHolder.tv_noFatWeight_status.setVisibility(View.INVISIBLE);

        // Body age and body score are shown as raw numbers with a fixed suffix and no grade.
        viewHolder.tv_bodyAge.setText(fatRecord.getBodyAge() + "岁");
        viewHolder.tv_bodyType.setText(StripedStand.getInstance(mContext).getBodyFatType(fatRecord.getBodyType()));
        viewHolder.tv_bodyScore.setText(fatRecord.getBodyScore() + "分");

        // Fat mass is recomputed here without rounding, and its level replaces the status set in
        // initComp.
        double fatKg = fatRecord.getFat() * weightKg * 0.01;
        String fatKgLevel = StripedStand.getInstance(mContext).bfatKgLevel(sex, age, fatKg, weightKg);
        viewHolder.tv_fatKg_status.setText(fatKgLevel);
        viewHolder.tv_fatKg_status.setBackgroundResource(StripedStand.getBackgroundByDetail(fatKgLevel, mContext));
    }

    /*
     * 判断position位置的item是否需要显示日期标题
     */

    private boolean needTitle(int position) {

        // The first row always starts a day, so it always gets a title.
        if (position == 0)
            return true;

        if (position < 0) {
            return false;
        }

        // Compares the row with the one above it; a null on either side suppresses the title.
        HistoricalResult.ObjBean.ListBean ee = fatRecordList.get(position);
        HistoricalResult.ObjBean.ListBean ee2 = fatRecordList.get(position - 1);
        if (ee == null || ee2 == null) {
            return false;
        }
        String date1, date2;
        // The choice depends only on the current record's createTime. When set, both records go
        // through stampToDate; otherwise both createDate strings are cut to their first ten
        // characters, which under the yyyy-MM-dd HH:mm:ss pattern used in getView is the year,
        // month and day.
        if (ee.getCreateTime() != null) {
            date1 = DateUtil.stampToDate(ee.getCreateTime()).substring(0, 10);
            date2 = DateUtil.stampToDate(ee2.getCreateTime()).substring(0, 10);
        } else {
            date1 = ee.getCreateDate().substring(0, 10);
            date2 = ee2.getCreateDate().substring(0, 10);
        }
        if (date2 == null || date1 == null) {
            return false;
        }
        return !date1.equals(date2);
    }

    /**
     * Index into fatRecordList taken at the last long press. The delete popup reads it when
     * delete is tapped.
     */
    private int curPosition;

    /**
     * Record whose delete request was sent last. The success reply removes this record.
     */
    private HistoricalResult.ObjBean.ListBean pendingDeleteBean;

    /**
     * Caches every child view of one row so rebinding a recycled view touches no findViewById;
     * getView fills it once per inflated row.
     */
    private class ViewHolder {
        private TextView title;
        private View view_line0;
        private LinearLayout layout_showArea;
        private TextView content;
        private ImageView contentIcon;
        private LinearLayout layout_data;

        private TextView tv_bmi;
        private TextView tv_bmi_status;
        private TextView tv_zf;
        private TextView tv_zf_status;
        private TextView tv_jr;
        private TextView tv_jr_status;
        private TextView tv_water;
        private TextView tv_tv_water_status;
        private TextView tv_nz_zf;
        private TextView tv_nz_zf_status;

        private TextView tv_zf_weight;
        private TextView tv_zf_weight_status;
        private TextView tv_bone_age;
        private TextView tv_bone_age_status;
        private TextView tv_dx;
        private TextView tv_dx_status;
        private TextView tv_date;
        private TextView tv_fatKg;
        private TextView tv_fatKg_status;
        private View view_circle;

        private TextView tv_protein, tv_protein_status,
                tv_subFat, tv_subFat_status,
                tv_noFatWeight, tv_noFatWeight_status,
                tv_obsLevel, tv_obsLevel_status, tv_standardWeight, tv_standardWeight_status,
                tv_bodyAge, tv_bodyAge_status, tv_bodyType, tv_bodyType_status,
                tv_bodyScore, tv_bodyScore_status;

        private RelativeLayout rlWaterPercent, rlBMI, rlFatPercent, rlMuscle, rlVFAL, rlBone, rlBMR;
        private RelativeLayout rlProtein, rlSubFat, rlNoFatWeight, rlObsLevel;
        private RelativeLayout rlFatKg, rlStandardWeight, rlBodyScore, rlBodyAge, rlBodyType;
    }

    /**
     * Builds the popup on first use and reuses it. Its delete action reads curPosition when
     * tapped, so it always targets the row that was long-pressed most recently.
     */
    private void showPopup(View view) {
        if (popupWindow == null) {
            View ppwView = LayoutInflater.from(mContext).inflate(R.layout.layout_long_click_dialog, null);
            TextView tvDelete = (TextView) ppwView.findViewById(R.id.tv_delete);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries the record's uid and the stored session token.
                    Map parmas = new HashMap();
                    // Captured now because the reply arrives later, and by then curPosition may
                    // point at another row.
                    pendingDeleteBean = fatRecordList.get(curPosition);
                    parmas.put("uid", pendingDeleteBean.getUid() + "");
                    parmas.put("token", settingManager.getToken());
                    // The reply comes back as a message on the shared handler; the popup closes at
                    // once, without waiting for it.
                    DataTask.deleteHistoricalData(CommonData.DELETE_BY_PRIMARY_KEY, parmas, handler);
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(ppwView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopAnimStyle);
            // The background drawable is set together with outside touchability so a touch outside
            // the window dismisses it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // A popup still open for an earlier row is closed first so it reopens next to the new one.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The y offset puts the popup one row height above the row's top on screen. A row whose
        // top is at 800 px with height 120 px puts it at y 680.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, location[1] - view.getHeight());


    }


    /**
     * Reused for every launch of the detail screen and cleared at the start of each one.
     */
    private ArrayList<BodyItem> mSelect = new ArrayList<BodyItem>();

    /**
     * The currentItem parameter hides the field of the same name and is only the tile index passed
     * on. Records with a fat value of exactly 0 open nothing.
     */
    private void startBodyFatDetailsActivity(HistoricalResult.ObjBean.ListBean fatRecord, int currentItem) {

        mSelect.clear();
        if (fatRecord.getFat() != 0) {
            initBodyIndex(fatRecord, mContext);
            Intent intent = new Intent(mContext, BodyFatDetailsActivity.class);
            intent.putParcelableArrayListExtra("BODY_FAT_DETAIL", mSelect);
            intent.putExtra("BODY_FAT_CURRENT", currentItem);
            mContext.startActivity(intent);
        }
    }

    /**
     * Builds 17 BodyItem entries with ids 0 to 16, in id order, from one record. Graded items
     * carry a level string plus the background picked for that string; items 12 to 16 carry only a
     * name, value and icon.
     */
    private void initBodyIndex(HistoricalResult.ObjBean.ListBean fatRecord, Context context) {
        int age = fatRecord.getAge() <= 0 ? settingManager.getAge() : fatRecord.getAge();

        int sex = fatRecord.getSex();
        double bodyHeight = fatRecord.getHeight() <= 0 ? settingManager.getHeight() : fatRecord.getHeight();
        double weightKg = fatRecord.getWeightKg();

        BodyItem item0 = new BodyItem();
        item0.setId(0);
        item0.setName(context.getString(R.string.weight));
        // Height is narrowed to float for weightLevel_new.
        String weight = StripedStand.getInstance(context).weightLevel_new(sex, (float) bodyHeight, weightKg);
        item0.setBodyIndex(weight);
        item0.setValue(MyUtil.getWeight(settingManager, weightKg));
        item0.setImgId(R.mipmap.weight_new);
        item0.setHtWeightKg(weightKg);
        item0.setHtSex(sex);
        item0.setHtHeightCm(bodyHeight);
        item0.setBodyId(StripedStand.getBackgroundByDetail(weight, context));
        mSelect.add(item0);

        BodyItem item1 = new BodyItem();
        item1.setId(1);
        item1.setName(context.getString(R.string.upper_bmi));
        item1.setHtBMI(fatRecord.getBmi());
        String bmi = StripedStand.getInstance(context).bmiLevel(fatRecord.getBmi());
        item1.setBodyIndex(bmi);
        item1.setValue(String.format(Locale.UK,"%.1f", fatRecord.getBmi()));
        item1.setImgId(R.mipmap.bmi_new);
        item1.setBodyId(StripedStand.getBackgroundByDetail(bmi, context));
        mSelect.add(item1);

        BodyItem item2 = new BodyItem();
        item2.setHtSex(sex);
        item2.setHtAge(age);
        item2.setHtHeightCm(bodyHeight);
        item2.setHtWeightKg(weightKg);
        // Metabolism is truncated to a whole number for the item, so 1499.8 is stored and shown as
        // 1499, unlike the one-decimal text in the row.
        item2.setHtBMR((int) fatRecord.getMetabolize());
        item2.setId(2);
        item2.setName(context.getString(R.string.bmr));
        String bmr = StripedStand.getInstance(context).bmrLevel(sex, age, weightKg, fatRecord.getMetabolize());
        item2.setBodyIndex(bmr);
        item2.setValue(((int) fatRecord.getMetabolize()) + context.getResources().getString(R.string.calories));
        item2.setImgId(R.mipmap.bmr_new);
        item2.setBodyId(StripedStand.getBackgroundByDetail(bmr, context));
        mSelect.add(item2);

        BodyItem item3 = new BodyItem();
        item3.setId(3);
        item3.setName(context.getString(R.string.water));
        item3.setHtSex(sex);
        item3.setHtWaterPercentage(fatRecord.getWatercontent());
        // The sex and water percentage are read back from the item just set, so the grade uses
        // exactly what the item holds.
        String water = StripedStand.getInstance(context).waterLevel_new(item3.getHtSex(), item3.getHtWaterPercentage());
        item3.setBodyIndex(water);
        item3.setValue(String.format(Locale.UK,"%.1f", item3.getHtWaterPercentage()) + "%");
        item3.setImgId(R.mipmap.water_new);

        item3.setBodyId(StripedStand.getBackgroundByDetail(water, context));
        mSelect.add(item3);

        BodyItem item4 = new BodyItem();
        item4.setId(4);
        item4.setHtSex(sex);
        item4.setHtAge(age);
        item4.setHtBodyfatPercentage(fatRecord.getFat());
        item4.setName(context.getString(R.string.fat));
        String fat = StripedStand.getInstance(context).bftLevel_new(item4.getHtSex(),
                item4.getHtAge(), item4.getHtBodyfatPercentage());
        item4.setBodyIndex(fat);
        item4.setValue(String.format(Locale.UK,"%.1f", item4.getHtBodyfatPercentage()) + "%");
        item4.setImgId(R.mipmap.fat_new);
        item4.setBodyId(StripedStand.getBackgroundByDetail(fat, context));
        mSelect.add(item4);

        BodyItem item5 = new BodyItem();
        item5.setId(5);
        item5.setHtSex(sex);
        item5.setHtHeightCm(bodyHeight);
        item5.setHtMuscleKg(fatRecord.getMuscle());
        item5.setName(context.getString(R.string.muscle));
        String muscle = StripedStand.getInstance(context).muscleLevel_new(sex, bodyHeight, fatRecord.getMuscle());
        item5.setBodyIndex(muscle);
        item5.setValue(MyUtil.getWeight(settingManager, fatRecord.getMuscle()));
        item5.setImgId(R.mipmap.muscle_new);
        item5.setBodyId(StripedStand.getBackgroundByDetail(muscle, context));

        mSelect.add(item5);

        BodyItem item6 = new BodyItem();
        item6.setId(6);
        item6.setHtVFAL(fatRecord.getVisceralfat());
        item6.setName(context.getString(R.string.visceral_fat));
        String vfat = StripedStand.getInstance(context).visceralLevel(fatRecord.getVisceralfat());
        item6.setBodyIndex(vfat);
        item6.setValue(fatRecord.getVisceralfat() + "");
        item6.setImgId(R.mipmap.vfal_new);

        item6.setBodyId(StripedStand.getBackgroundByDetail(vfat, context));

        mSelect.add(item6);

        BodyItem item7 = new BodyItem();
        item7.setId(7);
        item7.setHtSex(sex);
        item7.setHtBoneKg(fatRecord.getBones());
        item7.setHtWeightKg(weightKg);
        item7.setHtBMI(fatRecord.getBmi());
        item7.setName(context.getString(R.string.bone));
        String bone = StripedStand.getInstance(context).boneLevel_new(sex, weightKg, fatRecord.getBones());
        item7.setBodyIndex(bone);
        item7.setValue(MyUtil.getWeight(settingManager, fatRecord.getBones()));
        item7.setImgId(R.mipmap.bone_new);
        item7.setBodyId(StripedStand.getBackgroundByDetail(bone, context));

        mSelect.add(item7);

        BodyItem item8 = new BodyItem();
        item8.setId(8);
        item8.setName(context.getString(R.string.protein));
        item8.setHtSex(sex);
        item8.setHtProteinPercentage(fatRecord.getProtein());
        String protein = StripedStand.getInstance(context).getProtein(fatRecord.getProtein());
        item8.setBodyIndex(protein);
        item8.setValue((String.format(Locale.UK,"%.1f", fatRecord.getProtein()) + "%"));
        item8.setImgId(R.mipmap.protein_new);
        item8.setBodyId(StripedStand.getBackgroundByDetail(protein, context));

        mSelect.add(item8);

        BodyItem item9 = new BodyItem();
        item9.setId(9);
        item9.setHtBMI(fatRecord.getBmi());
        item9.setName(context.getString(R.string.obeLevel));
        // The obesity level is shown with the BMI value, and this item gets no background id.
        String obeStr = StripedStand.getObsLevelDetail(context, fatRecord.getBmi());
        item9.setValue(String.format(Locale.UK,"%.1f", fatRecord.getBmi()));
        item9.setBodyIndex(obeStr);
        item9.setImgId(R.mipmap.obs_new);
        mSelect.add(item9);


        BodyItem item10 = new BodyItem();
        item10.setId(10);
        item10.setHtSex(sex);
        item10.setHtBMI(fatRecord.getSubFat());
        item10.setName(context.getString(R.string.subFat));
        String subFatStr = StripedStand.getInstance(context).subFatLevel(sex, fatRecord.getSubFat());
        item10.setBodyIndex(subFatStr);
        item10.setValue(String.format(Locale.UK,"%.1f%%", fatRecord.getSubFat()));
        item10.setImgId(R.mipmap.sub_fat_new);
        item10.setBodyId(StripedStand.getBackgroundByDetail(subFatStr, context));

        mSelect.add(item10);

        BodyItem item11 = new BodyItem();
        item11.setId(11);
        item11.setHtSex(sex);
        item11.setHtAge(age);
        item11.setHtWeightKg(weightKg);
        item11.setHtBodyfatPercentage(fatRecord.getFat());
        item11.setName(context.getString(R.string.body_data_item_fatkg));
        // Same formula as in the row, 0.01 times fat percentage times weight, and unrounded as in
        // initRareData, so the detail screen shows the same grade.
        double fatKg = fatRecord.getFat() * weightKg * 0.01;
        item11.setHtBodyfatKg(fatKg);
        String fatKgStr = StripedStand.getInstance(context).bfatKgLevel(item11.getHtSex(),
                item11.getHtAge(), fatKg, weightKg);
        item11.setBodyIndex(fatKgStr);
        item11.setImgId(R.mipmap.stsj_ic_zfl);
        item11.setValue(MyUtil.getWeight(settingManager, fatKg));
        item11.setBodyId(StripedStand.getBackgroundByDetail(fatKgStr, context));

        mSelect.add(item11);

        BodyItem item12 = new BodyItem();
        item12.setId(12);
        item12.setName(context.getString(R.string.noFatWeight));
        // The fat-free weight is stored through setHtIdealWeightKg and shown through
        // MyUtil.getWeight without the two-decimal rounding the row uses.
        double noFatWeightStr = (fatRecord.getNofatWeight());
        item12.setHtIdealWeightKg(noFatWeightStr);
        item12.setValue(MyUtil.getWeight(settingManager, noFatWeightStr));
        item12.setImgId(R.mipmap.nofat_weight_new);
        mSelect.add(item12);


        BodyItem item13 = new BodyItem();
        item13.setId(13);
        item13.setName(context.getString(R.string.bodyAge));
        String bodyAge = fatRecord.getBodyAge() + "岁";
        item13.setValue(bodyAge);
        item13.setImgId(R.mipmap.bodyage_new);
        mSelect.add(item13);

        BodyItem item14 = new BodyItem();
        item14.setId(14);
        item14.setName(context.getString(R.string.bodyType));
        // Body type is a label from StripedStand rather than a number.
        String bodyType = StripedStand.getInstance(mContext).getBodyFatType(fatRecord.getBodyType());

        item14.setValue(bodyType);
        item14.setImgId(R.mipmap.bodytype_new);
        mSelect.add(item14);

        BodyItem item15 = new BodyItem();
        item15.setId(15);
        // Standard weight is shown with no grade, as in the row.
        item15.setName(mContext.getString(R.string.idealWeight));
        double standardWeight = fatRecord.getStandardWeight();
        item15.setValue(MyUtil.getWeight(settingManager, standardWeight));
        item15.setImgId(R.mipmap.standard_weight_new);
        mSelect.add(item15);

        BodyItem item16 = new BodyItem();
        item16.setId(16);
        item16.setName(context.getString(R.string.bodyGrade));
        String bodyGrade = fatRecord.getBodyScore() + "分";
        item16.setValue(bodyGrade);
        item16.setImgId(R.mipmap.bodyscore_new);
        mSelect.add(item16);
    }

    /**
     * Handler() binds to the Looper of the thread that builds the adapter, so the adapter must be
     * built on a thread with a Looper. The activity is held weakly, and replies that arrive once
     * it is gone or finishing are dropped. Being an inner class, the handler works on this
     * adapter's list and the record captured when delete was tapped.
     */
    private class PreviewHandler extends Handler {
        /**
         * Only a weak reference is kept, so a queued reply does not keep a closed activity alive.
         */
        private WeakReference<Activity> ref;

        PreviewHandler(Activity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Replies for an activity that is gone or finishing are dropped before they touch the
            // list.
            Activity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // 删除成功
                case 1039:
                    // A null list means there is nothing left to update, so the reply is ignored.
                    if (fatRecordList == null)
                        return;
                    // The uid comes from the record captured when delete was tapped.
                    String uidStr = pendingDeleteBean.getUid() + "";
                    // remove(Object) drops the first element equal to the captured record, so it
                    // works even if rows shifted since the popup opened.
                    fatRecordList.remove(pendingDeleteBean);
                    // The list is redrawn before the local store and other screens are updated.
                    notifyDataSetChanged();
                    // The local copy is deleted by the record uid and the current user's uid from
                    // settings, so the local store matches the server.
                    DataManager.deleteOneFatDataById(uidStr, settingManager.getUid());
                    // These string events tell other screens to reload their recent and curve data
                    // now that the record is gone.
                    EventBus.getDefault().post("REFRESH_TWO_RECENTLY_DATA");
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    ToastUtil.show(mContext, "删除成功!");
                    // When the last record is removed, NO_DATA_MORE is posted so listeners can
                    // show the empty state.
                    if (fatRecordList.isEmpty())
                        EventBus.getDefault().post("NO_DATA_MORE");
                    break;
                // 删除失败
                case 1038:
                    // On failure only a toast is shown; the list and the local store are left
                    // untouched, so the user can try again.
                    ToastUtil.show(mContext, "删除失败,请重试!");
                    break;
                default:
                    break;
            }
        }
    }
}

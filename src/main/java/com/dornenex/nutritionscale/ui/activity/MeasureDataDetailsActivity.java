/*
 * Shows a body-composition report: a header with the weight change since the previous record and
 * the target weight, and a RecyclerView of BodyItem cards built from one weight and impedance
 * reading. findViews styles the toolbar and list, and init reads WEIGHT_DATA and IMPEDANCE_DATA
 * from the intent and passes them to updateBodyData. updateBodyData runs HTPeopleGeneral, fills
 * the shared mSelect list with either seventeen full cards or a four-card fallback, and then
 * loadData rebinds the adapter and header. The same pipeline runs again on an EventBus string
 * event and on history replies delivered to PreviewHandler. onDestroy unregisters from the bus and
 * clears the handler.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldalor.gradationscroll.StatusBarUtil;
import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.BodyAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.BodyItem;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.GlideUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.SystemUtil;
import com.dornenex.nutritionscale.utils.TextUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureDataDetailsActivity extends BaseActivity {

    /**
     * Signed weight change relative to the previous stored record. Its sign picks the up or down
     * wording in loadData. Its absolute value, rounded to two places, fills the difference text.
     */
    private double compareWeight;
    @Bind(R.id.oRVBody)
    RecyclerView oRVBody;
    /**
     * Card list shared by both builders, the adapter and the detail screen. Each updateBodyData
     * call clears and refills it. The whole list, with the tapped index, is passed to
     * BodyFatDetailsActivity.
     */
    private ArrayList<BodyItem> mSelect = new ArrayList<>();
    private BodyAdapter mAdapter;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @Bind(R.id.civ_user_photo)
    ImageView civUserPhoto;

    @Bind(R.id.tv_weight_difference_tip)
    TextView tvWeightDifferenceTip;

    @Bind(R.id.iv_weight_difference_type_img)
    ImageView ivWeightDifferenceTypeImg;

    @Bind(R.id.iv_weight_difference_value)
    TextView ivWeightDifferenceValue;

    @Bind(R.id.tv_target_weight)
    TextView tvTargetWeight;

    @Bind(R.id.tv_weight_change_tip)
    TextView tvWeightChangeTip;

    @Bind(R.id.top_layout)
    RelativeLayout rlayToolbar;

    @Bind(R.id.iv_title_bar_line)
    ImageView ivTitleBarLine;

    @Bind(R.id.tv_weight_unit)
    TextView tvWeightUnit;

    @Bind(R.id.view_bar)
    View view_bar;

    /**
     * Created anew by each showDataLoading call, so closeDataLoading can only reach the dialog
     * from the latest call.
     */
    private ProgressDialog progressDialog;

    /**
     * Receives DataTask replies. Because it is created when the activity is constructed, it uses
     * that thread's looper. onDestroy sets it to null.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * startTs and endTs mark one visible period from onResume to onPause. stayDuration holds that
     * period's length in whole seconds.
     */
    private long startTs;
    private long endTs;
    private long stayDuration = 0;

    /**
     * Weight taken from the launching intent, or 0 when the extra is absent. It is kept so that
     * history replies and refreshes can run the calculator again.
     */
    private double htWeightKg;

    /**
     * Impedance from the intent, or 0 when absent. Refreshes reuse it together with a newer
     * weight.
     */
    private int impedance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_data_details;
    }

    @Override
    public void setupStatusBar() {

    }

    @Override
    protected void findViews() {
        // Guarded because EventBus throws when the same subscriber is registered twice. onDestroy
        // performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // size the placeholder view to the status bar height
        ViewGroup.LayoutParams layoutParams = view_bar.getLayoutParams();
        // The height is the status bar height in pixels. Giving the bar the toolbar's colour makes
        // the two look like one green strip at the top.
        layoutParams.height = StatusBarUtil.getStateBarHeight(this);
        view_bar.setLayoutParams(layoutParams);
        view_bar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));
        rlayToolbar.setBackgroundColor(getResources().getColor(R.color.col_54c27b));


        // A fixed size lets RecyclerView skip measuring itself again when the contents change.
        // With nested scrolling disabled, the list does not take scroll gestures as a nested
        // child.
        oRVBody.setHasFixedSize(true);
        oRVBody.setNestedScrollingEnabled(false);

        tv_title.setText(getString(R.string.body_data));
        tv_title.setTextColor(getResources().getColor(android.R.color.white));
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.mipmap.yyys_btn_back);

        iv_right_icon.setImageResource(R.mipmap.body_7);
    }


    /**
     * Loads the data after the views are set up. The header comes from stored records and
     * settings, and the card list from the intent extras.
     */
    @Override
    protected void init() {

        ivTitleBarLine.setVisibility(View.GONE);
        setHeadIcon();

        // The previous-record difference is looked up by the user id from settings. The same three
        // steps are repeated in onRefreshBodyFatData and updataNetData.
        String uid = settingManager.getUid();
        compareWeight = DataManager.getRecentlyCompareWeightByUid(uid);
        // The magnitude is formatted with the pattern 0.00 and parsed back to a double. The header
        // therefore gets a value rounded to two places rather than the raw double. The sign is
        // dropped here, and only loadData looks at it.
        String weightDifference = TextUtils.formatFloat(
                (float) Math.abs(compareWeight), "0.00");
        MyUtil.setHomeWeightData(this, Double.parseDouble(weightDifference),
                ivWeightDifferenceValue, tvWeightUnit, settingManager);
        float weightValue = MyUtil.getWeightValue(settingManager, settingManager.getTargetWeight());

        // A unit setting of 0 uses the target_weight format, and any other value uses
        // target_weight_jin. Both receive the converted target weight as text.
        if (settingManager.getWeightUnit() == 0) {
            tvTargetWeight.setText(String.format(getString(R.string.target_weight), weightValue + ""));
        } else {
            tvTargetWeight.setText(String.format(getString(R.string.target_weight_jin), weightValue + ""));
        }

        // Both extras default to 0 when the launcher leaves them out. A weight of 0 still flows
        // through the calculator and the level lookups.
        htWeightKg = getIntent().getDoubleExtra("WEIGHT_DATA", 0);
        impedance = getIntent().getIntExtra("IMPEDANCE_DATA", 0);

        LogUtil.e("**htWeightKg***" + htWeightKg + "***impedance**" + impedance);
        // Passing a null bean makes the builders read every value from the calculator instead of
        // from a stored record.
        updateBodyData(htWeightKg, impedance, null);


    }


    /**
     * Constructs HTPeopleGeneral from the given weight and impedance, plus height, sex and age
     * from settings. When getBodyfatParameters returns 0, initBodyIndex builds all seventeen
     * cards; any other result uses initBodyIndexError's four cards. That choice always comes from
     * the calculator, even when bean is given. When bean is not null, it supplies the card values
     * instead of the calculator. loadData runs last so the header and adapter show the new list.
     */
    private void updateBodyData(double htWeightKg, int impedance, HistoricalResult.ObjBean.ListBean bean) {
        HTPeopleGeneral generalInfo = new HTPeopleGeneral(htWeightKg, settingManager.getHeight(),
                settingManager.getSex(), settingManager.getAge(), impedance);
        if (generalInfo.getBodyfatParameters() == 0) {
            initBodyIndex(generalInfo, bean);
        } else {
            initBodyIndexError(generalInfo, bean);
        }
        loadData();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, which allows the view updates below.
     * Every string other than REFRESH_TWO_RECENTLY_DATA is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBodyFatData(String event) {
        if (event.equals("REFRESH_TWO_RECENTLY_DATA")) {
            compareWeight = DataManager.getRecentlyCompareWeightByUid(settingManager.getUid());
            String weightDifference = TextUtils.formatFloat(
                    (float) Math.abs(compareWeight), "0.00");
            MyUtil.setHomeWeightData(this, Double.parseDouble(weightDifference),
                    ivWeightDifferenceValue, tvWeightUnit, settingManager);

            // When no recent records exist, only the header difference is refreshed and the cards
            // stay as they were.
            List<HistoricalResult.ObjBean.ListBean> listBeen =
                    DataManager.get7NewlyWeightByUid(settingManager.getUid());
            if (listBeen != null && !listBeen.isEmpty()) {
                List<HistoricalResult.ObjBean.ListBean> tempList = DataUtil.sort(listBeen);
                // Uses the last element after sorting, so which record is chosen depends on
                // DataUtil.sort's order. Only its weight is used, combined with the impedance from
                // the intent, and bean stays null.
                HistoricalResult.ObjBean.ListBean bean = tempList.get(tempList.size() - 1);
                updateBodyData(bean.getWeightKg(), impedance, null);
            }
        }

    }

    /**
     * Updates the direction wording and icon from the sign of compareWeight, then installs a fresh
     * adapter over mSelect. A difference of exactly 0 counts as a rise, because the test is >= 0.
     */
    private void loadData() {
        if (compareWeight >= 0) {
            // Each view is null-checked because the binder's unbind sets these fields to null.
            if (tvWeightChangeTip != null) tvWeightChangeTip.setText(R.string.weight_difference_tip3);
            if (ivWeightDifferenceTypeImg != null)
                ivWeightDifferenceTypeImg.setImageResource(R.mipmap.stsj_ic_up);
            // The user's name is placed before a fixed message, with a different message for each
            // direction.
            if (tvWeightDifferenceTip != null)
                tvWeightDifferenceTip.setText(settingManager.getUserName()
                        + "\u60a8\u7684\u4f53\u91cd\u6bd4\u4e0a\u6b21\u4e0a\u5347\u4e86");

        } else {
            if (tvWeightChangeTip != null) tvWeightChangeTip.setText(R.string.weight_difference_tip2);
            if (ivWeightDifferenceTypeImg != null)
                ivWeightDifferenceTypeImg.setImageResource(R.mipmap.stsj_ic_down);
            if (tvWeightDifferenceTip != null)
                tvWeightDifferenceTip.setText(settingManager.getUserName()
                        + "\u60a8\u7684\u4f53\u91cd\u6bd4\u4e0a\u6b21\u4e0b\u964d\u4e86");

        }

        // A new adapter is created on each call even though mSelect is the same list object.
        // Setting it on the RecyclerView makes every card bind again.
        mAdapter = new BodyAdapter(this, mSelect);
        if (oRVBody != null) {
            oRVBody.setAdapter(mAdapter);
        }

        // The item click listener is attached only when there is at least one card. mSelect itself
        // is set when the field is declared and is only ever cleared.
        if (mAdapter != null && mSelect != null && !mSelect.isEmpty()) {

            mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MeasureDataDetailsActivity.this, BodyFatDetailsActivity.class);
                    // putParcelableArrayListExtra requires BodyItem to be Parcelable. The position
                    // passed is the index of the tapped card within mSelect.
                    intent.putParcelableArrayListExtra("BODY_FAT_DETAIL", mSelect);
                    intent.putExtra("BODY_FAT_CURRENT", position);
                    startActivity(intent);
                }
            });

        }

    }

    /**
     * Each call replaces the field with a new dialog, so closeDataLoading can only dismiss the
     * most recent one.
     */
    private void showDataLoading() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.measure_data_detail_loading));
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. onPause, onDestroy and each of
     * the three handled message codes call it.
     */
    private void closeDataLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns before showing the dialog when there is no network, so no request is sent and the
     * current cards stay. Otherwise it requests rows 0 to 65535 for the given uid, using the keys
     * as written, and the reply reaches PreviewHandler through mHandler.
     */
    private void getHistoryData(String uid) {

        if (!SystemUtil.isNetworkAvailable(this)) {
            return;
        }

        showDataLoading();

        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("starRow", "0");
        map.put("endRow", "65535");

        DataTask.getHistoricalData(CommonData.SELECT_HISTORICAL_DATA, map, mHandler);
    }

    /**
     * Shows the user's photo, or a default avatar by sex when none is set.
     */
    private void setHeadIcon() {
        // A sex value of 1 picks nan_select and any other value picks nu_select. Any exception,
        // whether from the settings read or from Glide, is only printed, so init continues to the
        // header data.
        try {
            String headPortraitPath = settingManager.getImageUrl();
            if (!android.text.TextUtils.isEmpty(headPortraitPath)) {
                Glide.with(this).load(headPortraitPath).apply(GlideUtil.getHeadOptions(settingManager)).into(civUserPhoto);
            } else {
                civUserPhoto.setImageResource(settingManager.getSex() == 1 ? R.mipmap.nan_select : R.mipmap.nu_select);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The timer is reset each time the screen becomes visible, so each onPause reports only
        // the latest visible period.
        stayDuration = 0;
        startTs = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any loading dialog is dismissed on pause, so it is not left showing over another screen.
        closeDataLoading();

        endTs = System.currentTimeMillis();
        // Integer division truncates to whole seconds: 2500 ms gives 2, and anything under 1000 ms
        // gives 0.
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> contentMap = new HashMap<>();
        // Locale.US keeps the digits ASCII whatever the device locale. clickEventCallBack is
        // inherited, since it is not declared here.
        contentMap.put("duration", String.format(Locale.US, "%d", stayDuration));

        clickEventCallBack("ST07_LATEST_REPORT_DURATION", contentMap);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no refresh event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        closeDataLoading();
        // Pending replies are dropped so handleMessage cannot rebuild views after destruction.
        // removeCallbacksAndMessages(null) removes every message and runnable, not only the three
        // codes. After this, mHandler is null.
        if (mHandler != null) {
            mHandler.removeMessages(1039);
            mHandler.removeMessages(1038);
            mHandler.removeMessages(-1);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Clears mSelect and appends seventeen cards with ids 0 to 16 in display order. With a null
     * bean the values come from the calculator; otherwise they come from the stored record, with
     * age and height taken from settings when not positive. Each card except ids 12 to 16 gets a
     * level string from StripedStand and a background chosen from that level.
     */
    private void initBodyIndex(HTPeopleGeneral generalInfo, HistoricalResult.ObjBean.ListBean bean) {

        // Clearing first makes repeated refreshes replace the cards instead of adding to them.
        mSelect.clear();

        if (bean == null) {
            int age = 0;

            // Age and height fall back to settings when the calculator reports zero or less, so
            // the level lookups never get a non-positive age or height from it.
            if (generalInfo.htAge <= 0) {
                age = settingManager.getAge();
            } else {
                age = generalInfo.htAge;
            }
            int htSex = generalInfo.htSex;
            double htHeightCm = 0;
            if (generalInfo.htHeightCm <= 0) {
                htHeightCm = settingManager.getHeight();
            } else {
                htHeightCm = generalInfo.htHeightCm;
            }
            double htWeightKg = generalInfo.htWeightKg;
            BodyItem weight = new BodyItem();
            weight.setId(0);
            weight.setName(getString(R.string.weight));
            // weightLevel_new takes the height as a float, hence the cast. The display text and
            // the raw kilograms are stored on the card separately.
            String weightIndex = StripedStand.getInstance(this).weightLevel_new(htSex, (float) htHeightCm, htWeightKg);
            weight.setBodyIndex(weightIndex);
            weight.setValue(MyUtil.getWeight(settingManager, htWeightKg));
            weight.setImgId(R.mipmap.weight_new);
            weight.setHtWeightKg(generalInfo.htWeightKg);
            weight.setHtSex(htSex);
            weight.setHtHeightCm(htHeightCm);
            weight.setBodyId(StripedStand.getBackgroundByDetail(weightIndex, this));
            LogUtil.e("*******weight-->" + weight);

            mSelect.add(weight);


            // BMI
            BodyItem bmi = new BodyItem();
            bmi.setId(1);
            bmi.setName(getString(R.string.upper_bmi));
            double bmiValue = generalInfo.htBMI;
            // BMI is kg/m², and because height is in cm the result is multiplied by 10000. For
            // example, 70 kg at 175 cm gives 70 / 30625 * 10000 ≈ 22.86. This runs only when the
            // calculator's BMI is zero or less. A height of 0 would make the result infinite or
            // NaN.
            if (bmiValue <= 0) {
                bmiValue = htWeightKg / (htHeightCm * htHeightCm) * 10000;
            }
            bmi.setHtBMI(bmiValue);
            String bmiIndex = StripedStand.getInstance(this).bmiLevel(bmiValue);
            bmi.setBodyIndex(bmiIndex);
            // Locale.UK fixes a dot as the decimal separator, so 22.857 shows as 22.9 on every
            // device.
            bmi.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            bmi.setImgId(R.mipmap.bmi_new);
            bmi.setBodyId(StripedStand.getBackgroundByDetail(bmiIndex, this));
            mSelect.add(bmi);

            // BMR
            BodyItem bmr = new BodyItem();
            bmr.setHtSex(htSex);
            bmr.setHtAge(age);
            bmr.setHtHeightCm(htHeightCm);
            bmr.setHtWeightKg(htWeightKg);
            bmr.setHtBMR(generalInfo.htBMR);
            bmr.setId(2);
            bmr.setName(getString(R.string.bmr));
            String bmrIndex = StripedStand.getInstance(this).bmrLevel(htSex, age, htWeightKg, generalInfo.htBMR);
            bmr.setBodyIndex(bmrIndex);
            // The calculator's BMR is concatenated unformatted with the kcal string, while the
            // stored-record branch formats it to one decimal.
            bmr.setValue(generalInfo.htBMR + getString(R.string.kcal));
            bmr.setImgId(R.mipmap.bmr_new);
            bmr.setBodyId(StripedStand.getBackgroundByDetail(bmrIndex, this));
            mSelect.add(bmr);


            BodyItem water = new BodyItem();
            water.setId(3);
            water.setName(getString(R.string.water));
            water.setHtSex(htSex);
            water.setHtWaterPercentage(generalInfo.htWaterPercentage);
            double waterValue = generalInfo.htWaterPercentage;
            String waterIndex = StripedStand.getInstance(this).waterLevel_new(htSex, waterValue);
            water.setBodyIndex(waterIndex);
            water.setValue(String.format(Locale.UK, "%.1f", waterValue) + "%");
            water.setImgId(R.mipmap.water_new);
            water.setBodyId(StripedStand.getBackgroundByDetail(waterIndex, this));
            mSelect.add(water);


            BodyItem fat = new BodyItem();
            fat.setId(4);
            fat.setHtSex(htSex);
            fat.setHtAge(age);
            fat.setHtBodyfatPercentage(generalInfo.htBodyfatPercentage);
            fat.setName(getString(R.string.fat));
            String fatIndex = StripedStand.getInstance(this).bftLevel_new(htSex, age, generalInfo.htBodyfatPercentage);
            fat.setBodyIndex(fatIndex);
            fat.setValue(String.format(Locale.UK, "%.1f", generalInfo.htBodyfatPercentage) + "%");
            fat.setImgId(R.mipmap.fat_new);
            fat.setBodyId(StripedStand.getBackgroundByDetail(fatIndex, this));
            mSelect.add(fat);


            BodyItem muscle = new BodyItem();
            muscle.setId(5);
            muscle.setHtSex(htSex);
            muscle.setHtHeightCm(htHeightCm);
            muscle.setHtMuscleKg(generalInfo.htMuscleKg);
            muscle.setName(getString(R.string.muscle));
            String muscleIndex = StripedStand.getInstance(this).muscleLevel_new(htSex, htHeightCm, generalInfo.htMuscleKg);
            muscle.setBodyIndex(muscleIndex);
            muscle.setValue(MyUtil.getWeight(settingManager, generalInfo.htMuscleKg));
            muscle.setImgId(R.mipmap.muscle_new);
            muscle.setBodyId(StripedStand.getBackgroundByDetail(muscleIndex, this));
            mSelect.add(muscle);

            BodyItem vfal = new BodyItem();
            vfal.setId(6);
            vfal.setHtVFAL(generalInfo.htVFAL);
            vfal.setName(getString(R.string.visceral_fat));
            String vfalIndex = StripedStand.getInstance(this).visceralLevel(generalInfo.htVFAL);
            vfal.setBodyIndex(vfalIndex);
            vfal.setValue(generalInfo.htVFAL + "");
            vfal.setImgId(R.mipmap.vfal_new);
            vfal.setBodyId(StripedStand.getBackgroundByDetail(vfalIndex, this));
            mSelect.add(vfal);

            BodyItem bone = new BodyItem();
            bone.setId(7);
            bone.setHtSex(htSex);
            bone.setHtBoneKg(generalInfo.htBoneKg);
            bone.setHtWeightKg(htWeightKg);
            // The bone card also carries the BMI chosen above, including the recomputed value when
            // the calculator gave none.
            double boneBMI = bmiValue;
            bone.setHtBMI(boneBMI);
            bone.setName(getString(R.string.bone));
            String boneIndex = StripedStand.getInstance(this).boneLevel_new(htSex, generalInfo.htWeightKg, generalInfo.htBoneKg);
            bone.setBodyIndex(boneIndex);
            bone.setValue(MyUtil.getWeight(settingManager, generalInfo.htBoneKg));
            bone.setImgId(R.mipmap.bone_new);
            bone.setBodyId(StripedStand.getBackgroundByDetail(boneIndex, this));
            mSelect.add(bone);

            BodyItem protein = new BodyItem();
            protein.setId(8);
            protein.setName(getString(R.string.protein));
            protein.setHtSex(htSex);
            protein.setHtProteinPercentage(generalInfo.htProteinPercentage);
            String proteinIndex = StripedStand.getInstance(this).getProtein(generalInfo.htProteinPercentage);
            protein.setBodyIndex(proteinIndex);
            protein.setValue(String.format(Locale.UK, "%.1f", generalInfo.htProteinPercentage) + "%");
            protein.setImgId(R.mipmap.protein_new);
            protein.setBodyId(StripedStand.getBackgroundByDetail(proteinIndex, this));
            mSelect.add(protein);

            BodyItem obeLevel = new BodyItem();
            obeLevel.setId(9);
            obeLevel.setHtBMI(bmiValue);
            obeLevel.setName(getString(R.string.obeLevel));
            // The obesity card uses the same BMI for both its level and its displayed value.
            String obeLevelIndex = StripedStand.getObsLevelDetail(this, bmiValue);
            obeLevel.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            obeLevel.setBodyIndex(obeLevelIndex);
            obeLevel.setImgId(R.mipmap.obs_new);
            obeLevel.setBodyId(StripedStand.getBackgroundByDetail(obeLevelIndex, this));
            mSelect.add(obeLevel);


            // subcutaneous fat is estimated as two thirds of the body fat percentage
            BodyItem subFat = new BodyItem();
            subFat.setId(10);
            subFat.setHtSex(htSex);
            // For example, 24% body fat gives 16.0%. The value is stored on the card through
            // setHtBMI.
            subFat.setHtBMI(generalInfo.htBodyfatPercentage * 2.0 / 3.0);
            subFat.setName(getString(R.string.subFat));
            String subFatIndex = StripedStand.getInstance(this).subFatLevel(htSex, generalInfo.htBodyfatPercentage * 2.0 / 3.0);
            subFat.setBodyIndex(subFatIndex);
            subFat.setValue(String.format(Locale.UK, "%.1f", generalInfo.htBodyfatPercentage * 2.0 / 3.0) + "%");
            subFat.setImgId(R.mipmap.sub_fat_new);
            subFat.setBodyId(StripedStand.getBackgroundByDetail(subFatIndex, this));
            mSelect.add(subFat);


            BodyItem bodyfatKg = new BodyItem();
            bodyfatKg.setId(11);
            bodyfatKg.setHtSex(htSex);
            bodyfatKg.setHtAge(age);
            bodyfatKg.setHtWeightKg(htWeightKg);
            bodyfatKg.setHtBodyfatPercentage(generalInfo.htBodyfatPercentage);
            bodyfatKg.setName(getString(R.string.body_data_item_fatkg));
            // Fat mass is the percentage times the weight divided by 100, so 25% of 80 kg gives 20
            // kg. bfatKgLevel reads sex and age back from the card just set.
            double kg = generalInfo.htBodyfatPercentage * htWeightKg * 0.01;
            bodyfatKg.setHtBodyfatKg(kg);
            String bodyfatKgIndex = StripedStand.getInstance(this).bfatKgLevel(bodyfatKg.getHtSex(), bodyfatKg.getHtAge(), kg, htWeightKg);
            bodyfatKg.setBodyIndex(bodyfatKgIndex);
            bodyfatKg.setValue(MyUtil.getWeight(settingManager, kg));
            bodyfatKg.setImgId(R.mipmap.stsj_ic_zfl);
            bodyfatKg.setBodyId(StripedStand.getBackgroundByDetail(bodyfatKgIndex, this));
            mSelect.add(bodyfatKg);

            // fat-free weight = weight * (1 - body fat percentage)
            BodyItem noFatWeight = new BodyItem();
            noFatWeight.setId(12);
            noFatWeight.setName(getString(R.string.noFatWeight));
            // For example, 80 kg at 25% gives 80 * 0.75 = 60 kg, stored through
            // setHtIdealWeightKg. Ids 12 to 16 get no level or background.
            double newIdealWeightKg = htWeightKg * (1 - generalInfo.htBodyfatPercentage / 100);
            noFatWeight.setHtIdealWeightKg(newIdealWeightKg);
            noFatWeight.setValue(MyUtil.getWeight(settingManager, newIdealWeightKg));
            noFatWeight.setImgId(R.mipmap.nofat_weight_new);
            mSelect.add(noFatWeight);

            BodyItem bodyAge = new BodyItem();
            bodyAge.setId(13);
            bodyAge.setName(getString(R.string.bodyAge));
            // A fixed suffix is appended to the calculator's body-age number.
            bodyAge.setValue(generalInfo.htBodyAge + "\u5c81");
            bodyAge.setImgId(R.mipmap.bodyage_new);
            mSelect.add(bodyAge);

            BodyItem bodyType = new BodyItem();
            bodyType.setId(14);
            bodyType.setName(getString(R.string.bodyType));
            String bodyTypeStr = StripedStand.getInstance(this).getBodyFatType(generalInfo.htBodyType);
            bodyType.setValue(bodyTypeStr);
            bodyType.setImgId(R.mipmap.bodytype_new);
            mSelect.add(bodyType);

            // standard weight from a BMI of 21.75
            BodyItem idealWeight = new BodyItem();
            idealWeight.setId(15);
            idealWeight.setName(getString(R.string.idealWeight));
            // For example, 175 cm gives 175 * 21.75 * 175 / 10000 ≈ 66.6 kg, which is then shown
            // in the user's unit.
            double idealWeightKg = htHeightCm * 21.75 * htHeightCm / 10000.0;
            idealWeight.setValue(MyUtil.getWeight(settingManager, idealWeightKg));
            idealWeight.setImgId(R.mipmap.standard_weight_new);
            mSelect.add(idealWeight);

            BodyItem bodyScore = new BodyItem();
            bodyScore.setId(16);
            bodyScore.setName(getString(R.string.bodyGrade));
            bodyScore.setValue(generalInfo.htBodyScore + "\u5206");
            bodyScore.setImgId(R.mipmap.bodyscore_new);
            mSelect.add(bodyScore);
        } else {
            // Same card order, ids and level lookups as the calculator branch. Wherever that
            // branch derives a value, this one reads the record's own field instead: metabolize,
            // subFat, nofatWeight and standardWeight.
            int age = 0;

            if (bean.getAge() <= 0) {
                age = settingManager.getAge();
            } else {
                age = bean.getAge();
            }
            // Sex is taken from the record with no settings fallback, unlike age and height.
            int htSex = bean.getSex();
            double htHeightCm = 0;
            if (bean.getHeight() <= 0) {
                htHeightCm = settingManager.getHeight();
            } else {
                htHeightCm = bean.getHeight();
            }
            double htWeightKg = bean.getWeightKg();
            BodyItem weight = new BodyItem();
            weight.setId(0);
            weight.setName(getString(R.string.weight));
            String weightIndex = StripedStand.getInstance(this).weightLevel_new(htSex, (float) htHeightCm, htWeightKg);
            weight.setBodyIndex(weightIndex);
            weight.setValue(MyUtil.getWeight(settingManager, htWeightKg));
            weight.setImgId(R.mipmap.weight_new);
            weight.setHtWeightKg(htWeightKg);
            weight.setHtSex(htSex);
            weight.setHtHeightCm(htHeightCm);
            weight.setBodyId(StripedStand.getBackgroundByDetail(weightIndex, this));
            LogUtil.e("*******weight-->" + weight);

            mSelect.add(weight);


            // BMI
            BodyItem bmi = new BodyItem();
            bmi.setId(1);
            bmi.setName(getString(R.string.upper_bmi));
            // A stored BMI of zero or less is recomputed from weight and height with the same
            // kg/m² formula.
            double bmiValue = bean.getBmi();
            if (bmiValue <= 0) {
                bmiValue = htWeightKg / (htHeightCm * htHeightCm) * 10000;
            }
            bmi.setHtBMI(bmiValue);
            String bmiIndex = StripedStand.getInstance(this).bmiLevel(bmiValue);
            bmi.setBodyIndex(bmiIndex);
            bmi.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            bmi.setImgId(R.mipmap.bmi_new);
            bmi.setBodyId(StripedStand.getBackgroundByDetail(bmiIndex, this));
            mSelect.add(bmi);

            // BMR
            BodyItem bmr = new BodyItem();
            bmr.setHtSex(htSex);
            bmr.setHtAge(age);
            bmr.setHtHeightCm(htHeightCm);
            bmr.setHtWeightKg(htWeightKg);

            bmr.setId(2);
            bmr.setName(getString(R.string.bmr));
            String bmrIndex = StripedStand.getInstance(this).bmrLevel(htSex, age, htWeightKg, bean.getMetabolize());
            bmr.setBodyIndex(bmrIndex);
            // The card's BMR field takes an int, so the record's value is truncated (for example,
            // 1523.8 becomes 1523), while the displayed text keeps one decimal.
            bmr.setHtBMR((int) bean.getMetabolize());
            bmr.setValue(String.format(Locale.UK, "%.1f", bean.getMetabolize()) + getString(R.string.kcal));
            bmr.setImgId(R.mipmap.bmr_new);
            bmr.setBodyId(StripedStand.getBackgroundByDetail(bmrIndex, this));
            mSelect.add(bmr);


            BodyItem water = new BodyItem();
            water.setId(3);
            water.setName(getString(R.string.water));
            water.setHtSex(htSex);
            water.setHtWaterPercentage(bean.getWatercontent());
            double waterValue = bean.getWatercontent();
            String waterIndex = StripedStand.getInstance(this).waterLevel_new(htSex, waterValue);
            water.setBodyIndex(waterIndex);
            water.setValue(String.format(Locale.UK, "%.1f", waterValue) + "%");
            water.setImgId(R.mipmap.water_new);
            water.setBodyId(StripedStand.getBackgroundByDetail(waterIndex, this));
            mSelect.add(water);


            BodyItem fat = new BodyItem();
            fat.setId(4);
            fat.setHtSex(htSex);
            fat.setHtAge(age);
            fat.setHtBodyfatPercentage(bean.getFat());
            fat.setName(getString(R.string.fat));
            String fatIndex = StripedStand.getInstance(this).bftLevel_new(htSex, age, bean.getFat());
            fat.setBodyIndex(fatIndex);
            fat.setValue(String.format(Locale.UK, "%.1f", bean.getFat()) + "%");
            fat.setImgId(R.mipmap.fat_new);
            fat.setBodyId(StripedStand.getBackgroundByDetail(fatIndex, this));
            mSelect.add(fat);


            BodyItem muscle = new BodyItem();
            muscle.setId(5);
            muscle.setHtSex(htSex);
            muscle.setHtHeightCm(htHeightCm);
            muscle.setHtMuscleKg(bean.getMuscle());
            muscle.setName(getString(R.string.muscle));
            String muscleIndex = StripedStand.getInstance(this).muscleLevel_new(htSex, htHeightCm, bean.getMuscle());
            muscle.setBodyIndex(muscleIndex);
            muscle.setValue(MyUtil.getWeight(settingManager, bean.getMuscle()));
            muscle.setImgId(R.mipmap.muscle_new);
            muscle.setBodyId(StripedStand.getBackgroundByDetail(muscleIndex, this));
            mSelect.add(muscle);

            BodyItem vfal = new BodyItem();
            vfal.setId(6);
            vfal.setHtVFAL(bean.getVisceralfat());
            vfal.setName(getString(R.string.visceral_fat));
            String vfalIndex = StripedStand.getInstance(this).visceralLevel(bean.getVisceralfat());
            vfal.setBodyIndex(vfalIndex);
            vfal.setValue(bean.getVisceralfat() + "");
            vfal.setImgId(R.mipmap.vfal_new);
            vfal.setBodyId(StripedStand.getBackgroundByDetail(vfalIndex, this));
            mSelect.add(vfal);

            BodyItem bone = new BodyItem();
            bone.setId(7);
            bone.setHtSex(htSex);
            bone.setHtBoneKg(bean.getBones());
            bone.setHtWeightKg(htWeightKg);
            double boneBMI = bmiValue;
            bone.setHtBMI(boneBMI);
            bone.setName(getString(R.string.bone));
            // Passes the record's weight directly, which is the same value held in htWeightKg.
            String boneIndex = StripedStand.getInstance(this).boneLevel_new(htSex, bean.getWeightKg(), bean.getBones());
            bone.setBodyIndex(boneIndex);
            bone.setValue(MyUtil.getWeight(settingManager, bean.getBones()));
            bone.setImgId(R.mipmap.bone_new);
            bone.setBodyId(StripedStand.getBackgroundByDetail(boneIndex, this));
            mSelect.add(bone);

            BodyItem protein = new BodyItem();
            protein.setId(8);
            protein.setName(getString(R.string.protein));
            protein.setHtSex(htSex);
            protein.setHtProteinPercentage(bean.getProtein());
            String proteinIndex = StripedStand.getInstance(this).getProtein(bean.getProtein());
            protein.setBodyIndex(proteinIndex);
            protein.setValue(String.format(Locale.UK, "%.1f", bean.getProtein()) + "%");
            protein.setImgId(R.mipmap.protein_new);
            protein.setBodyId(StripedStand.getBackgroundByDetail(proteinIndex, this));
            mSelect.add(protein);

            BodyItem obeLevel = new BodyItem();
            obeLevel.setId(9);
            obeLevel.setHtBMI(bmiValue);
            obeLevel.setName(getString(R.string.obeLevel));
            String obeLevelIndex = StripedStand.getObsLevelDetail(this, bmiValue);
            obeLevel.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            obeLevel.setBodyIndex(obeLevelIndex);
            obeLevel.setImgId(R.mipmap.obs_new);
            obeLevel.setBodyId(StripedStand.getBackgroundByDetail(obeLevelIndex, this));
            mSelect.add(obeLevel);


            BodyItem subFat = new BodyItem();
            subFat.setId(10);
            subFat.setHtSex(htSex);
            // The record's subFat percentage is stored through setHtBMI, as in the calculator
            // branch.
            subFat.setHtBMI(bean.getSubFat());
            subFat.setName(getString(R.string.subFat));
            String subFatIndex = StripedStand.getInstance(this).subFatLevel(htSex, bean.getSubFat());
            subFat.setBodyIndex(subFatIndex);
            subFat.setValue(String.format(Locale.UK, "%.1f", bean.getSubFat()) + "%");
            subFat.setImgId(R.mipmap.sub_fat_new);
            subFat.setBodyId(StripedStand.getBackgroundByDetail(subFatIndex, this));
            mSelect.add(subFat);


            BodyItem bodyfatKg = new BodyItem();
            bodyfatKg.setId(11);
            bodyfatKg.setHtSex(htSex);
            bodyfatKg.setHtAge(age);
            bodyfatKg.setHtWeightKg(htWeightKg);
            bodyfatKg.setHtBodyfatPercentage(bean.getFat());
            bodyfatKg.setName(getString(R.string.body_data_item_fatkg));
            // Same fat-mass formula as above, applied to the record's fat percentage and weight.
            double kg = bean.getFat() * htWeightKg * 0.01;
            bodyfatKg.setHtBodyfatKg(kg);
            String bodyfatKgIndex = StripedStand.getInstance(this).bfatKgLevel(bodyfatKg.getHtSex(), bodyfatKg.getHtAge(), kg, htWeightKg);
            bodyfatKg.setBodyIndex(bodyfatKgIndex);
            bodyfatKg.setValue(MyUtil.getWeight(settingManager, kg));
            bodyfatKg.setImgId(R.mipmap.stsj_ic_zfl);
            bodyfatKg.setBodyId(StripedStand.getBackgroundByDetail(bodyfatKgIndex, this));
            mSelect.add(bodyfatKg);

            // fat-free weight, rounded to one decimal before unit conversion
            BodyItem noFatWeight = new BodyItem();
            noFatWeight.setId(12);
            noFatWeight.setName(getString(R.string.noFatWeight));
            noFatWeight.setHtIdealWeightKg(bean.getNofatWeight());
            // Locale.US matters here because the string is parsed back with Double.parseDouble,
            // which expects a dot. For example, 59.96 becomes 60.0.
            String tempNofatWeight = String.format(Locale.US, "%.1f", bean.getNofatWeight());
            noFatWeight.setValue(MyUtil.getWeight(settingManager, Double.parseDouble(tempNofatWeight)));
            noFatWeight.setImgId(R.mipmap.nofat_weight_new);
            mSelect.add(noFatWeight);

            BodyItem bodyAge = new BodyItem();
            bodyAge.setId(13);
            bodyAge.setName(getString(R.string.bodyAge));
            bodyAge.setValue(bean.getBodyAge() + "\u5c81");
            bodyAge.setImgId(R.mipmap.bodyage_new);
            mSelect.add(bodyAge);

            BodyItem bodyType = new BodyItem();
            bodyType.setId(14);
            bodyType.setName(getString(R.string.bodyType));
            String bodyTypeStr = StripedStand.getInstance(this).getBodyFatType(bean.getBodyType());
            bodyType.setValue(bodyTypeStr);
            bodyType.setImgId(R.mipmap.bodytype_new);
            mSelect.add(bodyType);

            BodyItem idealWeight = new BodyItem();
            idealWeight.setId(15);
            idealWeight.setName(getString(R.string.idealWeight));
            // The standard weight is read from the record instead of the 21.75 formula.
            double idealWeightKg = bean.getStandardWeight();
            idealWeight.setValue(MyUtil.getWeight(settingManager, idealWeightKg));
            idealWeight.setImgId(R.mipmap.standard_weight_new);
            mSelect.add(idealWeight);

            BodyItem bodyScore = new BodyItem();
            bodyScore.setId(16);
            bodyScore.setName(getString(R.string.bodyGrade));
            bodyScore.setValue(bean.getBodyScore() + "\u5206");
            bodyScore.setImgId(R.mipmap.bodyscore_new);
            mSelect.add(bodyScore);
        }
    }

    /**
     * Fallback when the body fat parameters could not be computed: only weight-based items are shown.
     */
    private void initBodyIndexError(HTPeopleGeneral generalInfo, HistoricalResult.ObjBean.ListBean bean) {

        // Builds four cards — weight, BMI, obesity level and standard weight — with ids -1, 0, 1
        // and 2 rather than the 0 to 16 used by the full list. Code that reads ids must allow for
        // both numberings. Both branches apply the same settings fallbacks for age and height as
        // initBodyIndex.
        mSelect.clear();

        if (bean == null) {

            int age = 0;
            if (generalInfo.htAge <= 0) {
                age = settingManager.getAge();
            } else {
                age = generalInfo.htAge;
            }

            int htSex = generalInfo.htSex;
            double htHeightCm = 0;
            if (generalInfo.htHeightCm <= 0) {
                htHeightCm = settingManager.getHeight();
            } else {
                htHeightCm = generalInfo.htHeightCm;
            }
            double htWeightKg = generalInfo.htWeightKg;
            BodyItem weight = new BodyItem();
            weight.setId(-1);
            weight.setName(getString(R.string.weight));
            String weightIndex = StripedStand.getInstance(this).weightLevel_new(htSex, (float) htHeightCm, htWeightKg);
            weight.setBodyIndex(weightIndex);
            weight.setValue(MyUtil.getWeight(settingManager, htWeightKg));
            weight.setImgId(R.mipmap.weight_new);
            weight.setHtWeightKg(generalInfo.htWeightKg);
            weight.setHtSex(htSex);
            weight.setHtHeightCm(htHeightCm);
            weight.setBodyId(StripedStand.getBackgroundByDetail(weightIndex, this));

            mSelect.add(weight);


            // BMI
            BodyItem bmi = new BodyItem();
            bmi.setId(0);
            bmi.setName(getString(R.string.upper_bmi));
            double bmiValue = generalInfo.htBMI;
            // BMI falls back to kg/m² * 10000, the same as in the full list.
            if (bmiValue <= 0) {
                bmiValue = htWeightKg / (htHeightCm * htHeightCm) * 10000;
            }
            bmi.setHtBMI(bmiValue);
            String bmiIndex = StripedStand.getInstance(this).bmiLevel(bmiValue);
            bmi.setBodyIndex(bmiIndex);
            bmi.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            bmi.setImgId(R.mipmap.bmi_new);
            bmi.setBodyId(StripedStand.getBackgroundByDetail(bmiIndex, this));
            mSelect.add(bmi);

            BodyItem obeLevel = new BodyItem();
            obeLevel.setId(1);
            obeLevel.setHtBMI(bmiValue);
            obeLevel.setName(getString(R.string.obeLevel));
            String obeLevelIndex = StripedStand.getObsLevelDetail(this, bmiValue);
            obeLevel.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            obeLevel.setImgId(R.mipmap.obs_new);
            obeLevel.setBodyIndex(obeLevelIndex);
            obeLevel.setBodyId(StripedStand.getBackgroundByDetail(obeLevelIndex, this));
            mSelect.add(obeLevel);


            BodyItem noFatWeight = new BodyItem();
            noFatWeight.setId(2);
            noFatWeight.setName(getString(R.string.idealWeight));
            // Same standard-weight formula as the full list: 160 cm gives 21.75 * 160 * 160 /
            // 10000 = 55.68 kg.
            double idealWeightKg = 21.75 * htHeightCm * htHeightCm / 10000.0;
            noFatWeight.setValue(MyUtil.getWeight(settingManager, idealWeightKg));
            noFatWeight.setImgId(R.mipmap.standard_weight_new);
            mSelect.add(noFatWeight);

        } else {

            int age = 0;
            if (bean.getAge() <= 0) {
                age = settingManager.getAge();
            } else {
                age = bean.getAge();
            }

            int htSex = bean.getSex();
            double htHeightCm = 0;
            if (bean.getHeight() <= 0) {
                htHeightCm = settingManager.getHeight();
            } else {
                htHeightCm = bean.getHeight();
            }
            double htWeightKg = bean.getWeightKg();
            BodyItem weight = new BodyItem();
            weight.setId(-1);
            weight.setName(getString(R.string.weight));
            String weightIndex = StripedStand.getInstance(this).weightLevel_new(htSex, (float) htHeightCm, htWeightKg);
            weight.setBodyIndex(weightIndex);
            weight.setValue(MyUtil.getWeight(settingManager, bean.getWeightKg()));
            weight.setImgId(R.mipmap.weight_new);
            weight.setHtWeightKg(bean.getWeightKg());
            weight.setHtSex(htSex);
            weight.setHtHeightCm(htHeightCm);
            weight.setBodyId(StripedStand.getBackgroundByDetail(weightIndex, this));

            mSelect.add(weight);


            // BMI
            BodyItem bmi = new BodyItem();
            bmi.setId(0);
            bmi.setName(getString(R.string.upper_bmi));
            double bmiValue = bean.getBmi();
            if (bmiValue <= 0) {
                bmiValue = htWeightKg / (htHeightCm * htHeightCm) * 10000;
            }
            bmi.setHtBMI(bmiValue);
            String bmiIndex = StripedStand.getInstance(this).bmiLevel(bmiValue);
            bmi.setBodyIndex(bmiIndex);
            bmi.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            bmi.setImgId(R.mipmap.bmi_new);
            bmi.setBodyId(StripedStand.getBackgroundByDetail(bmiIndex, this));
            mSelect.add(bmi);

            BodyItem obeLevel = new BodyItem();
            obeLevel.setId(1);
            obeLevel.setHtBMI(bmiValue);
            obeLevel.setName(getString(R.string.obeLevel));
            String obeLevelIndex = StripedStand.getObsLevelDetail(this, bmiValue);
            obeLevel.setValue(String.format(Locale.UK, "%.1f", bmiValue));
            obeLevel.setImgId(R.mipmap.obs_new);
            obeLevel.setBodyIndex(obeLevelIndex);
            obeLevel.setBodyId(StripedStand.getBackgroundByDetail(obeLevelIndex, this));
            mSelect.add(obeLevel);


            BodyItem noFatWeight = new BodyItem();
            noFatWeight.setId(2);
            noFatWeight.setName(getString(R.string.idealWeight));
            // The stored branch reads the record's standard weight instead of computing it.
            double idealWeightKg = bean.getStandardWeight();
            noFatWeight.setValue(MyUtil.getWeight(settingManager, idealWeightKg));
            noFatWeight.setImgId(R.mipmap.standard_weight_new);
            mSelect.add(noFatWeight);
        }
    }

    /**
     * The generated binder attaches this method to both ids with a debouncing listener. Any other
     * id falls through the switch with no effect.
     */
    @OnClick({R.id.iv_right_icon, R.id.layout_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_icon:
                // The right icon opens HistoricalDataActivity, and the back area finishes this
                // screen.
                startActivity(new Intent(this, HistoricalDataActivity.class));
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    /**
     * Refreshes the header difference the same way init does, then rebuilds the cards from the
     * record. The record supplies the impedance and all card values. The calculator runs on the
     * intent's weight with that impedance only to choose between the full and fallback builders.
     */
    private void updataNetData(HistoricalResult.ObjBean.ListBean bean) {
        String uid = settingManager.getUid();
        compareWeight = DataManager.getRecentlyCompareWeightByUid(uid);
        String weightDifference = TextUtils.formatFloat(
                (float) Math.abs(compareWeight), "0.00");
        MyUtil.setHomeWeightData(this, Double.parseDouble(weightDifference),
                ivWeightDifferenceValue, tvWeightUnit, settingManager);

        updateBodyData(htWeightKg, bean.getImpedance(), bean);

    }

    /**
     * Dispatches DataTask replies by msg.what. Code 1039 carries a HistoricalResult, -1 shows a
     * fixed toast, and 1038 rebuilds from the intent values. Each of these three closes the
     * loading dialog.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<MeasureDataDetailsActivity> ref;

        PreviewHandler(MeasureDataDetailsActivity context) {
            ref = new WeakReference<>(context);
        }

        /**
         * Reads the activity through the weak reference so that replies arriving late do not keep
         * a closed screen in use.
         */
        @Override
        public void handleMessage(Message msg) {
            MeasureDataDetailsActivity activity = ref.get();
            // Messages that arrive after the activity is gone or finishing are dropped, so no
            // views on a closing screen are touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {

                case 1039:
                    // The cast assumes obj holds a HistoricalResult for this code. A null result
                    // falls back to the intent values.
                    HistoricalResult result = (HistoricalResult) msg.obj;
                    if (result != null) {
                        HistoricalResult.ObjBean objBean = result.getObj();
                        if (objBean != null) {
                            List<HistoricalResult.ObjBean.ListBean> listBeen = objBean.getList();
                            if (listBeen != null && !listBeen.isEmpty()) {
                                // Sorting first means both the saved order and the chosen last
                                // element follow DataUtil.sort.
                                List<HistoricalResult.ObjBean.ListBean> tempList = DataUtil.sort(listBeen);
                                // replace the locally stored history with the fetched one
                                DataManager.deleteAllFatDataByUid(settingManager.getUid());
                                DataManager.saveOrUpdateAllFatData(tempList);
                                // The last record in sorted order drives the rebuild through
                                // updataNetData.
                                HistoricalResult.ObjBean.ListBean bean = tempList.get(tempList.size() - 1);
                                updataNetData(bean);
                            } else {
                                // An empty list, a missing obj or a null result all fall back to
                                // rebuilding from the intent's weight and impedance.
                                updateBodyData(htWeightKg, impedance, null);
                            }
                        } else {
                            updateBodyData(htWeightKg, impedance, null);
                        }
                    } else {
                        updateBodyData(htWeightKg, impedance, null);
                    }
                    // Dismissed after the rebuild, whichever of the 1039 branches ran.
                    closeDataLoading();
                    break;

                case -1:
                    // Only a toast is shown, and the cards already displayed stay unchanged.
                    ToastUtil.showShort("\u672a\u80fd\u83b7\u53d6\u5386\u53f2\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                    closeDataLoading();
                    break;

                case 1038:
                    updateBodyData(htWeightKg, impedance, null);
                    closeDataLoading();
                    break;

                // Any other code is ignored.
                default:

                    break;
            }
        }
    }
}

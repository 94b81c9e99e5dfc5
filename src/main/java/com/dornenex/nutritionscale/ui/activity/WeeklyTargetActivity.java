/*
 * Shows a weight-loss plan preview and, on confirm, runs the steps that register the plan. The
 * user picks one of four daily loss rates; startPlan then divides the kilograms between current
 * and target weight by that rate to get a day count, an end date and a calorie value, kept in
 * dayNum and calory. Confirm computes body composition from the current weight with
 * HTPeopleGeneral and either uploads it with the static PreviewHandler as reply target or,
 * offline, stores it locally and stops. The handler drives the rest by message code: 1111 saves
 * the measurement and sends the profile, 1005 stores the returned user and adds the plan, and 1401
 * or 1402 finish or report failure.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.entity.LoseWeightBean;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.entity.lose.SlimPlan;
import com.dornenex.nutritionscale.events.UpdateLoseEvent;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.nettask.UserTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.ui.fragment.Home2Fragment;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.DoubleUtils;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.SystemUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.utils.Tool;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WeeklyTargetActivity extends BaseActivity {
    /**
     * Each rate is divided into the kilograms still to lose to get a day count, so it acts as
     * kilograms per day; multiplied by 7 the four come to about 0.2, 0.5, 0.8 and 1.0 kg a week.
     */
    public static final float LOSS_DAY_1 = 0.029f;
    public static final float LOSS_DAY_2 = 0.072f;
    public static final float LOSS_DAY_3 = 0.115f;
    public static final float LOSS_DAY_4 = 0.143f;
    /**
     * Static so every network reply reaches whichever instance last ran init; onDestroy clears it,
     * and the weak reference inside the handler lets a finished activity be collected while
     * messages are still queued.
     */
    private static PreviewHandler handler;
    @Bind(R.id.level1)
    View level1;
    @Bind(R.id.level2)
    View level2;
    @Bind(R.id.level3)
    View level3;
    @Bind(R.id.level4)
    View level4;
    @Bind(R.id.level5)
    View level5;
    @Bind(R.id.tv_week_target_1)
    TextView tv_week_target_1;
    @Bind(R.id.tv_week_target_2)
    TextView tv_week_target_2;
    @Bind(R.id.tv_week_target_3)
    TextView tv_week_target_3;
    @Bind(R.id.tv_week_target_4)
    TextView tv_week_target_4;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_kcal)
    TextView tv_kcal;
    @Bind(R.id.tv_allLossWeight)
    TextView tv_allLossWeight;
    /**
     * mLossTarget and subWeight always change together in onClick: the first drives the day count,
     * the second decides which button is highlighted and what is sent as subWeight in the profile.
     * Their defaults match the second button.
     */
    private float mLossTarget = LOSS_DAY_2;
    private float targetWeight;
    private float weight;
    private int dayNum;//计划天数
    private int subWeight = 1;// 选中的每周减重目标 0~3
    private int calory;//卡洛里
    /**
     * Measurement built on confirm; message 1111 marks it online and saves it locally, so it has
     * to be set before that message arrives.
     */
    private HistoricalResult.ObjBean.ListBean fatDataInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_target;
    }

    /**
     * All five level bars get the same color here; nothing else in this class changes them.
     */
    @Override
    protected void findViews() {
        level1.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level2.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level3.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level4.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
        level5.setBackgroundColor(getResources().getColor(R.color.col_0FE0AD));
    }

    /**
     * The handler is created before any request can be sent, since every later step posts to it.
     * Both weights are read before setSelectBodyType and startPlan, which compute the preview from
     * them.
     */
    @Override
    protected void init() {
        handler = new PreviewHandler(this);
        //初始化数据

        //目标体重
        targetWeight = settingManager.getTargetWeight();
        //当前体重
        weight = settingManager.getWeight();
        setSelectBodyType();
        startPlan();
    }

    @Override
    protected void setListeners() {
    }

    /**
     * 每周减重目标
     */
    private void setSelectBodyType() {
        tv_week_target_1.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        tv_week_target_2.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        tv_week_target_3.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        tv_week_target_4.setBackground(getResources().getDrawable(R.drawable.bg_round_gray_stroke_radius35));
        tv_week_target_1.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_week_target_2.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_week_target_3.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        tv_week_target_4.setTextColor(getResources().getColor(R.color.col_9AA3BE));
        // Every button is first reset to the gray outline, then only the one matching subWeight is
        // filled; a value outside 0 to 3 leaves all four gray.
        switch (subWeight) {
            case 0:
                setSectorView(tv_week_target_1);
                break;
            case 1:
                setSectorView(tv_week_target_2);
                break;
            case 2:
                setSectorView(tv_week_target_3);
                break;
            case 3:
                setSectorView(tv_week_target_4);
                break;
            default:
                break;
        }
    }

    private void setSectorView(TextView tv) {
        tv.setBackground(getResources().getDrawable(R.drawable.bg_round_green_radius35));
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The four target buttons each set a rate and an index and redraw the preview at once; nothing
     * is sent until tv_confirm is pressed.
     */
    @OnClick({R.id.title_left_imageview, R.id.tv_confirm, R.id.tv_week_target_1, R.id.tv_week_target_2, R.id.tv_week_target_3, R.id.tv_week_target_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.tv_confirm:
                // A stored weight of zero or less becomes 60 kg; the field itself is changed, so
                // addLoseWeightPlan later sends 60 as well.
                if (weight <= 0) {
                    weight = 60f;
                }
                proSelWeigh(weight);
                break;
            case R.id.tv_week_target_1:
                mLossTarget = LOSS_DAY_1;
                subWeight = 0;
                setSelectBodyType();
                startPlan();
                break;
            case R.id.tv_week_target_2:
                mLossTarget = LOSS_DAY_2;
                subWeight = 1;
                setSelectBodyType();
                startPlan();
                break;
            case R.id.tv_week_target_3:
                mLossTarget = LOSS_DAY_3;
                subWeight = 2;
                setSelectBodyType();
                startPlan();
                break;
            case R.id.tv_week_target_4:
                mLossTarget = LOSS_DAY_4;
                subWeight = 3;
                setSelectBodyType();
                startPlan();
                break;
            default:
                break;
        }

    }

    /**
     * 保存当前用户的资料
     */
    private void saveUserInfo() {
        int sex = settingManager.getSex();
        // 性别
        int height = settingManager.getHeight();
        //身高
        if (height < 100) {
            // Any stored height under 100, such as an unset 0, is sent as 160.
            height = 160;
        }
        String birthTimeStamp = settingManager.getBirthTimeStamp();
        //保存头像
        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthTimeStamp);
        map.put("uid", settingManager.getUid());
        map.put("sex", String.format(Locale.US, "%d", sex));
        map.put("heightCm", String.format(Locale.US, "%d", height));
        // url is always empty here, so headImage is always one of two fixed images chosen by sex:
        // 1 picks the first, any other value the second.
        String url = "";
        String headImage = TextUtils.isEmpty(url) ? sex == 1 ? "https://head-image.example/201808201543.png"
                : "https://head-image.example/201808201544.png" : "";
        map.put("headImage", headImage);
        // Each number is formatted with Locale.US so the decimal point stays a dot whatever the
        // device language; targetWeightKg uses %f, giving six decimals, so 55 is sent as
        // "55.000000".
        map.put("targetWeightKg", String.format(Locale.US, "%f", settingManager.getTargetWeight()));//目标体重
        map.put("userUseTarget", String.format(Locale.US, "%d", settingManager.getUserUseTarget()));//目标模式
        map.put("sportType", String.format(Locale.US, "%d", settingManager.getSportType()));//运动强度
        map.put("subWeight", String.format(Locale.US, "%d", subWeight));//减重速率
        map.put("phoneNum", settingManager.getPhoneNumber());
        // With no connection nothing is sent, the loading dialog is closed and the chain stops
        // before the plan is added.
        if (NetworkUtil.isConnectNet(mContext)) {
            UserTask.saveUserInfoDetail(map, handler);
        } else {
            dismissLoading();
            ToastUtil.showLong(mContext, R.string.net_error_msg);
        }
    }

    /**
     * 锻炼计划
     */
    private void startPlan() {
        // setPlanDate must run first because it sets dayNum, which setKocal puts into the SlimPlan
        // for the calorie value.
        setPlanDate();
        setKocal();
    }

    /**
     * 设置基础卡洛里
     */
    private void setKocal() {
        SlimPlan slimPlan = new SlimPlan();
        slimPlan.setWeightKg(weight);
        slimPlan.setTargetWeightKg(targetWeight);
        slimPlan.setCycleDay(dayNum);
        // The calorie figure comes from StripedStand.getBmrValue using the stored settings plus
        // current weight, target and day count; it is kept in calory for the plan request and for
        // Home2Fragment after success.
        calory = StripedStand.getBmrValue(settingManager, slimPlan, weight);
        tv_kcal.setText(String.valueOf(calory));

    }

    /**
     * 设置计划日期
     */
    private void setPlanDate() {
        //需要减掉的体重
        float dayNumFloat = (weight - targetWeight);
        // The float quotient is truncated toward zero: going from 70 kg to 65 kg at 0.072 gives 5
        // / 0.072 = 69.4, so 69 days; equal weights give 0 days and today's date.
        dayNum = (int) ((dayNumFloat) / mLossTarget);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The end date is today plus dayNum days, taken from the current clock each time the
        // preview is redrawn.
        calendar.add(Calendar.DAY_OF_YEAR, dayNum);
        String planDate = Tool.getDateString(calendar);
        tv_date.setText(planDate);
        // The label shows the plain weight difference passed through DoubleUtils.formatDouble1,
        // followed by the kg string resource.
        tv_allLossWeight.setText(String.valueOf(DoubleUtils.formatDouble1(dayNumFloat)) + getString(R.string.kg_));
    }


    /**
     * 跳转到搜索设备页面
     */
    private void startDeviceSearchActivity() {
        Intent intent = new Intent();
        intent.putExtra("from_login", 1);
        // The intent carries from_login set to 1; after the device search screen is started,
        // ActivityManagers is asked to pop the plan level, essential info and body data screens.
        ActivityNavigator.startActivityWithIntent(WeeklyTargetActivity.this, SearchDeviceNewActivity.class, intent, true);
        ActivityManagers.getInstance().popActivity(PlanLevelActivity.class);
        ActivityManagers.getInstance().popActivity(EssentialInfoActivity.class);
        ActivityManagers.getInstance().popActivity(BodyDataActivity.class);
    }

    private void addLoseWeightPlan() {
        // Sends the uid, weight, target weight, dayNum and calory; both outcomes go back through
        // handler, as 1401 with the bean or 1402 with the bean or the error text.
        LoseWeightApi.addLoseWeightPlan(settingManager.getUid(), weight, targetWeight, dayNum, calory, new RetCallBack<LoseWeightBean>(LoseWeightBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MessageUtils.sendMessage(handler, e.toString(), 1402);
            }

            @Override
            public void onResponse(LoseWeightBean response, int id) {
                // A null response or one whose status is false counts as failure and is posted as
                // 1402.
                if ((response != null) && response.isStatus()) {
                    MessageUtils.sendMessage(handler, response, 1401);
                } else {
                    MessageUtils.sendMessage(handler, response, 1402);
                }
            }
        });
    }

    /**
     * 保存主用户信息
     */
    private void saveMainUserInfo(ThirdPartyEntity result) {
        // Only the first user in the reply is used. A null list, an empty list or a null first
        // entry closes the loading dialog and ends the chain, and no plan is added.
        dismissLoading();
        if (result != null) {
            List<ThirdPartyEntity.ObjBean.UserInfoBean> userInfo1 = result.getObj().getUserInfo();
            if (userInfo1 != null && userInfo1.size() > 0) {
                ThirdPartyEntity.ObjBean.UserInfoBean mThirdPartyResultBean = userInfo1.get(0);
                if (mThirdPartyResultBean != null) {
                    initMainUserInfo(mThirdPartyResultBean);
                    int sex = mThirdPartyResultBean.getSex();
                    UserModel userModel = new UserModel();
                    // The uid string becomes both uid and id of the UserModel, so it must be
                    // numeric or Long.parseLong throws before the model is stored.
                    userModel.setUid(Long.parseLong(mThirdPartyResultBean.getUid()));
                    userModel.setId(Long.parseLong(mThirdPartyResultBean.getUid()));
                    userModel.setUserType(mThirdPartyResultBean.getUserType());
                    userModel.setSex(String.format("%d", sex));
                    userModel.setAgeYear(mThirdPartyResultBean.getAge());
                    userModel.setPer_photo(mThirdPartyResultBean.getHeadImage());
                    userModel.setBheigth(mThirdPartyResultBean.getHeightCm());
                    userModel.setTargetWeight((float) mThirdPartyResultBean.getTargetWeightKg());
                    userModel.setUserName(mThirdPartyResultBean.getUserName());
                    userModel.setBirth(TimeUtils.getCurrentDateTime());
                    DataManager.saveOrUpdateUserInfo(userModel);
                    LogUtil.e("****userModel-->" + userModel.toString());
                    // The model is saved through DataManager and also placed in
                    // BaseApplication.userModel; only then is the plan request sent, so the plan
                    // goes out under the uid just written to settings.
                    BaseApplication.userModel = userModel;
                    dismissLoading();
                    addLoseWeightPlan();
                }
            }
        }
    }

    /**
     * 初始化主用户信息
     */
    private void initMainUserInfo(ThirdPartyEntity.ObjBean.UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        // Copies the server profile into settingManager, writing the same uid as both main uid and
        // uid and marking the user logged in; addLoseWeightPlan reads that uid next.
        settingManager.setMainUid(userInfo.getUid());
        settingManager.setWeightUnit(userInfo.getUnitType());//单位
        settingManager.setUid(userInfo.getUid());
        settingManager.setImageUrl(userInfo.getHeadImage());
        settingManager.setSex(userInfo.getSex());
        settingManager.setPhoneNumbers(userInfo.getPhoneNum());
        settingManager.setLoginStatus(true);
        settingManager.setNickName(userInfo.getUserName());
        settingManager.setAge(userInfo.getAge());
        settingManager.setTargetWeight((float) userInfo.getTargetWeightKg());
        settingManager.setHeight(userInfo.getHeightCm());
    }

    /**
     * 根据体重计算体脂参数并保存
     */
    private void proSelWeigh(float falseWeight) {

        // Guard for direct calls; onClick already turns a non-positive weight into 60.
        if (falseWeight <= 0) {
            return;
        }
        //调用算法，封装体脂参数
        HTPeopleGeneral people = new HTPeopleGeneral(falseWeight, settingManager.getHeight(), settingManager.getSex(), settingManager.getAge(), 0);
        people.getBodyfatParameters();

        double bmiD = people.htBMI;
        // If the library left BMI at 0 it is computed directly as kg divided by height in cm
        // squared, times 10000: 60 kg at 160 cm gives 60 / 25600 * 10000 = 23.4375.
        if (bmiD == 0) {
            bmiD = falseWeight / (settingManager.getHeight() * settingManager.getHeight()) * 10000f;
        }
        // Rounds to one decimal through a string: Locale.UK forces a dot so Double.valueOf can
        // parse it back, turning 23.4375 into 23.4; if parsing fails the unrounded value stays.
        String bmiS = String.format(Locale.UK, "%.1f", bmiD);
        try {
            people.htBMI = Double.valueOf(bmiS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveDataToServerAndLocal(people);
    }

    /**
     * 保存数据到服务器和本地
     */
    private void saveDataToServerAndLocal(HTPeopleGeneral people) {

        // A null object or a non-positive weight ends the confirm chain with no upload and no
        // plan.
        if ((people == null) || (people.htWeightKg <= 0))
            return;
        double nofatWeight = 0;
        if (people.htBodyfatPercentage > 0) {
            // Lean mass is weight times the non-fat share: 60 kg at 25% fat gives 45 kg; with no
            // fat percentage it stays 0.
            nofatWeight = people.htWeightKg * (1 - people.htBodyfatPercentage / 100);
        }
        // Standard weight is the weight giving a BMI of 21.75 at this height: 160 cm gives 21.75 *
        // 25600 / 10000 = 55.68 kg.
        double standardWeight = 21.75 * people.htHeightCm * people.htHeightCm / 10000;
        int obsInt = StripedStand.obsInt(people.htBMI);
        // subFat is two thirds of the body fat percentage, so 24 gives 16.0.
        float subFat = (float) (people.htBodyfatPercentage * 2 / 3);
        long timeStamp = System.currentTimeMillis();
        String createDate = DateUtil.formatDate(timeStamp);
        String createTime = String.format(Locale.US, "%d", timeStamp);
        String id_ = UUID.randomUUID().toString();
        LogUtil.d("id_ uuid = " + id_);
        // Online, the measurement is built with isOnline 0 and uploaded with its random infoId;
        // offline it is built with isOnline 1, saved locally, and the chain stops there, so no
        // profile or plan is sent.
        if (SystemUtil.isNetworkAvailable(mContext)) {
            fatDataInfo = creatFatData(people, nofatWeight, standardWeight, obsInt, subFat, createDate, createTime, 0, id_);
            saveServiceData(people, nofatWeight, standardWeight, obsInt, subFat, createTime, fatDataInfo.getInfoId());
        } else {
            fatDataInfo = creatFatData(people, nofatWeight, standardWeight, obsInt, subFat, createDate, createTime, 1, id_);
            DataManager.saveOrUpdateOneFatData(fatDataInfo);
        }
    }

    private void saveServiceData(HTPeopleGeneral people, double nofatWeight, double standardWeight, int obsInt, float subFat, String createTime, String id_) {
        Map<String, String> map = new HashMap<>();
        String be = "" + settingManager.getMainUid();
        LogUtil.d("id_  setting MainUid =  " + be);
        String en = "" + settingManager.getUid();
        LogUtil.d("id_  setting uid =  " + en);
        //调用接口，保存所有数据到服务器
        map.put("uid",
                String.valueOf(settingManager.getUid()));
        map.put("phoneNum", settingManager.getPhoneNumber());
        map.put("timeStamp", createTime);
        map.put("weightKg", "" + people.htWeightKg);
        map.put("fat", "" + people.htBodyfatPercentage);
        map.put("muscleKg", "" + people.htMuscleKg);
        map.put("visceralfat", "" + people.htVFAL);
        map.put("metabolize", "" + people.htBMR);
        map.put("watercontent", "" + people.htWaterPercentage);
        map.put("boneKg", "" + people.htBoneKg);
        map.put("bmi", DoubleUtils.doubleTo4Decimals(people.htBMI));
        map.put("protein", "" + people.htProteinPercentage);
        map.put("nofatWeightKg", "" + nofatWeight);
        map.put("obsLevel", "" + obsInt);
        map.put("subFat", "" + subFat);
        map.put("bodyAge", "" + people.htBodyAge);
        map.put("bodyScore", "" + people.htBodyScore);
        map.put("bodyType", "" + people.htBodyType);
        map.put("standardWeightKg", "" + standardWeight);
        map.put("impedance", String.valueOf(0));
        map.put("infoId", id_);
        map.put("age", "" + people.htAge);
        map.put("sex", "" + people.htSex);
        map.put("height", "" + people.htHeightCm);
        // The upload goes out only when there is a context; the loading dialog shown here is
        // closed later by the handler cases or by the steps they call.
        if (mContext != null) {
            showLoading(null);
            DataTask.saveBodyDataExtra(CommonData.UPLOAD_WEIGHT, map, handler);
        }

    }

    /**
     * 保存称重数据
     */
    private synchronized HistoricalResult.ObjBean.ListBean creatFatData(HTPeopleGeneral people, double nofatWeight, double standardWeight, int obsInt, float subFat, String createDate, String createTime, int isOnline, String id_) {
        HistoricalResult.ObjBean.ListBean bean = new HistoricalResult.ObjBean.ListBean();
        bean.setCreateDate(createDate);
        bean.setCreateTime(createTime);
        bean.setWeightKg(DoubleUtils.formatDouble(people.htWeightKg));
        String uid = settingManager.getUid();
        // A non-numeric uid leaves accountUid and uid unset on the bean instead of failing.
        if (DataUtil.isNumeric(uid)) {
            long s = Long.parseLong(uid);
            bean.setAccountUid(s);
            bean.setUid(s);
        }
        bean.setImpedance(0);
        bean.setBmi(DoubleUtils.doubleTo1DecimalsDouble(people.htBMI));
        bean.setBodyAge(people.htBodyAge);
        bean.setBodyScore(people.htBodyScore);
        bean.setBodyType(people.htBodyType);
        bean.setBones(people.htBoneKg);
        bean.setCreateAccount(settingManager.getPhoneNumber());
        bean.setWatercontent(people.htWaterPercentage);
        bean.setNofatWeight(nofatWeight);
        bean.setStandardWeight(standardWeight);
        bean.setObsLevel(obsInt);
        bean.setProtein(people.htProteinPercentage);
        bean.setSubFat(subFat);
        bean.setFat(people.htBodyfatPercentage);
        bean.setVisceralfat(people.htVFAL);
        bean.setMetabolize(people.htBMR);
        bean.setMuscle(people.htMuscleKg);
        bean.setAge(people.htAge);
        bean.setSex(people.htSex);
        bean.setHeight(people.htHeightCm);
        bean.setIsOnline(isOnline);//0: 在线数据  1：离线数据
        bean.setInfoId(id_);
        return bean;
    }

    /**
     * 添加计划成功处理
     */
    private void addPlanSuccessHandler(LoseWeightBean bean) {
        // Repeats the status check made in the callback, so a null bean or one with false status
        // only shows the failure toast.
        if ((bean != null) && bean.isStatus()) {
            settingManager.setLoseWeightMode(true);
            String tspId = "" + bean.getObj().getTspId();
            settingManager.setCurrentLoseTspId(tspId);
            ToastUtil.show(mContext, "添加减肥计划成功!");
            // On success the lose mode flag and plan id are stored, calory is published to
            // Home2Fragment.bmrValue, and an UpdateLoseEvent carrying a freshly constructed
            // SlimPlan is posted before leaving for device search.
            Home2Fragment.bmrValue = calory;
            SlimPlan plan = new SlimPlan();
            EventBus.getDefault().post(new UpdateLoseEvent(plan));
            startDeviceSearchActivity();
            clickEventCallBack("ST25_LW_PLAN_ATTEND_COUNT");
        } else {
            ToastUtil.show(mContext, "添加减肥计划失败!");
        }

    }

    @Override
    protected void onDestroy() {
        // Drops queued messages of each code handleMessage handles, then clears the static field,
        // so none of them is delivered to this finishing activity.
        if (handler != null) {
            handler.removeMessages(1401);
            handler.removeMessages(1402);
            handler.removeMessages(1005);
            handler.removeMessages(-1);
            handler.removeMessages(1111);
            handler.removeMessages(1110);
        }
        handler = null;
        super.onDestroy();
    }

    /**
     * Holds the activity only weakly and ignores messages once it is gone or finishing, so a late
     * network reply does nothing.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<WeeklyTargetActivity> ref;

        PreviewHandler(WeeklyTargetActivity mActivity) {
            ref = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WeeklyTargetActivity mActivity = ref.get();
            if ((mActivity != null) && !mActivity.isFinishing()) {
                switch (msg.what) {
                    case 1401://添加计划成功
                        LoseWeightBean bean = (LoseWeightBean) msg.obj;
                        mActivity.addPlanSuccessHandler(bean);
                        mActivity.dismissLoading();
                        break;
                    case 1402://添加计划失败
                        mActivity.dismissLoading();
                        ToastUtil.show(mActivity.mContext, R.string.Add_loss_plan_fail);
                        break;
                    // Marks the kept measurement online, stores it, then sends the profile;
                    // saveUserInfo runs even when fatDataInfo is null.
                    case 1111://标记为在线数据并保存到本地
                        if (mActivity.fatDataInfo != null) {
                            mActivity.fatDataInfo.setIsOnline(0);
                            DataManager.saveOrUpdateOneFatData(mActivity.fatDataInfo);
                        }
                        mActivity.saveUserInfo();
                        break;
                    // The reply carries a ThirdPartyEntity, which is handed to saveMainUserInfo,
                    // and that step continues to the plan request.
                    case 1005:
                        ThirdPartyEntity result = (ThirdPartyEntity) msg.obj;
                        mActivity.saveMainUserInfo(result);
                        break;
                    // -1 and 1110 both close the dialog and show the network error text, as a
                    // short and a long toast respectively.
                    case -1:
                        ToastUtil.showShort(mActivity.mContext.getString(R.string.net_error_msg));
                        mActivity.dismissLoading();
                        break;
                    case 1110:
                        mActivity.dismissLoading();
                        ToastUtil.showLong(mActivity.mContext, R.string.net_error_msg);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

/*
 * Persists the app's user profile, login details, meal times, weight-loss plan flags and assorted
 * UI flags in one SharedPreferences file named "set", with a getter and setter pair per key. Every
 * setter writes with commit(), so the value is on disk before the call returns and any later
 * getter on any instance sees it. getInstance hands out one lazily created shared object. clean()
 * resets most keys at logout by calling the setters in turn. One value, the third-party ObjBean,
 * lives only in a field and is never written to storage.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornenex.nutritionscale.entity.GetThirdResponseSuccess;

public class SettingManager {

    /**
     * Name of the preferences file. Every key below lives in this one file, so no two keys may
     * share a string.
     */
    private final String SHARE_PREFERENCES = "set";
    /**
     * AGE, HEIGHT, SEX and BIRTHTIMESTAMP are package-visible static keys, so other classes in
     * this package can use the same entries; the remaining keys are private to this class.
     */
    static final String AGE = "AGE";
    static final String HEIGHT = "HEIGHT";


    /**
     * Changing any key string makes existing installs lose the value stored under the old string,
     * since the getters then fall back to their defaults.
     */
    private final String USER_NAME = "username";
    private final String PHONE_NUM = "phonenumber";
    private final String PASSWORD = "password";
    private final String UID = "UID";
    private final String BMI = "BMI";
    private final String USERTYPE = "USERTYPE";
    private final String UNIT = "UNIT";
    private final String NICKNAME = "NICKNAME";
    private final String IMG_URL = "IMG_URL";
    private final String LAUNCHER = "LAUNCHER";
    private final String COMMON_DETAILS = "COMMON_DETAILS";
    private final String STEP_COUNT = "STEP_COUNT";
    private final String SHOW_CASE_MAIN = "SHOW_CASE_MAIN";
    /**
     * Unlike the upper-case keys around it, this key's stored string is the field's own name.
     */
    private final String versionCodeSlimPlanActivity = "versionCodeSlimPlanActivity";
    private final String PHONE_CHAT = "PHONE_CHAT";
    private final String QQ_CHAT = "QQ_CHAT";
    private final String SHOPPING_URL = "SHOPPING_URL";
    private final String PAYCODE = "PAYCODE";

    /**
     * Written by setSexIsPay and read by getIsPay; clean() leaves it untouched.
     */
    private final String IS_PAY = "IS_PAY";
    private final String FLAG_AI_SCAN_IS_USED = "FLAG_AI_SCAN_IS_USED";
    private final String FLAG_SLIM_PLAN_ACTIVITY = "FLAG_SLIM_PLAN_ACTIVITY";

    static final String SEX = "SEX";
    static final String BIRTHTIMESTAMP = "BIRTHTIMESTAMP";

    private final static String TARGET_WEIGHT = "TARGET_WEIGHT";
    private final static String WEIGHT_UNIT = "WEIGHT_UNIT";
    private final static String MAIN_USER_ID = "MAIN_USER_ID";
    private final static String WEIGHT = "WEIGHT";
    private final static String LOGIN_STATUS = "LOGIN_STATUS";
    private final static String BIND_DEVICE = "BIND_DEVICE";

    private final static String AUTO_UPDATE = "AUTO_UPDATE";
    private final static String TOKEN = "TOKEN";
    private final static String DID = "DID";
    /**
     * Stored under "BREAK_FAST", not under the constant's name.
     */
    private final static String BREAK_FAST_TIME = "BREAK_FAST";
    private final static String LUNCH_TIME = "LUNCH_TIME";
    private final static String DINNER_TIME = "DINNER_TIME";
    private final static String MEAL_TIME = "MEAL_TIME";

    //是否是减脂模式
    private final static String LOSE_WEIGHT_MODE = "LOSE_WEIGHT_MODE";

    private final static String LOSEWEIGHT_LIST = "LOSEWEIGHT_LIST";

    //当前启用减脂计划Id
    private final static String TSP_ID = "TSP_ID";
    //是否是第一次进入减脂计划
    private final static String FIRST_LOSE_PLAN = "FIRST_LOSE_PLAN";
    //判断减脂计划是否是第一次进入app展示蒙版
    private final static String FIRST_LOSE_PLAN_MASK = "FIRST_LOSE_PLAN_MASK";

    private final String SPORT_TYPE = "SPORT_TYPE";
    private final String USER_USE_TARGET = "USER_USE_TARGET";

    //WebView 清除缓存
    private final static String WEB_VIEW_CACHE = "WEB_VIEW_CACHE";

    /**
     * Held only in memory on this instance. It starts as an empty ObjBean and is replaced by
     * setThirdObjBean. It does not survive a process restart and is not shared with a separately
     * constructed SettingManager.
     */
    private GetThirdResponseSuccess.ObjBean thirdObjBean = new GetThirdResponseSuccess.ObjBean();

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built object, and the second check inside the lock stops two threads from both constructing
     * one. Only the first caller's Context is used; Context arguments on later calls are ignored.
     */
    public static SettingManager getInstance(Context c) {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager(c);
                }
            }
        }
        return instance;
    }

    /**
     * Handle to the "set" file; the constructor's Context is not kept, only this handle.
     */
    private SharedPreferences spf;
    private static volatile SettingManager instance = null;

    /**
     * Public, so callers can also build their own instance. Such an instance reads and writes the
     * same file as the singleton but holds its own thirdObjBean.
     */
    public SettingManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        spf = context.getSharedPreferences(SHARE_PREFERENCES, 0);

    }


    /**
     * Writes explicit values instead of removing keys, so afterwards the getters return what is
     * written here, not their own defaults. For example, getAge() gives 0 rather than 18, and
     * getLunchTime() gives "12:30" rather than "12:00". Keys it does not touch, such as IS_PAY,
     * UNIT, LOSEWEIGHT_LIST, TSP_ID, the first-plan and mask flags, the chat and shopping entries
     * and the WebView cache value, keep their values across a logout. Each setter commits on its
     * own, so an interruption midway leaves the reset partly applied.
     */
    public void clean() {
        setUid("");
        setPhoneNumbers("");
        setPassword("");
        setUserName("");
        setNickName("");
        setUid("");
        setWeight(60.0f);
        setHeight(160);
        setTargetWeight(55.0f);
        setBirthTimeStamp("");
        setSex(0);
        setAge(0);
        setWeightUnit(0);
        setDid("");
        setImageUrl("");
        setAutoUpdate(false);
        setToken("");
        setMainUid("");
        // Stored as false, so getFirstLauncher() no longer reports a first start after a reset.
        setFirstLauncher(false);
        setBMI("");
        setHintBindDevice(false);
        setLoginStatus(false);
        setBreakfastTime("07:30");
        setLunchTime("12:30");
        setDinnerTime("18:30");
        setMealTime("14:30");
        setLoseWeightMode(false);
        setPayCode(0);
        setFlagAiScanIsUsed(false);
        // Stores 0 explicitly, so getSportType() then returns 0 whatever the stored sex, and its
        // sex-based fallback no longer applies.
        setSportType(0);
    }

    /**
     * 设置电话号码
     *
     * @param phone
     */
    public void setPhoneNumbers(String phone) {
        // commit() writes synchronously on the calling thread. Its boolean result is discarded
        // here, as in every setter in this class.
        spf.edit().putString(PHONE_NUM, phone).commit();
    }

    /**
     * 设置设备支付状态
     *
     * @param isPay
     */
    public void setSexIsPay(boolean isPay) {
        spf.edit().putBoolean(IS_PAY, isPay).commit();
    }


    /**
     * 返回支付状态
     *
     * @return
     */
    public boolean getIsPay() {
        // false when setSexIsPay has never stored a value.
        return spf.getBoolean(IS_PAY, false);
    }


    /**
     * 获取设备支付标识
     *
     * @return
     */
    public int getPayCode() {
        // 0 when no pay code has been stored; clean() also writes 0.
        return spf.getInt(PAYCODE, 0);
    }

    /**
     * 设置设备支付 payCode
     *
     * @param isPay
     */
    public void setPayCode(int isPay) {
        spf.edit().putInt(PAYCODE, isPay).commit();
    }

    /**
     * 获取电话号码
     *
     * @return
     */
    public String getPhoneNumber() {
        return spf.getString(PHONE_NUM, "");
    }

    /**
     * 获取减脂模式值 : 减脂模式设备列表是否有数据
     *
     * @return
     */
    public int getLoseWeightList() {
        // Returns the stored count, or 0 when none has been set.
        return spf.getInt(LOSEWEIGHT_LIST, 0);
    }

    /**
     * 设置减脂模式计划列表的值
     *
     * @param size
     */
    public void setLoseWeightList(int size) {
        spf.edit().putInt(LOSEWEIGHT_LIST, size).commit();
    }


    /**
     * 获取 UserType
     *
     * @return
     */
    public int getUserType() {
        return spf.getInt(USERTYPE, 0);
    }

    /**
     * 获取 BMI
     *
     * @return
     */
    public String getBMI() {
        // BMI is kept as text. The default "0" applies only when nothing was stored; after clean()
        // the stored value is "".
        return spf.getString(BMI, "0");
    }

    /**
     * 设置 BMI
     *
     * @param bmi
     */
    public void setBMI(String bmi) {
        spf.edit().putString(BMI, bmi).commit();
    }

    /**
     * 获取 UserName
     *
     * @return
     */
    public String getUserName() {
        return spf.getString(USER_NAME, "");
    }

    public void setUserName(String username) {
        spf.edit().putString(USER_NAME, username).commit();
    }

    /**
     * 出生年月日
     *
     * @return
     */
    public String getBirthTimeStamp() {
        // "1990-01-01" is returned only when the key is absent; after clean() the value is the
        // empty string.
        return spf.getString(BIRTHTIMESTAMP, "1990-01-01");
    }

    public void setBirthTimeStamp(String timeStamp) {
        spf.edit().putString(BIRTHTIMESTAMP, timeStamp).commit();
    }

    /**
     * 获取身高：单位cm
     *
     * @return
     */
    public int getHeight() {
        // The default of 160 matches what clean() writes, so a fresh install and a reset read the
        // same height.
        return spf.getInt(HEIGHT, 160);
    }

    /**
     * 设置身高
     *
     * @param height
     */
    public void setHeight(int height) {
        spf.edit().putInt(HEIGHT, height).commit();
    }

    /**
     * 获取目标体重
     *
     * @return
     */
    public float getTargetWeight() {
        // The default of 55.0f is also the value clean() writes.
        return spf.getFloat(TARGET_WEIGHT, 55.0f);
    }

    /**
     * 设置目标体重
     *
     * @param targetWeight
     */
    public void setTargetWeight(float targetWeight) {
        spf.edit().putFloat(TARGET_WEIGHT, targetWeight).commit();
    }

    /**
     * 当前体重
     *
     * @return
     */
    public float getWeight() {
        // The default of 60.0f is also the value clean() writes.
        return spf.getFloat(WEIGHT, 60.0f);
    }

    /**
     * 设置当前体重
     *
     * @param weight
     */
    public void setWeight(float weight) {
        spf.edit().putFloat(WEIGHT, weight).commit();
    }

    /**
     * 获取 体重单位
     *
     * @return
     */
    public int getWeightUnit() {
        return spf.getInt(WEIGHT_UNIT, 0);
    }

    /**
     * 设置 体重单位
     *
     * @param weightUnit
     */
    public void setWeightUnit(int weightUnit) {
        spf.edit().putInt(WEIGHT_UNIT, weightUnit).commit();
    }

    /**
     * 当前登录用户对当前设备的UID
     *
     * @return
     */
    public String getMainUid() {
        return spf.getString(MAIN_USER_ID, "");
    }

    public void setMainUid(String uid) {
        spf.edit().putString(MAIN_USER_ID, uid).commit();
    }

    /**
     * 昵称
     *
     * @return
     */
    public String getNickName() {
        return spf.getString(NICKNAME, "");
    }

    public void setNickName(String nickname) {
        spf.edit().putString(NICKNAME, nickname).commit();
    }

    /**
     * 是否是第一次启动
     *
     * @return
     */
    public boolean getFirstLauncher() {
        // Defaults to true, so a fresh install reports a first start until false is stored.
        return spf.getBoolean(LAUNCHER, true);
    }

    public void setFirstLauncher(boolean firstLauncher) {
        spf.edit().putBoolean(LAUNCHER, firstLauncher).commit();
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean getLoginStatus() {
        return spf.getBoolean(LOGIN_STATUS, false);
    }

    public void setLoginStatus(boolean isLogin) {
        spf.edit().putBoolean(LOGIN_STATUS, isLogin).commit();
    }

    /**
     * 提示绑定设备
     *
     * @return
     */
    public boolean isHintBindDevice() {
        return spf.getBoolean(BIND_DEVICE, false);
    }

    public void setHintBindDevice(boolean isFlag) {
        spf.edit().putBoolean(BIND_DEVICE, isFlag).commit();
    }

    /**
     * 是否提示更新
     *
     * @return
     */
    public boolean isAutoUpdate() {
        // Defaults to true on a fresh install, while clean() stores false.
        return spf.getBoolean(AUTO_UPDATE, true);
    }

    public void setAutoUpdate(boolean autoUpdate) {
        spf.edit().putBoolean(AUTO_UPDATE, autoUpdate).commit();
    }

    /**
     * 用户头像
     *
     * @return
     */
    public String getImageUrl() {
        return spf.getString(IMG_URL, "");
    }

    public void setImageUrl(String url) {
        spf.edit().putString(IMG_URL, url).commit();
    }

    /**
     * 获取 Password
     *
     * @return
     */
    public String getPassword() {
        return spf.getString(PASSWORD, "");
    }

    public void setPassword(String pwd) {
        spf.edit().putString(PASSWORD, pwd).commit();
    }

    /**
     * 获取 Token
     *
     * @return
     */
    public String getToken() {
        return spf.getString(TOKEN, "");
    }

    public void setToken(String token) {
        spf.edit().putString(TOKEN, token).commit();
    }

    /**
     * 获取 Uid
     *
     * @return
     */
    public String getUid() {
        return spf.getString(UID, "");
    }

    public void setUid(String pwd) {
        spf.edit().putString(UID, pwd).commit();
    }

    /**
     * 获取 Sex
     *
     * @return
     */
    public int getSex() {
        return spf.getInt(SEX, 0);
    }

    public void setSex(int sex) {
        spf.edit().putInt(SEX, sex).commit();
    }

    /**
     * 获取 年龄
     *
     * @return
     */
    public int getAge() {
        return spf.getInt(AGE, 18);
    }

    public void setAge(int age) {
        spf.edit().putInt(AGE, age).commit();
    }

    /**
     * 获取 Did
     *
     * @return
     */
    public String getDid() {
        return spf.getString(DID, "");
    }

    public void setDid(String did) {
        spf.edit().putString(DID, did).commit();
    }

    /**
     * 获取单位。true：公制，false：英制
     *
     * @return
     */
    public boolean getUnit() {
        // Not reset by clean(), so the chosen unit system survives a logout.
        return spf.getBoolean(UNIT, true);
    }

    public void setUnit(boolean unit) {
        spf.edit().putBoolean(UNIT, unit).commit();
    }

    /**
     * 获取早餐时间
     *
     * @return
     */
    public String getBreakfastTime() {
        return spf.getString(BREAK_FAST_TIME, "07:30");
    }

    public void setBreakfastTime(String time) {
        spf.edit().putString(BREAK_FAST_TIME, time).commit();
    }

    /**
     * 获取午餐时间
     *
     * @return
     */
    public String getLunchTime() {
        return spf.getString(LUNCH_TIME, "12:00");
    }

    public void setLunchTime(String time) {
        spf.edit().putString(LUNCH_TIME, time).commit();
    }

    /**
     * 获取晚餐时间
     *
     * @return
     */
    public String getDinnerTime() {
        // When the key is absent this returns "17:30", but after clean() it returns the "18:30"
        // stored there. getMealTime below behaves the same way, with "15:00" versus "14:30".
        return spf.getString(DINNER_TIME, "17:30");
    }

    public void setDinnerTime(String time) {
        spf.edit().putString(DINNER_TIME, time).commit();
    }

    /**
     * 获取用餐时间
     *
     * @return
     */
    public String getMealTime() {
        return spf.getString(MEAL_TIME, "15:00");
    }

    public void setMealTime(String time) {
        spf.edit().putString(MEAL_TIME, time).commit();
    }


    //是否是减脂模式
    public boolean getLoseWeightMode() {
        return spf.getBoolean(LOSE_WEIGHT_MODE, false);
    }

    public void setLoseWeightMode(boolean loseWeightMode) {
        spf.edit().putBoolean(LOSE_WEIGHT_MODE, loseWeightMode).commit();
    }

    public String getCurrentLoseTspId() {
        return spf.getString(TSP_ID, "");
    }

    public void setCurrentLoseTspId(String userID) {
        spf.edit().putString(TSP_ID, userID).commit();
    }


    /**
     * Defaults to true, and the flag stays true until setFirstLosePlan(false) is stored; clean()
     * never resets it.
     */
    public boolean getFirstLosePlan() {
        return spf.getBoolean(FIRST_LOSE_PLAN, true);
    }

    public void setFirstLosePlan(boolean firstLosePlan) {
        spf.edit().putBoolean(FIRST_LOSE_PLAN, firstLosePlan).commit();
    }

    /**
     * Defaults to true, so the mask counts as not yet shown until false is stored; clean() never
     * resets it.
     */
    public boolean getFirstLosePlanMask() {
        return spf.getBoolean(FIRST_LOSE_PLAN_MASK, true);
    }

    public void setFirstLosePlanMask(boolean firstLosePlanMask) {
        spf.edit().putBoolean(FIRST_LOSE_PLAN_MASK, firstLosePlanMask).commit();
    }

    public int getCommonDetails() {
        return spf.getInt(COMMON_DETAILS, 0);
    }

    public void setCommonDetails(int size) {
        spf.edit().putInt(COMMON_DETAILS, size).commit();
    }


    /**
     * 获取步数
     *
     * @return
     */
    public String getStepCount() {
        // The step count is stored as text, with "0" when nothing was saved.
        return spf.getString(STEP_COUNT, "0");
    }

    public void setStepCount(String time) {
        spf.edit().putString(STEP_COUNT, time).commit();
    }


    /**
     * 获取用户是否第一次进入展示蒙版
     *
     * @return
     */
    public int getIsFirstShow() {
        // An integer flag rather than a boolean; 0 when never set.
        return spf.getInt(SHOW_CASE_MAIN, 0);
    }

    public void setFirstShow(int isFirstShow) {
        spf.edit().putInt(SHOW_CASE_MAIN, isFirstShow).commit();
    }

    /**
     * 获取运动计划模板信息版本号
     *
     * @return
     */
    public int getVersionCodeSlimPlanActivity() {
        // Returns 0 until setVersionCodeSlimPlanActivity stores a value.
        return spf.getInt(versionCodeSlimPlanActivity, 0);
    }

    public void setVersionCodeSlimPlanActivity(int version) {
        spf.edit().putInt(versionCodeSlimPlanActivity, version).commit();
    }

    /**
     * The sex only picks the fallback used when no sport type is stored: with getSex() == 1 the
     * fallback is 0, and for any other sex value it is 4. Once a value is stored, say 2, both
     * branches return 2.
     */
    public int getSportType() {
        if (getSex() == 1) {
            return spf.getInt(SPORT_TYPE, 0);
        } else {
            return spf.getInt(SPORT_TYPE, 4);
        }

    }

    public void setSportType(int userType) {
        spf.edit().putInt(SPORT_TYPE, userType).commit();
    }

    public void setUserUseTarget(int target) {
        spf.edit().putInt(USER_USE_TARGET, target).commit();
    }

    public int getUserUseTarget() {
        return spf.getInt(USER_USE_TARGET, 0);
    }

    /**
     * Returns the in-memory bean. It is non-null unless null was passed to setThirdObjBean.
     */
    public GetThirdResponseSuccess.ObjBean getThirdObjBean() {
        return thirdObjBean;
    }

    public void setThirdObjBean(GetThirdResponseSuccess.ObjBean objBean) {
        thirdObjBean = objBean;
    }

    /**
     * 用户微信或小程序ID
     *
     * @return
     */
    public String getChatPhone() {
        // Unlike most string getters here, this returns null rather than "" when nothing is
        // stored, so callers must check for null.
        return spf.getString(PHONE_CHAT, null);
    }

    public void setChatPhone(String id) {
        spf.edit().putString(PHONE_CHAT, id).commit();
    }

    /**
     * 用户QQ
     *
     * @return
     */
    public String getChatQQ() {
        // Also null when no QQ value has been stored.
        return spf.getString(QQ_CHAT, null);
    }

    public void setChatQQ(String id) {
        spf.edit().putString(QQ_CHAT, id).commit();
    }


    /**
     * 商城地址
     *
     * @return
     */
    public String getShoppingUrl() {
        // Also null when no shopping address has been stored.
        return spf.getString(SHOPPING_URL, null);
    }

    public void setShoppingUrl(String id) {
        spf.edit().putString(SHOPPING_URL, id).commit();
    }

    /**
     * AI识别使用标志（默认false 未使用）
     */
    public boolean getFlagAiScanIsUsed() {
        return spf.getBoolean(FLAG_AI_SCAN_IS_USED, false);
    }

    public void setFlagAiScanIsUsed(boolean flag) {
        spf.edit().putBoolean(FLAG_AI_SCAN_IS_USED, flag).commit();
    }

    public boolean getFlagSlimPlanActivtity(){
        return spf.getBoolean(FLAG_SLIM_PLAN_ACTIVITY,false);
    }

    public void setFlagSlimPlanActivtity(boolean flag){
         spf.edit().putBoolean(FLAG_SLIM_PLAN_ACTIVITY,flag).commit();
    }

    public  long getClearCacheStatus(){
        // -1 when nothing has been stored, which tells the never-set case apart from any stored
        // value.
        return spf.getLong(WEB_VIEW_CACHE, -1);
    }

    public  void setClearCacheStatus(long webViewCache){
        spf.edit().putLong(WEB_VIEW_CACHE, webViewCache).commit();
    }
}

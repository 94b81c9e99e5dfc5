/*
 * Keeps user profile, session, meal-time and feature flags in the SharedPreferences file "set"
 * behind a lazily created singleton. Each getter reads one key and supplies a fixed default while
 * the key is absent; each setter writes one key and calls commit, which writes synchronously on
 * the calling thread and whose boolean result is dropped. index and objBean live only in memory.
 * resetToDefaults rewrites most keys through the individual setters, and the alias methods at the
 * end forward to the same getters and setters, so several names share one key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.entity.GetThirdResponseSuccess;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.util.HashSet;
import java.util.Set;

public class UserPrefs {
    /**
     * Same string as the file name the constructor opens.
     */
    public final String prefsFileNameKey = "set";
    public final String usernameKey = "username";
    public final String phoneNumberKey = "phonenumber";
    public final String passwordKey = "password";
    public final String uidKey = "UID";
    public final String bmiKey = "BMI";
    public final String userTypeKey = "USERTYPE";
    public final String unitKey = "UNIT";
    public final String nicknameKey = "NICKNAME";
    public final String imgUrlKey = "IMG_URL";
    public final String launcherKey = "LAUNCHER";
    public final String commonDetailsKey = "COMMON_DETAILS";
    public final String stepCountKey = "STEP_COUNT";
    public final String showCaseMainKey = "SHOW_CASE_MAIN";
    public final String versionCodeSlimPlanKey = "versionCodeSlimPlanActivity";
    public final String phoneChatKey = "PHONE_CHAT";
    public final String qqChatKey = "QQ_CHAT";
    public final String shoppingUrlKey = "SHOPPING_URL";
    public final String nutritionistUrlKey = "Nutritionist_URL";
    public final String payCodeKey = "PAYCODE";
    public final String isPayKey = "IS_PAY";
    public final String flagAiScanIsUsedKey = "FLAG_AI_SCAN_IS_USED";
    public final String flagSlimPlanActivityKey = "FLAG_SLIM_PLAN_ACTIVITY";
    public final String sportTypeKey = "SPORT_TYPE";
    public final String userUseTargetKey = "USER_USE_TARGET";
    public final String indexAdKey = "INDEX_AD";
    public final String homeFloatStateKey = "HomeFloatState";
    public final String homeFloatStateUrlKey = "HomeFloatStateUrl";
    public final String firstMember21Key = "FIRST_MEMBER_21";
    public final String vipMember4Key = "VIP_MEMBER4";
    public final String member21OverTimeKey = "MEMBER_21_OVER_TIME";
    public final String recipeDetailReportKey = "RECIPE_DETAIL_REPORT";
    /**
     * Set by whichever getInstance overload runs first; Context arguments passed after that are
     * ignored.
     */
    public static UserPrefs instance = null;
    /**
     * Held only in this object and never written to preferences, so it starts at 0 in each new
     * process.
     */
    public int index = 0;
    /**
     * In memory only, like index; getObjBean returns this same object, so changes made through it
     * are seen by every caller.
     */
    public GetThirdResponseSuccess.ObjBean objBean = new GetThirdResponseSuccess.ObjBean();
    public SharedPreferences prefs;

    public UserPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        this.prefs = context.getSharedPreferences("set", 0);
    }

    /**
     * Builds the singleton from BaseApplication.getInstance() on first use; the second null check
     * inside the lock stops two threads that both passed the first check from each constructing
     * one.
     */
    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Creates the singleton from the given context if none exists yet and discards the returned
     * reference.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    // Taking the application context keeps the long-lived singleton from holding
                    // on to an Activity.
                    instance = new UserPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isPay() {
        // IS_PAY is not written by resetToDefaults, so a stored true survives a reset.
        return this.prefs.getBoolean("IS_PAY", false);
    }

    public void setIsPay(boolean isPay) {
        this.prefs.edit().putBoolean("IS_PAY", isPay).commit();
    }

    public boolean isFirstUserInfoGuide() {
        // False while absent; resetToDefaults leaves this key alone.
        return this.prefs.getBoolean("First_user_info_guide", false);
    }

    public void setFirstUserInfoGuide(boolean flag) {
        this.prefs.edit().putBoolean("First_user_info_guide", flag).commit();
    }

    public boolean isLoginStatus() {
        // Reads false until setLoginStatus(true) runs; resetToDefaults writes false back.
        return this.prefs.getBoolean("LOGIN_STATUS", false);
    }

    public void setFlagAiScanIsUsed(boolean flagAiScanIsUsed) {
        this.prefs.edit().putBoolean("FLAG_AI_SCAN_IS_USED", flagAiScanIsUsed).commit();
    }

    public boolean isLoseWeightMode() {
        // Also written by setHasSlimPlan, and set to false by resetToDefaults.
        return this.prefs.getBoolean("LOSE_WEIGHT_MODE", false);
    }

    public void setFlagSlimPlanActivity(boolean flagSlimPlanActivity) {
        this.prefs.edit().putBoolean("FLAG_SLIM_PLAN_ACTIVITY", flagSlimPlanActivity).commit();
    }

    public String getLunchTime() {
        // The 12:00 default applies only while the key is absent; after resetToDefaults the stored
        // 12:30 is returned instead.
        return this.prefs.getString("LUNCH_TIME", "12:00");
    }

    public void setHomeFloatState(boolean HomeFloatState) {
        this.prefs.edit().putBoolean("HomeFloatState", HomeFloatState).commit();
    }

    public String getMainUserId() {
        // Empty while no main user is stored; isRecipeDetailReport and setRecipeDetailReport use
        // this value as the member of the stored set.
        return this.prefs.getString("MAIN_USER_ID", "");
    }

    public void setHomeFloatStateUrl(String url) {
        this.prefs.edit().putString("HomeFloatStateUrl", url).commit();
    }

    public String getMealTime() {
        return this.prefs.getString("MEAL_TIME", "15:00");
    }

    public void setHeight(int height) {
        this.prefs.edit().putInt("HEIGHT", height).commit();
    }

    public String getMember21OverTime() {
        return this.prefs.getString("MEMBER_21_OVER_TIME", "");
    }

    public void setBindDevice(boolean deviceIsBind) {
        // resetToDefaults stores false here, which isBindDevice then reads.
        this.prefs.edit().putBoolean("BIND_DEVICE", deviceIsBind).commit();
    }

    public String getNickname() {
        return this.prefs.getString("NICKNAME", "");
    }

    public void setImgUrl(String imgUrl) {
        this.prefs.edit().putString("IMG_URL", imgUrl).commit();
    }

    public String getNutritionistUrl() {
        // Null when never stored; because SharedPreferences treats putString with null as a
        // removal, setNutritionistUrl(null) also brings back null, so callers must handle it.
        return this.prefs.getString("Nutritionist_URL", null);
    }

    public void setLoginStatus(boolean loginStatus) {
        this.prefs.edit().putBoolean("LOGIN_STATUS", loginStatus).commit();
    }

    public int getPayCode() {
        // 0 when absent, the same value resetToDefaults writes.
        return this.prefs.getInt("PAYCODE", 0);
    }

    public void setLoseWeightList(int loseWeightList) {
        this.prefs.edit().putInt("LOSEWEIGHT_LIST", loseWeightList).commit();
    }

    public String getPhoneNumber() {
        return this.prefs.getString("phonenumber", "");
    }

    public void setLoseWeightMode(boolean loseWeightMode) {
        this.prefs.edit().putBoolean("LOSE_WEIGHT_MODE", loseWeightMode).commit();
    }

    public boolean isRecipeDetailReport() {
        // True only when the current main user id is in the stored set; a missing key reads as an
        // empty set, giving false.
        return this.prefs.getStringSet("RECIPE_DETAIL_REPORT", new HashSet()).contains(getMainUserId());
    }

    public void setLunchTime(String lunchTime) {
        this.prefs.edit().putString("LUNCH_TIME", lunchTime).commit();
    }

    public int getIndex() {
        return this.index;
    }

    public void setMainUserId(String mainUserId) {
        this.prefs.edit().putString("MAIN_USER_ID", mainUserId).commit();
    }

    public int getSex() {
        // 0 when absent; resetToDefaults writes 0 as well.
        return this.prefs.getInt("SEX", 0);
    }

    public void setMealTime(String mealTime) {
        this.prefs.edit().putString("MEAL_TIME", mealTime).commit();
    }

    public String getShoppingUrl() {
        // Null when never stored, like the chat and float-state URL getters.
        return this.prefs.getString("SHOPPING_URL", null);
    }

    public void setMember21OverTime(String member21OverTime) {
        this.prefs.edit().putString("MEMBER_21_OVER_TIME", member21OverTime).commit();
    }

    public int getSportType() {
        // 0 while absent; resetToDefaults removes the key, so this returns 0 after a reset.
        return this.prefs.getInt("SPORT_TYPE", 0);
    }

    public void setNickname(String nickname) {
        this.prefs.edit().putString("NICKNAME", nickname).commit();
    }

    public String getStepCount() {
        // Kept as text, not a number, defaulting to "0"; whatever string setStepCount receives is
        // returned as is.
        return this.prefs.getString("STEP_COUNT", "0");
    }

    public void setNutritionistUrl(String url) {
        this.prefs.edit().putString("Nutritionist_URL", url).commit();
    }

    public float getTargetWeight() {
        // 55.0f when absent, the same value resetToDefaults writes, so the reading matches either
        // way.
        return this.prefs.getFloat("TARGET_WEIGHT", 55.0f);
    }

    public void setPassword(String password) {
        this.prefs.edit().putString("password", password).commit();
    }

    public GetThirdResponseSuccess.ObjBean getObjBean() {
        return this.objBean;
    }

    public void setPayCode(int payCode) {
        this.prefs.edit().putInt("PAYCODE", payCode).commit();
    }

    public String getToken() {
        // resetToDefaults clears this to an empty string, matching the absent-key default.
        return this.prefs.getString("TOKEN", "");
    }

    public void setPhoneNumber(String phoneNumebr) {
        this.prefs.edit().putString("phonenumber", phoneNumebr).commit();
    }

    public String getUid() {
        // Backs getUserId, getCurrentUid, getAccountId and getUserInfoId as well.
        return this.prefs.getString("UID", "");
    }

    public void setRecipeDetailReport(boolean flag) {
        // true removes the whole set, so the mark is dropped for every user id, not only the main
        // one.
        if (flag) {
            this.prefs.edit().remove("RECIPE_DETAIL_REPORT").commit();
            return;
        }
        // Copy: the set returned by SharedPreferences must not be modified in place
        Set<String> prevSet = new HashSet<>(this.prefs.getStringSet("RECIPE_DETAIL_REPORT", new HashSet()));
        // Adding an id already present leaves the set as it was. Example: main user "a1" with
        // stored {"b2"} becomes {"b2","a1"}, after which isRecipeDetailReport returns true for
        // "a1"; so false marks the user and true clears all marks.
        prevSet.add(getMainUserId());
        this.prefs.edit().putStringSet("RECIPE_DETAIL_REPORT", prevSet).commit();
    }

    public String getUsername() {
        // Returns the NICKNAME value; the username key written by setUsername is not read here.
        return getNickname();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getUserUseTarget() {
        return this.prefs.getInt("USER_USE_TARGET", 0);
    }

    public void setSex(int sex) {
        this.prefs.edit().putInt("SEX", sex).commit();
    }

    public int getVersionCodeSlimPlan() {
        // 0 until setVersionCodeSlimPlan stores a value; resetToDefaults does not touch it.
        return this.prefs.getInt("versionCodeSlimPlanActivity", 0);
    }

    public boolean isFirstMember21() {
        // Default true; setFirstMember21, setFirstMember21Active and isFirstMember21Enabled all
        // use this same FIRST_MEMBER_21 key.
        return this.prefs.getBoolean("FIRST_MEMBER_21", true);
    }

    public void setShoppingUrl(String url) {
        this.prefs.edit().putString("SHOPPING_URL", url).commit();
    }

    public float getWeight() {
        return this.prefs.getFloat("WEIGHT", 60.0f);
    }

    public void setSportType(int sportType) {
        this.prefs.edit().putInt("SPORT_TYPE", sportType).commit();
    }

    /**
     * Each setter commits on its own, so a reset is 34 separate synchronous writes rather than one
     * atomic edit; an interruption partway leaves earlier keys reset and later ones as they were.
     */
    public void resetToDefaults() {
        // Keys not written here, among them IS_PAY, TSP_ID, SHOW_CASE_MAIN, STEP_COUNT,
        // CURVE_TIME, HomeFloatState and RECIPE_DETAIL_REPORT, keep their values through a reset.
        setUid("");
        setPhoneNumber("");
        setPassword("");
        setUsername("");
        setNickname("");
        setUid("");
        setWeight(60.0f);
        setHeight(160);
        setTargetWeight(55.0f);
        setBirthTimestamp("");
        setSex(0);
        // getAge returns 18 for a missing key, but this stores 0, so after a reset age reads 0.
        setAge(0);
        setWeightUnit(0);
        setDid("");
        setImgUrl("");
        setAutoUpdate(false);
        setToken("");
        setMainUserId("");
        setLauncher(false);
        setFirstToMain(true);
        setBmi("");
        setBindDevice(false);
        setLoginStatus(false);
        // Meal times are stored explicitly, so after a reset getLunchTime returns 12:30 rather
        // than its absent-key 12:00, dinner reads 18:30 rather than 17:30, and meal time 14:30
        // rather than 15:00.
        setBreakFast("07:30");
        setLunchTime("12:30");
        setDinnerTime("18:30");
        setMealTime("14:30");
        setLoseWeightMode(false);
        setPayCode(0);
        setFlagAiScanIsUsed(false);
        // Removes SPORT_TYPE instead of writing a value, so getSportType falls back to 0.
        clearSportType();
        setFirstMember21Active(true);
        setFirstMember21(true);
        // Turning this off also makes isSdkInitAllowed return false until it is set again.
        setAppSecretStatus(false);
    }

    public int getWeightUnit() {
        // 0 when absent; getUnitType returns this same value.
        return this.prefs.getInt("WEIGHT_UNIT", 0);
    }

    public void setStepCount(String stepCount) {
        this.prefs.edit().putString("STEP_COUNT", stepCount).commit();
    }

    public void setTargetWeight(float targetWeight) {
        this.prefs.edit().putFloat("TARGET_WEIGHT", targetWeight).commit();
    }

    public int getAge() {
        return this.prefs.getInt("AGE", 18);
    }

    public boolean isHomeFloatState() {
        // Defaults to true while never set, and resetToDefaults does not change it.
        return this.prefs.getBoolean("HomeFloatState", true);
    }

    public void setObjBean(GetThirdResponseSuccess.ObjBean objBean) {
        this.objBean = objBean;
    }

    public boolean isAppSecretStatus() {
        return this.prefs.getBoolean("APP_SECERT_STATUS", false);
    }

    public boolean isSdkInitAllowed() {
        // Depends only on the APP_SECERT_STATUS key; that spelling must stay as it is for stored
        // values to keep being found.
        return isAppSecretStatus();
    }

    public boolean isBindDevice() {
        return this.prefs.getBoolean("BIND_DEVICE", false);
    }

    public void setToken(String token) {
        this.prefs.edit().putString("TOKEN", token).commit();
    }

    public String getBmi() {
        // BMI is stored as text, reading "0" while absent; resetToDefaults stores an empty string.
        return this.prefs.getString("BMI", "0");
    }

    public void clearSportType() {
        this.prefs.edit().remove("SPORT_TYPE").commit();
    }

    public void setUid(String uid) {
        this.prefs.edit().putString("UID", uid).commit();
    }

    public String getBirthTimestamp() {
        // The default is a date in year-month-day form; the stored value is whatever string
        // setBirthTimestamp was given.
        return this.prefs.getString("BIRTHTIMESTAMP", "1990-01-01");
    }

    public void setAge(int age) {
        this.prefs.edit().putInt("AGE", age).commit();
    }

    public void setUsername(String username) {
        this.prefs.edit().putString("username", username).commit();
    }

    public String getBreakFast() {
        return this.prefs.getString("BREAK_FAST", "07:30");
    }

    public void setAppSecretStatus(boolean appSecertStatus) {
        this.prefs.edit().putBoolean("APP_SECERT_STATUS", appSecertStatus).commit();
    }

    public void setVersionCodeSlimPlan(int versionCodeSlimPlan) {
        this.prefs.edit().putInt("versionCodeSlimPlanActivity", versionCodeSlimPlan).commit();
    }

    public String getPhoneChat() {
        // Null when never stored, so callers must check before use.
        return this.prefs.getString("PHONE_CHAT", null);
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.prefs.edit().putBoolean("AUTO_UPDATE", autoUpdate).commit();
    }

    public void setFirstMember21(boolean isFirst) {
        this.prefs.edit().putBoolean("FIRST_MEMBER_21", isFirst).commit();
    }

    public String getQqChat() {
        return this.prefs.getString("QQ_CHAT", null);
    }

    public void setBmi(String bmi) {
        this.prefs.edit().putString("BMI", bmi).commit();
    }

    public void setWeight(float weight) {
        this.prefs.edit().putFloat("WEIGHT", weight).commit();
    }

    public long getWebViewCache() {
        // Returns -1 when the key has never been written.
        return this.prefs.getLong("WEB_VIEW_CACHE", -1);
    }

    public void setBirthTimestamp(String birthTimestamp) {
        this.prefs.edit().putString("BIRTHTIMESTAMP", birthTimestamp).commit();
    }

    public void setWeightUnit(int weightUnit) {
        this.prefs.edit().putInt("WEIGHT_UNIT", weightUnit).commit();
    }

    public int getCommonDetails() {
        return this.prefs.getInt("COMMON_DETAILS", 0);
    }

    public void setBreakFast(String breakFast) {
        this.prefs.edit().putString("BREAK_FAST", breakFast).commit();
    }

    public String getTspId() {
        return this.prefs.getString("TSP_ID", "");
    }

    public void setPhoneChat(String phoneChat) {
        this.prefs.edit().putString("PHONE_CHAT", phoneChat).commit();
    }

    public int getCurveTime() {
        // 0 when absent; resetToDefaults leaves it alone.
        return this.prefs.getInt("CURVE_TIME", 0);
    }

    public void setQqChat(String qqChat) {
        this.prefs.edit().putString("QQ_CHAT", qqChat).commit();
    }

    public String getDinnerTime() {
        return this.prefs.getString("DINNER_TIME", "17:30");
    }

    public void setWebViewCache(long cache) {
        this.prefs.edit().putLong("WEB_VIEW_CACHE", cache).commit();
    }

    public boolean isLauncher() {
        // Default true; resetToDefaults writes false, so after a reset this reads false.
        return this.prefs.getBoolean("LAUNCHER", true);
    }

    public void setCommonDetails(int commonDetails) {
        this.prefs.edit().putInt("COMMON_DETAILS", commonDetails).commit();
    }

    public boolean isFirstLosePlan() {
        // True until setFirstLosePlan stores otherwise; not touched by resetToDefaults.
        return this.prefs.getBoolean("FIRST_LOSE_PLAN", true);
    }

    public void setTspId(String tspId) {
        this.prefs.edit().putString("TSP_ID", tspId).commit();
    }

    public boolean isFirstLosePlanMask() {
        return this.prefs.getBoolean("FIRST_LOSE_PLAN_MASK", true);
    }

    public void setCurveTime(int curveTime) {
        this.prefs.edit().putInt("CURVE_TIME", curveTime).commit();
    }

    public boolean isFirstMember21Enabled() {
        // Same key and default as isFirstMember21, so both always agree.
        return this.prefs.getBoolean("FIRST_MEMBER_21", true);
    }

    public void setDid(String did) {
        this.prefs.edit().putString("DID", did).commit();
    }

    public boolean isFirstToMain() {
        // resetToDefaults writes true back to First_to_Main.
        return this.prefs.getBoolean("First_to_Main", true);
    }

    public void setDinnerTime(String dinnerTime) {
        this.prefs.edit().putString("DINNER_TIME", dinnerTime).commit();
    }

    public boolean isFlagAiScanIsUsed() {
        // False when absent; resetToDefaults writes false again.
        return this.prefs.getBoolean("FLAG_AI_SCAN_IS_USED", false);
    }

    public void setLauncher(boolean launcher) {
        this.prefs.edit().putBoolean("LAUNCHER", launcher).commit();
    }

    public boolean isFlagSlimPlanActivity() {
        return this.prefs.getBoolean("FLAG_SLIM_PLAN_ACTIVITY", false);
    }

    public void setFirstLosePlan(boolean firstLosePlan) {
        this.prefs.edit().putBoolean("FIRST_LOSE_PLAN", firstLosePlan).commit();
    }

    public String getHomeFloatStateUrl() {
        // Null when never stored; resetToDefaults leaves this URL in place.
        return this.prefs.getString("HomeFloatStateUrl", null);
    }

    public void setFirstLosePlanMask(boolean firstLosePlanMask) {
        this.prefs.edit().putBoolean("FIRST_LOSE_PLAN_MASK", firstLosePlanMask).commit();
    }

    public int getHeight() {
        // 160 when absent, the same value resetToDefaults writes.
        return this.prefs.getInt("HEIGHT", 160);
    }

    public void setFirstMember21Active(boolean flag) {
        // Writes the same FIRST_MEMBER_21 key as setFirstMember21, so the two calls have the same
        // effect.
        this.prefs.edit().putBoolean("FIRST_MEMBER_21", flag).commit();
    }

    public String getImgUrl() {
        return this.prefs.getString("IMG_URL", "");
    }

    public void setShowCaseMain(int showCaseMain) {
        this.prefs.edit().putInt("SHOW_CASE_MAIN", showCaseMain).commit();
    }

    public void setFirstToMain(boolean firstToMain) {
        this.prefs.edit().putBoolean("First_to_Main", firstToMain).commit();
    }

    public int getShowCaseMain() {
        return this.prefs.getInt("SHOW_CASE_MAIN", 0);
    }

    public void setFirstUseInviteCode(boolean flag) {
        // The key is spelled First_use_invirate_code and must stay so for stored flags to be read
        // back; setBindingInvitation forwards here.
        this.prefs.edit().putBoolean("First_use_invirate_code", flag).commit();
    }

    public void setMemberType4Unpurchased(boolean unpurchased) {
        this.prefs.edit().putBoolean("VIP_MEMBER4", unpurchased).commit();
    }

    // Other names the callers use for the members above.
    public static UserPrefs with(Context context) { return getInstance(context); }
    /**
     * Like the unnumbered with above, this calls getInstance(Context), so all entry points return
     * one shared singleton.
     */
    public static UserPrefs from(Context context) { return getInstance(context); }
    /**
     * Reads the static field on BaseApplication, not the preferences file, so it can differ from
     * the ids stored here.
     */
    public static UserModel getCurrentUser() { return BaseApplication.currentUser; }
    public int getUnitType() { return getWeightUnit(); }
    public String getMainUid() { return getMainUserId(); }
    /**
     * getUserId, getCurrentUid, getAccountId and getUserInfoId all return the same UID value.
     */
    public String getUserId() { return getUid(); }
    public String getCurrentUid() { return getUid(); }
    public String getAccountId() { return getUid(); }
    public String getUserInfoId() { return getUid(); }
    /**
     * Both account getters return the stored phone number.
     */
    public String getAccount() { return getPhoneNumber(); }
    public String getLoginAccount() { return getPhoneNumber(); }
    /**
     * getUserName and setUserName use NICKNAME, while setUsername writes the separate username
     * key.
     */
    public String getUserName() { return getNickname(); }
    public void setUserName(String userName) { setNickname(userName); }
    public void setUserPhoto(String url) { setImgUrl(url); }
    public String getDieticianServiceUrl() { return getNutritionistUrl(); }
    /**
     * Passing null removes the key through setNutritionistUrl.
     */
    public void setDieticianServiceUrl(String url) { setNutritionistUrl(url); }
    public void setBindingInvitation(boolean flag) { setFirstUseInviteCode(flag); }
    /**
     * Stores under PAYCODE, read back by getPayCode.
     */
    public void setPayResult(int payCode) { setPayCode(payCode); }
    /**
     * Writes FLAG_SLIM_PLAN_ACTIVITY, read by isFlagSlimPlanActivity.
     */
    public void setShowSlimPopup(boolean show) { setFlagSlimPlanActivity(show); }
    /**
     * Writes LOSE_WEIGHT_MODE, read by isLoseWeightMode.
     */
    public void setHasSlimPlan(boolean hasPlan) { setLoseWeightMode(hasPlan); }
}

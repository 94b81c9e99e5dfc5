/*
 * Gathers the backend addresses as string constants fixed at class initialisation from one base
 * URL, plus helpers for the host forms and share links. The base is read from a system property
 * once and given a trailing slash, and every constant and helper joins a relative path onto it, so
 * all of them share one host. Several names are aliases of one string, and THIRD_PARTY_INFO and
 * UPDATE_USER_INFO are built from the same path, so a change to such a path moves every name built
 * on it.
 */
package unnamed;

/**
 * Addresses of the app's backend. Every address hangs off one base URL, taken once from the system
 * property {@code app.server.url} (default {@code http://127.0.0.1:8080/}, the backend on this machine).
 */
public class ApiUrls {

    /** Name of the setting that holds the base URL. */
    private static final String SERVER_URL_PROPERTY = "app.server.url";

    /** The base URL, always ending in "/". */
    public static final String BASE_URL = readBaseUrl();

    /**
     * Appends a slash only when it is missing, so a value A becomes A/ and A/ stays A/; the
     * relative paths below, none of which starts with a slash, then join with exactly one slash
     * between base and path.
     */
    private static String readBaseUrl() {
        // The property is read only here, while the class initialises, so setting it after the
        // class has loaded leaves every address unchanged.
        String url = System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** The base URL without its trailing "/" (callers append "/lefu/..."). */
    public static String getBaseUrl() {
        // Drops the last character, which readBaseUrl guarantees is the slash; for a base of A/
        // this returns A.
        return BASE_URL.substring(0, BASE_URL.length() - 1);
    }

    /** Same host as {@link #getBaseUrl()}; callers append "/lefu/...". */
    public static String getApiBaseUrl() {
        // Returns exactly getBaseUrl(), so both forms lose the same slash and change together.
        return getBaseUrl();
    }

    /** Base of the web pages, ending in "/". */
    public static String getWebBaseUrl() {
        // The base already ends in a slash, so a base of A/ gives A/web/.
        return BASE_URL + "web/";
    }

    /**
     * A fixed user-facing message for failed network calls in Chinese; unlike the constants around
     * it, it does not depend on the base URL.
     */
    public static final String networkErrorMessage = "网络连接失败，请稍后重试";

    // account
    /** SMS code send {phone, msgtTemplate, msgType} (legacy UserTask.getVerify), for VerifyCodePresenterImpl. */
    public static final String SEND_MSG_CODE = BASE_URL + "api/user/sendCode";
    public static final String VERIFY_CODE_LOGIN = BASE_URL + "api/user/codeLogin";
    public static final String LOGIN_URL = BASE_URL + "api/user/login";
    public static final String REGISTER_URL = BASE_URL + "api/user/register";
    public static final String LOGIN_BY_CODE = BASE_URL + "api/user/resetPassword";
    public static final String CONFIG = BASE_URL + "api/config";
    public static final String USER_SETTINGS = BASE_URL + "api/user/settings";
    /** Profile of the first-run wizard (UserApi.fetchThirdPartyInfo, legacy SAVE_USER_INFO_DETAIL); answers the login reply. */
    public static final String THIRD_PARTY_INFO = BASE_URL + "api/user/updateUserInfo";

    // user
    public static final String UPDATE_USER_INFO = BASE_URL + "api/user/updateUserInfo";
    public static final String CHECK_STATUS = BASE_URL + "api/user/saveProfile";
    public static final String SUB_USER_LIST = BASE_URL + "api/user/addSubUser";
    /** The users of an account, main user first {accountUid} (FamilyManager). */
    public static final String USER_LIST = BASE_URL + "api/user/subUserList";
    public static final String USER_INFO = BASE_URL + "api/user/info";
    public static final String UNIT_REQUEST = BASE_URL + "api/user/unit";
    public static final String UPLOAD_HEAD_PORTRAIT = BASE_URL + "api/user/uploadHeadPortrait";
    /**
     * USER_INFO ends in api/user/info and userInfoUrl in api/user/userInfo, so these two are
     * separate addresses and not aliases.
     */
    public static final String userInfoUrl = BASE_URL + "api/user/userInfo";
    public static final String GET_USER_BY_UID_URL = BASE_URL + "api/user/getByUid";

    // scale and body data
    public static final String bindDeviceUrl = BASE_URL + "api/device/bind";
    public static final String DEVICE_LIST = BASE_URL + "api/device/list";
    /**
     * saveBodyDataUrl, UPLOAD_BODY_DATA_URL and UPLOAD_WEIGHT_URL lead to three different paths
     * under api/body/, so they cannot stand in for one another.
     */
    public static final String saveBodyDataUrl = BASE_URL + "api/body/saveOffline";
    public static final String UPLOAD_BODY_DATA_URL = BASE_URL + "api/body/upload";
    public static final String UPLOAD_WEIGHT_URL = BASE_URL + "api/body/uploadWeight";
    public static final String DELETE_BODY_DATA = BASE_URL + "api/body/delete";
    public static final String PK_RESULT_URL = BASE_URL + "api/body/pk";
    public static final String TENDENCY_CHART = BASE_URL + "api/body/tendencyChart";
    public static final String TENDENCY_HISTORY = BASE_URL + "api/body/tendencyHistory";
    /**
     * chartUrl and kaloHistoryUrl sit with the body addresses but lead to paths under api/diary/.
     */
    public static final String chartUrl = BASE_URL + "api/diary/sportTendency";
    public static final String kaloHistoryUrl = BASE_URL + "api/diary/calorieHistory";
    public static final String HISTORY_DATA_URL = BASE_URL + "api/body/history";
    public static final String UPLOAD_WEIGHTS_URL = BASE_URL + "api/body/uploadList";
    /**
     * STEP_NUM_URL and SUBMIT_WALKING_STEPS_URL share the api/steps/ prefix and differ only in the
     * last segment.
     */
    public static final String STEP_NUM_URL = BASE_URL + "api/steps/today";
    // home screen: notice board, floating ad, slim-plan activity
    public static final String INDEX_NOTICE_URL = BASE_URL + "api/home/notices";
    /**
     * The three home-screen addresses all sit under api/home/.
     */
    public static final String FLOATING_ADV_URL = BASE_URL + "api/home/floatingAdv";
    public static final String SLIM_PLAN_ACTIVITY_URL = BASE_URL + "api/home/slimPlanActivity";

    // weight-loss plan
    public static final String SUBMIT_WEIGHT_PLAN_URL = BASE_URL + "api/plan/submit";
    public static final String SUBMIT_WEIGHT_FOR_TSP_URL = BASE_URL + "api/plan/submitWeight";
    public static final String GET_LOSE_WEIGHT_INFO_URL = BASE_URL + "api/plan/info";
    public static final String GET_LOSE_WEIGHT_RECORD_INFO_URL = BASE_URL + "api/plan/recordInfo";
    /**
     * GET_TSP_STATUS_URL and GET_TSP_INFO_URL differ only in their last segment, status against
     * tspInfo.
     */
    public static final String GET_TSP_STATUS_URL = BASE_URL + "api/plan/status";
    public static final String GET_TSP_INFO_URL = BASE_URL + "api/plan/tspInfo";
    public static final String UPDATE_TMR_SWITCH_URL = BASE_URL + "api/plan/tmrSwitch";
    public static final String SUBMIT_WALKING_STEPS_URL = BASE_URL + "api/steps/submit";

    // diet and exercise
    public static final String FOOD_SPORT_PLAN_URL = BASE_URL + "api/diary/plan";
    public static final String FOOD_SEARCH = BASE_URL + "api/food/search";
    public static final String FOOD_DETAIL = BASE_URL + "api/food/detail";
    /**
     * FOOD_DETAIL ends in api/food/detail and FOOD_DETAIL_URL in api/food/info, so the similar
     * names point at different paths.
     */
    public static final String FOOD_DETAIL_URL = BASE_URL + "api/food/info";
    public static final String FOOD_NUTRITION_URL = BASE_URL + "api/food/nutrition";
    public static final String RECIPE_URL = BASE_URL + "api/food/recipe";
    public static final String EAT_HISTORY = BASE_URL + "api/food/eatHistory";
    public static final String FAVORITE_FOODS = BASE_URL + "api/food/favorites";
    public static final String SET_FAVORITE_STATE = BASE_URL + "api/food/setFavorite";
    public static final String AI_SCAN_FOODS = BASE_URL + "api/food/aiScan";
    public static final String addFoodsPairingUrl = BASE_URL + "api/diary/addFoods";
    /**
     * addFoodsPairingUrl ends in addFoods and ADD_FOOD in addFood; the two paths differ by one
     * letter.
     */
    public static final String ADD_FOOD = BASE_URL + "api/diary/addFood";
    public static final String DELETE_FOOD_URL = BASE_URL + "api/diary/deleteFood";
    public static final String DELETE_SPORT_URL = BASE_URL + "api/diary/deleteSport";
    public static final String foodPlanUrl = BASE_URL + "api/diary/foodPlan";
    /**
     * foodPlanUrl and foodPlanAltUrl are separate diary paths, foodPlan and foodPlanAlt.
     */
    public static final String foodPlanAltUrl = BASE_URL + "api/diary/foodPlanAlt";
    public static final String foodTypeUrl = BASE_URL + "api/food/types";
    public static final String SPORT_LIST = BASE_URL + "api/sport/list";
    public static final String ADD_SPORT = BASE_URL + "api/diary/addSport";
    public static final String sportAdviceUrl = BASE_URL + "api/sport/advice";
    public static final String courseDetailUrl = BASE_URL + "api/sport/courseDetail";

    // community
    public static final String NEW_OR_HOT_CLOCK_IN = BASE_URL + "api/community/clockIns";
    public static final String FOCUS_ON_LIST = BASE_URL + "api/community/focusOnList";
    public static final String BANNERS = BASE_URL + "api/community/banners";
    public static final String PUBLISH_CLOCK_IN = BASE_URL + "api/community/publish";
    public static final String UPLOAD_CLOCK_IN_FILE = BASE_URL + "api/community/uploadFile";
    /**
     * PRAISE_RESOURCE and PRAISE are separate community paths, praiseResource and praise.
     */
    public static final String PRAISE_RESOURCE = BASE_URL + "api/community/praiseResource";
    public static final String PRAISE = BASE_URL + "api/community/praise";
    public static final String SEND_COMMENT = BASE_URL + "api/community/sendComment";
    public static final String COMMENT_LIST = BASE_URL + "api/community/comments";
    /**
     * The three clock-in detail addresses differ only in the last segment: clockInDetails,
     * clockInPraises and clockInComments.
     */
    public static final String CLOCK_IN_DETAILS = BASE_URL + "api/community/clockInDetails";
    public static final String CLOCK_IN_PRAISES = BASE_URL + "api/community/clockInPraises";
    public static final String CLOCK_IN_COMMENTS = BASE_URL + "api/community/clockInComments";
    public static final String REPORT_CONTENT = BASE_URL + "api/community/report";
    public static final String DELETE_CLOCK_IN = BASE_URL + "api/community/deleteClockIn";
    public static final String FOLLOW_USER = BASE_URL + "api/community/follow";
    public static final String CHANGE_FOLLOW = BASE_URL + "api/community/changeFollow";
    public static final String USER_PERSON_INFO = BASE_URL + "api/community/userPersonInfo";
    public static final String PERSON_DATA = BASE_URL + "api/community/personData";
    public static final String PERSONAL_DATA_CARDS = BASE_URL + "api/community/personalDataCards";
    public static final String COMMUNITY_USER_INFO = BASE_URL + "api/community/userInfo";
    /**
     * The knowledge addresses sit under api/knowledge/ rather than api/community/, although they
     * are listed with the community group.
     */
    public static final String KNOWLEDGE_BANNER = BASE_URL + "api/knowledge/banners";
    public static final String KNOWLEDGE_LIST = BASE_URL + "api/knowledge/list";
    public static final String KNOWLEDGE_DETAIL = BASE_URL + "api/knowledge/detail";
    public static final String KNOWLEDGE_DETAIL_LIST = BASE_URL + "api/knowledge/detailList";
    public static final String KNOWLEDGE_COLLECTION = BASE_URL + "api/knowledge/collection";
    public static final String COLLECT_KNOWLEDGE = BASE_URL + "api/knowledge/collect";
    public static final String CANCEL_KNOWLEDGE_COLLECTION = BASE_URL + "api/knowledge/cancelCollection";
    public static final String LATEST_PUNCH = BASE_URL + "api/community/latestPunch";
    public static final String HOT_LABEL_DETAIL = BASE_URL + "api/community/hotLabel";
    /**
     * MESSAGE_CENTER_COMMENTS, MESSAGE_PRAISES and MESSAGE_LIST sit under api/message/, apart from
     * the community comment paths above.
     */
    public static final String MESSAGE_CENTER_COMMENTS = BASE_URL + "api/message/comments";
    public static final String MESSAGE_PRAISES = BASE_URL + "api/message/praises";
    public static final String MESSAGE_LIST = BASE_URL + "api/message/list";
    public static final String MESSAGE_DELETE = BASE_URL + "api/message/delete";
    /**
     * DELETE_MESSAGE and DELETE_MESSAGES are the same string as MESSAGE_DELETE, so callers using
     * any of the three names reach one path, and changing MESSAGE_DELETE moves all three.
     */
    public static final String DELETE_MESSAGE = MESSAGE_DELETE;
    public static final String DELETE_MESSAGES = MESSAGE_DELETE;
    public static final String GET_BADGE_COUNT = BASE_URL + "api/message/badgeCount";
    /**
     * WEIGHT_SIGN_IN and SETTINGS_URL are community paths despite their general-sounding names.
     */
    public static final String WEIGHT_SIGN_IN = BASE_URL + "api/community/weightSignIn";
    public static final String SETTINGS_URL = BASE_URL + "api/community/settings";
    /**
     * The video addresses sit under api/video/, including EXERCISE_RECORD_URL.
     */
    public static final String VIDEO_LIST_URL = BASE_URL + "api/video/list";
    public static final String VIDEO_DETAIL = BASE_URL + "api/video/detail";
    public static final String EXERCISE_RECORD_URL = BASE_URL + "api/video/exerciseRecord";

    // shop and other
    public static final String BANNER_LIST = BASE_URL + "api/shop/banners";
    public static final String GOODS_LIST = BASE_URL + "api/shop/goods";
    /**
     * CHECK_VERSION_URL and PLATFORM_INFO_URL are API paths under api/, not web pages.
     */
    public static final String CHECK_VERSION_URL = BASE_URL + "api/version/check";
    public static final String PLATFORM_INFO_URL = BASE_URL + "api/platform/info";
    /** Whether a shop order is paid: {orderNo}. */
    public static final String SHOP_ORDER_STATUS_URL = BASE_URL + "api/shop/orderStatus";
    /** An order of the 21-day recipe programme paid with Alipay / WeChat Pay: {uid, id}. */
    public static final String PAY_ALIPAY_ORDER_URL = BASE_URL + "api/pay/alipay";
    /**
     * The WeChat Pay order address sits beside the Alipay one under api/pay/, and the order status
     * query shares that prefix.
     */
    public static final String PAY_WECHAT_ORDER_URL = BASE_URL + "api/pay/wechat";
    /** Whether an order of the recipe programme is paid: {orderNo}. */
    public static final String PAY_ORDER_QUERY_URL = BASE_URL + "api/pay/query";

    // web pages
    public static final String DEFAULT_SHOP_URL = BASE_URL + "web/shop";
    public static final String USER_AGREEMENT_URL = BASE_URL + "web/agreement";
    /**
     * An alias of USER_AGREEMENT_URL, so both names open the same page.
     */
    public static final String USER_PROTOCOL_URL = USER_AGREEMENT_URL;
    public static final String PRIVACY_POLICY_URL = BASE_URL + "web/privacy";
    /** Diet analysis page; "%s" is the day (yyyy-MM-dd). */
    public static final String DIET_ANALYSIS_URL = BASE_URL + "web/dietAnalysis?date=%s";
    /**
     * The two share images are fixed files under web/img/ on the same host.
     */
    public static final String SHARE_IMAGE_URL = BASE_URL + "web/img/share.png";
    public static final String PK_SHARE_IMAGE_URL = BASE_URL + "web/img/pk_share.png";

    /**
     * Joins uid and shareKey in as given, with no encoding here, and a null argument becomes the
     * text null; for uid u1 and key k1 the result is the base followed by
     * web/share/health?uid=u1&shareKey=k1.
     */
    public static String getShareUrl(String uid, String shareKey) {
        return BASE_URL + "web/share/health?uid=" + uid + "&shareKey=" + shareKey;
    }

    /**
     * Same joining rule as getShareUrl, with the query in the order knowledgeId, accessKey, type,
     * account; a value holding an ampersand would split into extra parameters.
     */
    public static String getKnowledgeShareUrl(String knowledgeId, String accessKey, String type, String account) {
        return BASE_URL + "web/share/knowledge?knowledgeId=" + knowledgeId + "&accessKey=" + accessKey
                + "&type=" + type + "&account=" + account;
    }

    /**
     * Takes the same two values as buildShareUrl but builds a web/share/food link; for foodCode f1
     * and dietNumber 2 the query is foodCode=f1&dietNumber=2.
     */
    public static String getFoodShareUrl(String foodCode, String dietNumber) {
        return BASE_URL + "web/share/food?foodCode=" + foodCode + "&dietNumber=" + dietNumber;
    }

    /**
     * Differs from getFoodShareUrl only in the path segment, recipe instead of food, with the same
     * query order and the same as-given joining of values.
     */
    public static String buildShareUrl(String foodCode, String dietNumber) {
        return BASE_URL + "web/share/recipe?foodCode=" + foodCode + "&dietNumber=" + dietNumber;
    }
}

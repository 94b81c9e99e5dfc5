/*
 * Holds request addresses as static string constants under legacy names. Most copy an ApiUrls
 * value, and others join a fixed path onto a base URL. The fields get their values once, when this
 * class is first used, so later changes to the ApiUrls values they read do not reach them. Only
 * shareBodyData builds its address anew on each call.
 */
package com.dornenex.nutritionscale.constants;

import unnamed.ApiUrls;

/**
 * The legacy names of the backend addresses. Each name points at the address the current code uses
 * for the same request (unnamed.ApiUrls); the few requests only the legacy code makes hang off the
 * same base URL.
 */
public class CommonData {

    // account
    public static final String URL_CODE = ApiUrls.SEND_MSG_CODE;
    /**
     * Each alias holds the value of the ApiUrls constant on its right, whatever its own name
     * suggests. This one, for example, holds LOGIN_BY_CODE.
     */
    public static final String FORGOT_PASSWORD = ApiUrls.LOGIN_BY_CODE;
    /**
     * This is the only address built from getBaseUrl(), and its path starts with a slash. The
     * paths joined to BASE_URL below have no leading slash, so the two bases must be shaped to
     * match.
     */
    public static final String URL_LOGOUT = ApiUrls.getBaseUrl() + "/lefu/user/logout";
    /**
     * Plain string concatenation. For example, a base B gives B followed directly by
     * api/user/checkToken, with nothing inserted between them.
     */
    public static final String URL_CHECK_TOKEN = ApiUrls.BASE_URL + "api/user/checkToken";
    public static final String URL_THIRD_PARTY_LOGIN = ApiUrls.BASE_URL + "api/user/thirdPartyInfo";
    public static final String URL_GET_THIRD_PART_BIND = ApiUrls.BASE_URL + "api/user/thirdBind";
    public static final String URL_BIND_THIRD = ApiUrls.BASE_URL + "api/user/bindThird";
    public static final String URL_UNBIND_THIRD = ApiUrls.BASE_URL + "api/user/unbindThird";

    // user
    public static final String ADD_MAIN_USER_EDIT_USER_INFO = ApiUrls.CHECK_STATUS;
    /**
     * For example, this alias holds THIRD_PARTY_INFO, so requests made under this name go to that
     * address.
     */
    public static final String SAVE_USER_INFO_DETAIL = ApiUrls.THIRD_PARTY_INFO;
    public static final String ADD_SUB_USER = ApiUrls.SUB_USER_LIST;
    public static final String SEARCH_ALL_USER = ApiUrls.USER_LIST;
    public static final String DELETE_USER = ApiUrls.USER_INFO;
    public static final String EDIT_USER_UNIT_TYPE = ApiUrls.UNIT_REQUEST;
    public static final String UPLOAD_HEAD_IMAGE = ApiUrls.UPLOAD_HEAD_PORTRAIT;
    public static final String GET_DIETITIAN_INFO = ApiUrls.CONFIG;
    public static final String ADD_USER_TO_APP_SCORE = ApiUrls.BASE_URL + "api/user/addAppScore";
    public static final String GET_USER_TO_APP_SCORE = ApiUrls.BASE_URL + "api/user/appScore";

    // scale
    public static final String GET_DEVICE_LIST = ApiUrls.DEVICE_LIST;
    /**
     * Joined to BASE_URL like the account paths above, so it follows the same base.
     */
    public static final String UNBIND_DEVICE = ApiUrls.BASE_URL + "api/device/unbind";

    // diet and exercise
    public static final String CHANGE_FOOD_PLANE = ApiUrls.foodPlanUrl;
    public static final String GET_FOOD_PLAN = ApiUrls.foodPlanAltUrl;
    public static final String ADD_FOODS_PAIRING = ApiUrls.addFoodsPairingUrl;
    public static final String GET_HOME_SPORT_ADVICE_URL = ApiUrls.sportAdviceUrl;
    public static final String GET_HOME_SPORT_ADVICE_DETAIL_URL = ApiUrls.courseDetailUrl;
    public static final String LOSE_WEIGHT_PLAN = ApiUrls.foodTypeUrl;
    /**
     * The two delete names hold different ApiUrls constants, so food and sport entries are removed
     * through separate addresses.
     */
    public static final String DELETE_ONE_FOOD_PAIR_DATA = ApiUrls.DELETE_FOOD_URL;
    public static final String DELETE_ONE_SPORT_EXPEND_DATA = ApiUrls.DELETE_SPORT_URL;

    // community
    public static final String GET_BADGE_COUNT = ApiUrls.GET_BADGE_COUNT;
    public static final String CLOCK_IN_DETAILS = ApiUrls.CLOCK_IN_DETAILS;
    public static final String COMMUNITY_GET_CLOCK_IN_DETAILS_THE_GREAT_NUMBER_USER_AVATAR = ApiUrls.CLOCK_IN_PRAISES;
    public static final String COMMUNITY_GET_CLOCK_COMMENTS = ApiUrls.CLOCK_IN_COMMENTS;
    public static final String COMMUNITY_COMMENTS = ApiUrls.SEND_COMMENT;
    public static final String COMMUNITY_ATTENTION = ApiUrls.FOLLOW_USER;
    public static final String COMMUNITY_LIKE = ApiUrls.PRAISE;
    public static final String COMMUNITY_COLLECTION = ApiUrls.COLLECT_KNOWLEDGE;
    public static final String COMMUNITY_ATTENTION_REPORT = ApiUrls.REPORT_CONTENT;
    public static final String COMMUNITY_DETAILS_DELETE = ApiUrls.DELETE_CLOCK_IN;

    // shop
    public static final String SHOP_LEFUENERGY_COM_INDEX_HTML = ApiUrls.DEFAULT_SHOP_URL;
    public static final String PLATF_FIRM_INFO_QUERT = ApiUrls.PLATFORM_INFO_URL;

    // legacy home, curve, sport, policy and mine screens
    public static final String ADD_FOOD_CONSUME = ApiUrls.ADD_SPORT;
    public static final String SPORT_LIST = ApiUrls.SPORT_LIST;
    public static final String GET_CHART_DATA = ApiUrls.chartUrl;
    /**
     * Both chart names hold chartUrl, so the current and history chart requests reach the same
     * address.
     */
    public static final String GET_CHART_DATA_HISTORY = ApiUrls.chartUrl;
    public static final String SHARE_URL = ApiUrls.SHARE_IMAGE_URL;
    public static final String GET_COMMUNITY_PERSONAL_DATA = ApiUrls.COMMUNITY_USER_INFO;
    public static final String GET_HELP = ApiUrls.BASE_URL + "api/user/getHelp";
    public static final String ADD_WEIGHT = ApiUrls.UPLOAD_BODY_DATA_URL;
    /**
     * Uploads and history reads use two separate ApiUrls addresses.
     */
    public static final String SELECT_HISTORICAL_DATA = ApiUrls.HISTORY_DATA_URL;

    /** The web page that shows a user's body data to whoever opens the shared link. */
    public static String shareBodyData(String uid, String shareKey) {
        // Builds the address from uid and shareKey through ApiUrls.getShareUrl on every call.
        return ApiUrls.getShareUrl(uid, shareKey);
    }
}

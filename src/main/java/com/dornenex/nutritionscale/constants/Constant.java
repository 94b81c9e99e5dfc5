/*
 * Defines, as fields of one interface and its nested types, the fixed values the rest of the app
 * shares: paired int success and fail codes, request and permission codes, String keys whose text
 * mostly repeats their own field name, notification ids, store package names and input-checking
 * regexes. Interface fields are implicitly public static final. Every field here except the two
 * Arrays.asList lists is a compile-time constant, so its value is copied into each class that
 * reads it, and a change takes effect only after those classes are recompiled. Values repeat
 * across groups, so a receiver cannot tell two requests apart by code alone.
 */
package com.dornenex.nutritionscale.constants;

import java.util.Arrays;
import java.util.List;

/**
 * 几个主要的常量值
 */
public interface Constant {
    /**
     * APK_VERSION_CODE and APK_UPDATE_CONTENT hold camelCase key text, while APK_DOWNLOAD_URL
     * repeats its own name in upper case. A lookup matches only on the exact text, case included.
     */
    String APK_VERSION_CODE = "versionCode";
    String APK_DOWNLOAD_URL = "APK_DOWNLOAD_URL";
    String APK_UPDATE_CONTENT = "updateMessage";

    String SHARE_ENTITY = "share_entity";

    /**
     * This is a String, not an int, so "200".equals(Integer.valueOf(200)) is false. Compare it
     * with another String, or parse it: Integer.parseInt gives 200, the same as CODE_MASSAGE and
     * HttpResultCode.REQUEST_SUCCESS.
     */
    String ERROR_CODE = "200";

    String FIRST_REGISTER = "FIRST_REGISTER";


    /**
     * Type.HEAD_IMG_URL_TYPE_MALE and HEAD_IMG_URL_TYPE_FEMALE hold the same two strings as
     * separate literals. An edit here does not reach them.
     */
    String USER_DEFAULT_HEAD_MAN = "https://avatar-images.example/201808201543.png";
    String USER_DEFAULT_HEAD_WOMEN = "https://avatar-images.example/201808201544.png";

    //登录  注册

    int REGISTER_SUCCESS = 1002;
    /**
     * REGISTER_SUCCESS (1002) is one above REGISTER_FAIL (1001). Many pairs below follow that
     * order, but not all: LOGIN_SUCCESS is 1005, below LOGIN_FAIL at 1006. So never derive one
     * code of a pair from the other.
     */
    int REGISTER_FAIL = 1001;

    /**
     * 1005 and 1006 are also the values of SAVE_USER_INFO_* and LOGOUT_*. Java rejects duplicate
     * case labels, so one switch can hold only one constant from each such group.
     */
    int LOGIN_SUCCESS = 1005;
    int LOGIN_FAIL = 1006;

    /**
     * These small codes overlap the community codes further down. THIRD_LOGIN_SUCCESS and
     * FIND_TELL_VIDEO_SUCCESS (1 + 5) are both 6, and THIRD_LOGIN_FAIL and FIND_TELL_UPLODESUCCESS
     * (1 + 4) are both 5.
     */
    int THIRD_LOGIN_SUCCESS = 6;
    int THIRD_LOGIN_FAIL = 5;

    int THIRD_REGISTER = 16;

    int FORGET_PWD_SUCCESS = 2002;
    int FORGET_PWD_FAIL = 2001;

    int UPDATE_PWD_SUCCESS = 2004;
    int UPDATE_PWD_FAIL = 2003;

    int CODE_MASSAGE = 200;


    //用户模块
    int SAVE_USER_INFO_SUCCESS = 1005;
    int SAVE_USER_INFO_FAIL = 1006;

    int LOGOUT_SUCCESS = 1005;
    int LOGOUT_FAIL = 1006;

    /**
     * CHECK_TOKEN_SUCCESS, 1111, is also the value of SAVE_BODY_DATA_SUCCESS_EXTRA (1035 + 76).
     */
    int CHECK_TOKEN_SUCCESS = 1111;
    int CHECK_TOKEN_FAIL = 1112;
    int GET_MY_LOCATION_AUTH_FAILED = 1109;
    int WEIGHT_SIGN_SUCCESS = 1016;
    int WEIGHT_SIGN_FAIL = 1017;
    /**
     * 1019 is shared with BIND_DEVICE_REPEAT.
     */
    int UPDATE_USER_INFO_SUCCESS = 1018;
    int UPDATE_USER_INFO_FAIL = 1019;

    int UPLOAD_SUCCESS = 1020;
    int UPLOAD_FAIL = 1021;

    int DAKA_SUCCESS = 1011;
    int DAKA_FAIL = 1012;

    /**
     * From here several pairs put fail one below success: SAVE_WEIGHT 2005/2006, GET_USER_LIST
     * 2007/2008, DELETE_USER_BYID 3001/3002 and GET_WEIGHT_LIST 3003/3004.
     */
    int SAVE_WEIGHT_SUCCESS = 2006;
    int SAVE_WEIGHT_FAIL = 2005;

    int GET_USER_LIST_SUCCESS = 2008;
    int GET_USER_LIST_FAIL = 2007;

    int GET_WEIGHT_LIST_SUCCESS = 3004;
    int GET_WEIGHT_LIST_FAIL = 3003;

    int DELETE_USER_BYID_SUCCESS = 3002;
    int DELETE_USER_BYID_FAIL = 3001;

    /**
     * This has the same value as DELETE_USER_BYID_FAIL, 3001, and DELETE_USER_BYID_SUCCESS's 3002
     * recurs as RET_CODE_OF_PICTURE_PREVIEW_ACTIVITY. A handler can only separate them by which
     * request it sent.
     */
    int DELETE_HISTORY_NO_RECORD = 3001;

    /**
     * Success is below fail here (4011/4012), as in GET_USER_NEW_DATA (4009/4010).
     */
    int GET_USER_INFO_SUCCESS = 4011;
    int GET_USER_INFO_FAIL = 4012;

    int UPDATE_VERSION_SUCCESS = 4004;
    int UPDATE_VERSION_FAIL = 4003;

    int GET_LOSE_WEIGHT_RECORD_INFO = 1002;
    int GET_LOSE_WEIGHT_INFO_FAILURE = 1003;

    int USER_LIST_ACTIVITY = 9001;

    int SAVE_BODY_DATA_SUCCESS = 1035;
    int SAVE_BODY_DATA_FAIL = 1034;
    /**
     * These are derived codes: 1035 + 76 = 1111 and 1034 + 76 = 1110. Because the base fields are
     * constants, these sums are constant expressions too, and they follow any change to the base
     * values.
     */
    int SAVE_BODY_DATA_SUCCESS_EXTRA = SAVE_BODY_DATA_SUCCESS + 76;
    int SAVE_BODY_DATA_FAIL_EXTRA = SAVE_BODY_DATA_FAIL + 76;

    /**
     * These read as SAVE_BODY_DATA_SUCCESS and FAIL with a digit appended (1035 to 10351, 1034 to
     * 10350). They are plain literals, however, and do not follow a change to those fields, unlike
     * the _EXTRA pair above.
     */
    int SAVE_BODYLIST_DATA_SUCCESS = 10351;
    int SAVE_BODYLIST_DATA_FAIL = 10350;

    int GET_NEW_BODY_DATA_SUCCESS = 1037;
    int GET_NEW_BODY_DATA_FAIL = 1036;

    /**
     * 1039 and 1038 are reused by DELETE_HIS_BODY_DATA_* and ADD_FOOD_CONSUME_*. The 1037 and 1036
     * just above are reused by GET_SPORT_LIST_*.
     */
    int GET_HIS_BODY_DATA_SUCCESS = 1039;
    int GET_HIS_BODY_DATA_FAIL = 1038;

    int GET_SQLITE3_FATDATA_SUCCESS = 1098;
    int GET_SQLITE3_LOAD_MORE_SUCCESS = 1099;

    int GET_USER_NEW_DATA_SUCCESS = 4009;
    int GET_USER_NEW_DATA_FAIL = 4010;

    int MEASURE_UNSTABLE_DATA = 1100;
    int MEASURE_STABLE_DATA = 1101;


    /**
     * 1 is also GET_FOOD_LIST_LODE_NO_MORE and FIND_BANNER_SUCCESS, so this value is unique only
     * within the authorization results.
     */
    int QQ_AUTHORIZE_SUCCESS = 1;
    int WECHAT_AUTHORIZE_SUCCESS = 17;

    /**
     * The outcome is marked by sign: 101 for success and -101 for failure. 101 is also
     * NONE_NETWORK_DATA_ERROR.
     */
    int LOSE_WEIGHT_PLAN_SUCCESS = 101;
    int LOSE_WEIGHT_PLAN_FAILURE = -101;


    int RET_CODE_OF_PICTURE_PREVIEW_ACTIVITY = 3002;



    //bindAPP

    //绑定成功
    int BIND_SUCCESS = 900001;

    //绑定失败
    int BIND_FAIL = 900002;


    //删除绑定成功
    int DELETE_BIND_SUCCESS = 900003;

    //删除绑定失败
    int DELETE_BIND_FAIL = 900004;

    // 获取绑定成功
    int GET_BIND_SUCCESS = 900005;

    //获取绑定失败
    int GET_BIND_FAIL = 900006;

    //绑定设备
    int BIND_DEVICE_SUCCESS = 1025;
    /**
     * The device binding pair is fail 1024 and success 1025, and BIND_DEVICE_REPEAT sits apart at
     * 1019.
     */
    int BIND_DEVICE_FAIL = 1024;
    int BIND_DEVICE_REPEAT = 1019;

    // 跳到商城
    String EVENT_STRING_SHOW_TAB_SHOP = "EVENT_STRING_SHOW_TAB_SHOP";

    //响应失败
    int RESPONSE_ERROR = -1;

    int NONE_NETWORK_DATA_ERROR = 101;

    //减脂页面跳转标识
    int LOSE_WEIGHT_FLAG_FROM_MAIN = 2;
    String LOSE_WEIGHT_FLAG_KEY = "LOSE_WEIGHT_FLAG";
    int LOSE_WEIGHT_FLAG_VALUE = 1;

    String LOSE_WEIGHT_TSPID = "LOSE_WEIGHT_TSPID";
    String LOSE_WEIGHT_RESULT = "LOSE_WEIGHT_RESULT";

    String LOSE_WEIGHT_WEIGHT = "lwLostWeight";
    String LOSE_WEIGHT_DAYS = "lwDays";
    String LOSE_WEIGHT_KCAL = "lwKcal";
    String LOSE_RICE_WEIGHGT = "lwRiceWeight";


    String GUIDE_DOT = "GUIDE_DOT";


    //第三方登录授权返回码

    int LOGIN_AUTHORIZE_FALL = 2;// 失败

    int LOGIN_AUTHORIZE_CANCEL = 3;// 取消


    /**
     * These reuse 1001 and 1002, the values of REGISTER_FAIL and REGISTER_SUCCESS. The failure
     * partner of GET_LOSE_WEIGHT_RECORD_INFO (1002) is instead GET_LOSE_WEIGHT_INFO_FAILURE, 1003.
     */
    int GET_LOSE_WEIGHT_FAILURE = 1001;
    int GET_LOSE_WEIGHT_INFO = 1002;


    // 删除历史身体数据返回码 成功

    int DELETE_HIS_BODY_DATA_SUCCESS = 1039;
    // 删除历史身体数据返回码 失败
    int DELETE_HIS_BODY_DATA_FAIL = 1038;




    //删除单项 用户信息成功
    int DELETE_USER_DATA_BY_ID_SUCCESS = 4005;
    //删除单项 用户信息失败
    int DELETE_USER_DATA_BY_ID_FAIL = 4006;

    //删除所有 用户信息成功
    int DELETE_USER_DATA_ALL_SUCCESS = 4007;
    //删除所有 用户信息失败
    int DELETE_USER_DATA_ALL_FAIL = 4008;


    /**
     * 102 also equals the byte GET_THIRD_BIND_SUCCESS. A byte widens to int when compared, so an
     * int holding 102 equals both constants.
     */
    int HAVE_NETWORK_NONE_DATA_ERROR = 102;


    /**
     * The hex literal 0x99 is 153. LOAD_NO_MORE below is 257.
     */
    int PROGRESSBAR_LOAD = 0x99;

    int LOAD_NO_MORE = 257;

    int MOB_STAT_37 = 1201;

    int MOB_STAT_38 = 1202;


    /**
     * 减脂方案接口 下发项
     */
    String PARAMS_LOSE_INFO = "PARAMS_LOSE_INFO";
    /**
     * Each value repeats its field name. Renaming the field leaves the key unchanged, but editing
     * the string changes what lookups match.
     */
    String PARAMS_MEAL = "PARAMS_MEAL";
    String PARAMS_WEIGHT_KG = "PARAMS_WEIGHT_KG";
    String PARAMS_WEIGHT_DAY = "PARAMS_WEIGHT_DAY";
    String PARAMS_TIME = "PARAMS_TIME";
    String PARAMS_THIRD = "PARAMS_THIRD";
    String PARAMS_TARGET_WEIGHT_KG = "PARAMS_TARGET_WEIGHT_KG";

    String DIET_NUMBER = "DIET_NUMBER";


    /**
     * 跳转的code 返回的code
     */
    int LOGINACTIVITY_FLAG = 1;


    String FOOD_DETAIL = "FOOD_DETAIL";
    String FOOD_IMAGE = "FOOD_IMAGE";
    String FOOD_NAME = "FOOD_NAME";
    String FOOD_WEIGHT = "FOOD_WEIGHT";

    /**
     * Success (1043) is one above fail (1042), and the same holds for
     * DELETE_ONE_FOOD_OR_SPORT_DATA (1045/1044) and GET_ONE_FOOD_AND_SPORT_DATA (1047/1046).
     */
    int QUERY_FOOD_CONSUME_INGESTION_SUCCESS = 1043;

    int QUERY_FOOD_CONSUME_INGESTION_FAIL = 1042;

    int ADD_FOOD_CONSUME_SUCCESS = 1039;

    int ADD_FOOD_CONSUME_FAIL = 1038;

    //删除一日饮食、运动信息 成功
    int DELETE_ONE_FOOD_OR_SPORT_DATA_SUCCESS = 1045;

    //删除一日饮食、运动信息 失败
    int DELETE_ONE_FOOD_OR_SPORT_DATA_FAIL = 1044;

    String DELETE_ONE_FOOD_SPORT_DATA = "DELETE_ONE_FOOD_SPORT_DATA";

    //获取一日饮食、运动信息
    int GET_ONE_FOOD_AND_SPORT_DATA_SUCCESS = 1047;
    int GET_ONE_FOOD_AND_SPORT_DATA_FAIL = 1046;

    //添加减脂计划成功
    int ADD_LOSE_WEIGHT_PLAN_SUCCESS = 1401;

    //添加减脂计划失败
    int ADD_LOSE_WEIGHT_PLAN_FAILED = 1402;


    //体重编辑弹窗请求码
    int REQUESTCODE_WEIGHTEDITDIALOG_ACTIVITY = 1403;

    String KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE = "KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE";


    //请求权限
    int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 100;

    /**
     * REQUEST_CODE_APP_TO_WEIXIN and REQUEST_CODE_APP_TO_SHOP_DETAIL are both 1001, so a result
     * keyed on request code alone sees them as the same request.
     */
    int REQUEST_CODE_APP_TO_WEIXIN = 1001;

    int REQUEST_CODE_APP_TO_SHOP_DETAIL = 1001;

    int REQUEST_ENABLE_BT_RET = 20000;

    int REQUEST_MESSAGE_SETTING = 1302;

    /**
     * 1024 * 4 + 1 is the constant expression 4097. GET_FOOD_LIST_LODE_HINT is also 4097.
     */
    int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_CAMERA = 1024 * 4 + 1;

    String FLAG_ADD_FOOD = "FLAG_ADD_FOOD";

    String FLAG_ADD_SPORT = "FLAG_ADD_SPORT";

    /**
     * This is the same text as the platform permission name Manifest.permission.RECORD_AUDIO.
     * REQUEST_CODE_RECORD_AUDIO below is 1, as are REQUEST_CODE_FROM_AI_SCAN_FOOD and
     * LOGINACTIVITY_FLAG.
     */
    String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";


    int REQUEST_CODE_RECORD_AUDIO = 1;

    /**
     * WEIGHT_DATA, IMPEDANCE_DATA and TIME_DATA are keys whose value repeats the field name.
     * RECENTLY_WEIGHT below uses camelCase text instead.
     */
    String WEIGHT_DATA = "WEIGHT_DATA";

    String IMPEDANCE_DATA = "IMPEDANCE_DATA";

    String TIME_DATA = "TIME_DATA";

    String RECENTLY_WEIGHT = "recentlyWeight";


    int GET_SPORT_LIST_SUCCESS = 1037;

    int GET_SPORT_LIST_FAIL = 1036;

    /**
     * Here success is 10410 and fail 10411. UPDATA_STEP_NUM below reverses that order again, with
     * success 10413 above fail 10412.
     */
    int GET_SPORT_DATA_SUCCESS = 10410;

    int GET_SPORT_DATA_FAIL = 10411;

    int UPDATA_STEP_NUM_SUCCESS = 10413;

    int UPDATA_STEP_NUM_FAIL = 10412;

    int GET_RECOMMEND_SPORT_SUCCESS = 1096;

    int GET_RECOMMEND_SPORT_FAIL = 1097;

    int GET_RECOMMEND_SPORT_DETAIL_SUCCESS = 1102;

    int GET_RECOMMEND_SPORT_DETAIL_FAIL = 1103;


    /**
     * The pairs from 1022 to 1029 each put fail first: sub-user 1022/1023, unbind 1026/1027 and
     * device list 1028/1029, with BIND_DEVICE at 1024/1025 between them.
     */
    int SAVE_SUB_USER_INFO_SUCCESS = 1023;

    int SAVE_SUB_USER_INFO_FAIL = 1022;

    int UNDEVICE_SUCCESS = 1027;

    int UNDEVICE_FAIL = 1026;

    int GET_DEVICE_LIST_SUCCESS = 1029;

    int GET_DEVICE_LIST_FAIL = 1028;


    /**
     * Food codes 1030 to 1033 continue the fail-then-success order. From GET_FOOD_PAIRING
     * (1086/1087) on, the order switches to success then fail.
     */
    int GET_FOOD_DETAIL_SUCCESS = 1033;

    int GET_FOOD_DETAIL_FAIL = 1032;

    int GET_FOOD_LIST_SUCCESS = 1031;

    int GET_FOOD_LIST_FAIL = 1030;

    int GET_FOOD_LIST_LODE_NO_MORE = 1;

    int GET_FOOD_LIST_LODE_HINT = 1024 * 4 + 1;

    int GET_FOOD_PAIRING_SUCCESS = 1086;

    int GET_FOOD_PAIRING_FAIL = 1087;

    int GET_FOOD_PLAN_SUCCESS = 1088;

    int GET_FOOD_PLAN_FAIL = 1089;

    int GET_FOOD_RECIPE_SUCCESS = 1092;

    int GET_FOOD_RECIPE_FAIL = 1093;

    int ADD_FOOD_PAIRING_SUCCESS = 1094;

    int ADD_FOOD_PAIRING_FAIL = 1095;


    /**
     * GET_CHART_DATA_FAIL, 1040, is also COMMUNITY_KNOWLEDGE_RESULT. Only the success code 1041 is
     * not shared.
     */
    int GET_CHART_DATA_SUCCESS = 1041;

    int GET_CHART_DATA_FAIL = 1040;


    int COMMUNITY_KNOWLEDGE_RESULT = 1040;

    //社区，关注-----------------------------

    int PAGE_ITEM_ATTENTION = 0;
    /**
     * These run consecutively from 0 (PAGE_ITEM_ATTENTION above), so they can serve as positions
     * in a zero-based list of three.
     */
    int PAGE_ITEM_FIND = 1;
    int PAGE_ITEM_KNOWLEDGE = 2;


    //关注列表内容
    int FIND_TELL_SUCCESS = 1 + 3;//关注列表
    //关注背景图
    int FIND_TELL_UPLODESUCCESS = 1 + 4;//关注上背景也上传
    //获取关注列表Banner
    int FIND_BANNER_SUCCESS = 1;//关注列表的banner
    //获取热门打卡列表
    int FIND_HOTCLOCHIN_SUCCESS = 1 + 1;//热门打卡内容
    //获取所有打卡
    int FIND_LIST_SUCCESS = 1 + 2;//所有打卡

    //获取视频数据
    int FIND_TELL_VIDEO_SUCCESS = 1 + 5;//视频列表
    //称重打卡内容
    int FIND_TELL_WEIGTSIGNINLIST_SUCCESS = 1 + 7;//称重打卡列表
    //称重打卡内容显示
    int FIND_TELL_WEIGTSIGNIN_SUCCESS = 1 + 6;//称重打卡
    //个人社区设置
    int FIND_TELL_SETTING_SUCCESS = 1 + 8;//个人社区设置
    //社区对比
    int FIND_TELL_SETTING_COMAPREAD_SUCCESS = 1 + 15;//社区对比
    //热门标签跳转
    int FIND_TELL_SETTING_NEWPOPULARTAGS_SUCCESS = 1 + 16;//热门标签
    //新的打卡个人打卡列表
    int FIND_TELL_SETTING_NEWPUNCH_SUCCESS = 1 + 17;//个人打卡列表

    //获取最新 or 热门话题
    int FIND_TELL_NEW_HOT_LABELS = 1 + 18;
    /**--------------------------------*
     * 发现---------------------------------
     * --------------------------*/
    //关注
    int COMMUNITY_ATTENTION = 37;
    //最新关注消息列表
    int COMMUNITY_MESSAGE_NEW_FOCUS_ON = 41;

    //添加最新通知列表
    int COMMUNITY_MESSAGE_NEW_NOTICE = 41;

    //添加最新评论列表
    int COMMUNITY_MESSAGE__NEW_COMMENTS = 39;

    //添加最新点赞列表
    int COMMUNITY_MESSAGE__NEW_LIKE = 40;

    // 称重设置
    int COMMUNITY_WEIGHING_SETTINGS = 48;

    // 视频首页
    int COMMUNITY_VIDEO_LIST = 49;
    // 视频首页详情
    int COMMUNITY_VIDEO_LIST_DETAILS = 49;

    // 视频播放数据
    int COMMUNITY_VIDEO_GET_VIDEO_PALY_DATA = 50 + 20;

    // 精选
    int COMMUNITY_LEFU_SELECT = 50;

    // 知识库详情
    int COMMUNITY_KNOWLEDGE_DETAILS = 51;

    //收藏知识库详情
    int COMMUNITY_COLLECTION_KNOWLEDGE_DETAILS = 53;

    //删除打卡
    int COMMUNITY_DELETE_CLOCK_IN = 52;


    //获取称重数据
    int COMMUNITY_WEIGHING_DATA_SHOW_ = 64;

    //取消关注
    int COMMUNITY_ATTENTION_CANCEL = 65;

    //关注失败
    int COMMUNITY_ATTENTION_ERROR = 69;

    //社区分享
    int COMMUNITY_KNOWLEDGE_SHARE = 64 + 1;

    //个人中心

    //个人资料
    int COMMUNITY_PERSONAL_DATA = 54;

    //打卡列表
    int COMMUNITY_PERSONAL_DATA_CLOCK_IN_LIST = 55;

    //关注列表
    int COMMUNITY_USER_FOCUS_LIST = 56;

    //粉丝列表
    int COMMUNITY_USER_FANS_LIST = 57;


    //报告用户不良习惯
    int COMMUNITY_ATTENTION_REPORT_USER = 38;


    //百度
    String BAIDU_TTS_INIT_APPID = "YOUR_BAIDU_TTS_APP_ID";
    /**
     * These are map-app URI strings and its package name. The two URIs differ only in the last
     * path segment, navi versus walknavi.
     */
    String BAIDU_DRIVE_GUIDE_URL = "baidumap://map/navi";
    String BAIDU_WALK_GUIDE_URL = "baidumap://map/walknavi";
    String BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";

    /**
     * The gym map codes span 2333 to 2337, not in declaration order: view detail 2333, navigate
     * 2334, start navigate 2335, walk 2336 and drive 2337. EVENT_CODE_GYM_HOME_START_DETAIL
     * continues at 2338.
     */
    int RET_CODE_GYM_MAP_NAVIGATE = 2334;
    int RET_CODE_GYM_MAP_START_NAVIGATE = 2335;
    int RET_CODE_GYM_MAP_VIEW_DETAIL = 2333;
    int RET_CODE_GYM_NAV_SELECT_DRIVE = 2337;
    int RET_CODE_GYM_NAV_SELECT_WALK = 2336;


    String KEY_ITEM_ACTION_NAME = "KEY_ITEM_ACTION_NAME";

    int EVENT_CODE_GYM_HOME_START_DETAIL = 2338;

    /**
     * This equals the package of this interface. INTENT_FILTER_PASSORMETER and
     * FILE_CONTENT_FILE_PROVIDER start with the same text but are separate literals, so editing
     * one leaves the others unchanged.
     */
    String MY_APP_PACKAGE_NAME = "com.dornenex.nutritionscale";

    /**
     * These are the package names of store clients, one String per store.
     */
    interface APP_MARKET {
        String wandoujia = "com.wandoujia.phoenix2";
        String anzhi_market = "cn.goapk.market";
        String baidu_91 = "com.dragon.android.pandaspace";
        String baidu_mobile = "com.baidu.appsearch";
        String huawei_appmarket = "com.huawei.appmarket";
        String tencent_qqdownloader = "com.tencent.android.qqdownloader";
        String qihoo_360 = "com.qihoo.appstore";
        String xiaomi_market = "com.xiaomi.market";
        String android_market = "com.hiapk.marketpho";
        String oppo_market = "com.oppo.market";
        String vivo_market = "com.bbk.appstore";
        String google_play_store = "com.android.vending";
        String samsungapps_market = "com.sec.android.app.samsungapps";

        /**
         * This is a fixed-size list from Arrays.asList: set works, but add and remove throw
         * UnsupportedOperationException. It lists 11 of the 13 names above in its own order,
         * leaving out android_market and google_play_store. Its contains uses equals, so case
         * matters.
         */
        List<String> APP_MARKERS = Arrays.asList(
                tencent_qqdownloader,
                qihoo_360,
                baidu_91,
                baidu_mobile,
                huawei_appmarket,
                oppo_market,
                vivo_market,
                xiaomi_market,
                anzhi_market,
                wandoujia,
                samsungapps_market
        );
    }

    /**
     * This is the same text as LocationManager.PROVIDERS_CHANGED_ACTION, the broadcast the
     * platform sends when location providers are turned on or off.
     */
    String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    String GPS_START_GYMSEARCH = "startGymSearchActivity";


    String EVENT_STRING_REGISTER_OK_TO_CLOSE_LOGIN = "EVENT_STRING_REGISTER_OK_TO_CLOSE_LOGIN";

    /**
     * Several groups in here reuse the same small numbers. MSG_TYPE_* and MSG_CENTER_TYPE_* both
     * run notice 0, comment 1, praise 2 and fans 3, so a value from one group compares equal to
     * its counterpart in the other.
     */
    interface Type {
        int MSG_TYPE_NOTICE = 0;
        int MSG_TYPE_COMMNET = 1;
        int MSG_TYPE_PRAISE = 2;
        int MSG_TYPE_FANS = 3;

        //消息中心Type

        int MSG_CENTER_TYPE_NOTICE = 0;
        int MSG_CENTER_TYPE_COMMENT = 1;
        int MSG_CENTER_TYPE_PRAISE = 2;
        int MSG_CENTER_TYPE_FANS_OR_FOCUS_ON = 3;

        /**
         * Banner types start at 1, not 0, so a zero-initialized int matches none of them.
         */
        int BANNER_TYPE_FOUND = 1;
        int BANNER_TYPE_KNOWLEDGE = 2;
        int BANNER_TYPE_PRACTICE_WITH_ME = 3;
        int BANNER_TYPE_LOGIN_REGISTER = 4;


        /**
         * These are declared in descending value order: mutual 2, followed 1, not followed 0. A
         * default int field of 0 therefore reads as not followed.
         */
        int FOCUS_ON_TYPE_FOCUS_ON_EACH_OTHER = 2;
        int FOCUS_ON_TYPE_FOCUSED_ON = 1;
        int FOCUS_ON_TYPE_NOT_FOCUSED_ON = 0;


        int FOCUS_ON_LIST_TYPE_PUSH = 1;
        int FOCUS_ON_LIST_TYPE_NOT_PUSH = 0;

        // 社区点赞打卡类型
        int COMMUNITY_PRAISE_TYPE_CLOCK_IN = 0;
        //社区喜欢视频列表类型
        int COMMUNITY_PRAISE_TYPE_VIDEO = 1;
        //社区喜欢知识库列表类型
        int COMMUNITY_PRAISE_TYPE_KNOWLEDGE = 2;
        ///************************************************

        //社区评论打卡类型
        int COMMUNITY_COMMENT_TYPE_CLOCK_IN = 0;
        //社区评论视频列表类型
        int COMMUNITY_COMMENT_TYPE_VIDEO = 1;
        //社区评论知识库列表类型
        int COMMUNITY_COMMENT_TYPE_KNOWLEDGE = 2;
        ///************************************************

        //社区收藏打卡列表类型
        int COMMUNITY_COLLECTION_TYPE_CLOCK_IN = 0;

        //社区收藏视频列表类型
        int COMMUNITY_COLLECTION_TYPE_VIDEO = 1;

        //社区收藏知识库列表类型
        int COMMUNITY_COLLECTION_TYPE_KNOWLEDGE = 2;
        ///************************************************

        int COLLECTION_TYPE_CLOCK_IN = 0;
        /**
         * These repeat the 0/1/2 scheme of the praise, comment and collection groups above:
         * clock-in 0, video 1 and knowledge 2.
         */
        int COLLECTION_TYPE_VIDEO = 1;
        int COLLECTION_TYPE_KNOWLEDGE = 2;


        //社区发现进入用户打卡
        int COMMUNITY_FIND_TO_USERCOMMENTS = 0;

        //社区称重打卡
        int WEIGHING_SIGN_IN_TYPE_SIGN_IN = 1;

        //社区称重对比
        int WEIGHING_SIGN_IN_TYPE_COMPARE = 2;
        //社区称重数据
        int WEIGHING_SIGN_IN_TYPE_DATA = 3;

        //天数
        int WEIGHING_SIGN_IN_DATA_DAYS = 0;
        int WEIGHING_SIGN_IN_DATA_FAT_BMI = 1;
        int WEIGHING_SIGN_IN_DATA_FAT_BMI_WEIGHT = 2;

        //长按 去称重 1 关闭 0
        int WEIGHING_SIGN_IN_SIGN_IN_OR_COMPARE_ON_INT = 1;
        /**
         * Each switch state has an int form and a boolean form. The pairs map 1 to true and 0 to
         * false.
         */
        int WEIGHING_SIGN_IN_SIGN_IN_OR_COMPARE_OFF_INT = 0;

        boolean WEIGHING_SIGN_IN_SIGN_IN_OR_COMPARE_ON_BOOLEAN = true;
        boolean WEIGHING_SIGN_IN_SIGN_IN_OR_COMPARE_OFF_BOOLEAN = false;


        //称重状态 已打卡
        int WEIGHT_SIGN_STATUS_SIGNED = 1;


        //称重状态 未打卡
        int WEIGHT_SIGN_STATUS_UNSIGNED = 0;


        // 社区详情进入规则

        //动态
        int USER_DETAIL_TYPE_DYNAMIC = 1;

        //关注
        int USER_DETAIL_TYPE_FOCUS_ON = 2;

        //粉丝
        int USER_DETAIL_TYPE_FANS = 3;
        //只显示 身体信息
        int USER_DETAIL_TYPE_ONLY_INFO = 0;


        int CLOCK_IN_TYPE_NEWEST = 0;
        int CLOCK_IN_TYPE_HOT = 1;

        //自身卡路里健康状态
        //0：未初始化 1：未超标（绿色） 2：快达到标准值（黄色） 3：已超标（红色）

        int HEALTH_LIGHT_TYPE_NO_LIGHT = 0;
        int HEALTH_LIGHT_TYPE_GREEN = 1;
        int HEALTH_LIGHT_TYPE_YELLOW = 2;
        int HEALTH_LIGHT_TYPE_RED = 3;
        /**
         * UNIT_TYPE_KG is 0, so an int field that Java leaves at its default reads as the kg unit.
         */
        int UNIT_TYPE_KG = 0;
        int UNIT_TYPE_JIN = 1;

        /**
         * This is the same text as USER_DEFAULT_HEAD_MAN and USER_DEFAULT_HEAD_WOMEN. Equal string
         * literals are interned, so even == holds between each pair.
         */
        String HEAD_IMG_URL_TYPE_MALE = "https://avatar-images.example/201808201543.png";
        String HEAD_IMG_URL_TYPE_FEMALE = "https://avatar-images.example/201808201544.png";
    }

    interface User {
        String USER_PHONE = "USER_PHONE";
    }

    /**
     * These are scale identifiers in display-style text with spaces and mixed case. Matching
     * against them is by exact text.
     */
    interface ScaleType {
        String BM_SCALE = "BM Scale";
        String WIFI_SCALE_HF = "HFWifi Scale";
        String WIFI_SCALE_XH = "XHWifi Scale";
        String MANUAL_SCALE = "Manual";
        String SCALE_NAME_377 = "cf377";
        String SCALE_NAME_387 = "cf387";
        int DATA_NUM = 8;//包含的常用数据个数（体重、BMI、脂肪、皮下脂肪、内脏脂肪、肌肉、水分、骨量）


        /**
         * This is a fixed-size list of two names. Its contains uses equals, so "BFScale" matches
         * but "bfscale" does not.
         */
        List<String> ScaleType_12_List = Arrays.asList(
                "BodyFat Scale",
                "BFScale"
        );

    }


    String BODY_FAT_CURRENT = "BODY_FAT_CURRENT";
    String BODY_FAT_DETAIL = "BODY_FAT_DETAIL";
    String BODY_FAT_BMR = "BODY_FAT_BMR";
    String STEP_COUNT = "STEP_COUNT";

    String INTENT_FILTER_PASSORMETER = "com.dornenex.nutritionscale.passometer";


    /**
     * Hex here is only notation: COMMONDETAILS_1 to COMMONDETAILS_12 are simply 1 to 12.
     */
    int COMMONDETAILS_1 = 0x01;
    int COMMONDETAILS_2 = 0x02;
    int COMMONDETAILS_3 = 0x03;
    int COMMONDETAILS_4 = 0x04;
    int COMMONDETAILS_5 = 0x05;
    int COMMONDETAILS_6 = 0x06;
    int COMMONDETAILS_7 = 0x07;
    int COMMONDETAILS_8 = 0x08;
    int COMMONDETAILS_9 = 0x09;
    int COMMONDETAILS_10 = 0x0A;
    int COMMONDETAILS_11 = 0x0B;
    /**
     * 0x0C is 12. The community codes that follow start at 0x14, which is 20, and run to 0x24,
     * which is 36. 0x19 is 25 and the next, 0x20, is 32, so that step skips 26 to 31.
     */
    int COMMONDETAILS_12 = 0x0C;

    //社区评论详情
    int CLOCK_IN_DETAILS = 0x14;
    //社区评论列表
    int CLOCK_COMMENTS_DETAILS = 0x15;
    //社区关注
    int COMMENTS_ATTENTION = 0x16;
    //社区点赞
    int COMMENTS_LIKE = 0x17;
    //社区收藏
    int COMMENTS_COLLECTION = 0x18;
    //社区知识库 banner
    int COMMENTS_KNOWLEDG_BANNER = 0x19;
    //社区最新知识库列表显示
    int COMMENTS_NEW_KNOWLEDG_SHOW_LIST = 0x20;
    //社区知识库筛选列表
    int COMMENTS_KNOWLEDGE_SELECT_DETAILS_LIST = 0x21;
    //社区知识库筛选列表goods点赞事件
    int COMMENTS_KNOWLEDGE_SELECT_LIST = 0x22;
    //点赞用户详情
    int CLOCK_IN_DETAILS_LIKE_USER_TITLE = 0x23;
    //评论打卡
    int CLOCK_COMMRNTS = 0x24;

    //评分星星颜色（ARGB）
    int COLOR_RATE_STAR_GRAY = -2761755;
    /**
     * These are ARGB colours stored as signed ints. -16384 is 0xFFFFC000 (alpha FF, red FF, green
     * C0, blue 00), and -2761755 above is 0xFFD5DBE5. An opaque colour has its top bit set, which
     * is why both are negative.
     */
    int COLOR_RATE_STAR_YELLOW = -16384;

    //拍照识物 请求码
    int REQUEST_CODE_FROM_AI_SCAN_FOOD = 1;
    //拍照识物后，处理图片时 请求码
    int REQUEST_CODE_FROM_AI_SCAN_PROCESS = 2;
    //拍照识物后，跳转进入查看图片 预览列表时 请求码
    int REQUEST_CODE_FROM_AI_SCAN_IMAGEGRID_ACTIVITY = 3;

    /**
     * The REQUEST_CODE_FROM_AI_* codes run from 1 to 5. 1 also equals REQUEST_CODE_RECORD_AUDIO,
     * so a result keyed on code alone cannot separate those two.
     */
    int REQUEST_CODE_FROM_AI_SCAN_CAMERA_ACTIVITY = 4;

    int REQUEST_CODE_FROM_AI_CAMERA_FOOD = 5;

    //AI 识物跳转参数 key

    String KEY_STRING_FLAG_FROM_AI_SCAN = "KEY_STRING_FLAG_FROM_AI_SCAN";
    String KEY_STRING_CODE_FROM_AI_SCAN = "KEY_STRING_CODE_FROM_AI_SCAN";
    String KEY_STRING_CODE_FROM_AI_SCAN_HOME = "KEY_STRING_CODE_FROM_AI_SCAN_HOME";

    String KEY_STRING_OF_PK_INFOID_01 = "KEY_STRING_OF_PK_INFOID_01";
    String KEY_STRING_OF_PK_INFOID_02 = "KEY_STRING_OF_PK_INFOID_02";

    /**
     * The notification types run from 0x00 to 0x05, that is 0 to 5. NOTIFICATION_TYPE_OF_SYSTEM_21
     * takes 5 after MEAL_TIME's 4.
     */
    int NOTIFICATION_TYPE_OF_SYSTEM = 0x00;
    int NOTIFICATION_TYPE_OF_COMMENT = 0x01;
    int NOTIFICATION_TYPE_OF_PRAISE = 0x02;
    int NOTIFICATION_TYPE_OF_FENS = 0x03;
    int NOTIFICATION_TYPE_OF_MEAL_TIME = 0x04;
    int DELAY_TIME_2_SCAN_WHEN_UPSCALE = 2000;
    int NOTIFICATION_TYPE_OF_SYSTEM_21 = 0x05;

    /**
     * Each notification id is one more than its channel id text: 6018 for 6019, 6020 for 6021,
     * 6022 for 6023 and 6024 for 6025. Channel ids are Strings and notification ids are ints, as
     * the platform notification API takes them.
     */
    int LEFU_ENERGY_UPDATE_CHECK_NOTIFICATION_ID = 6019;
    int LEFU_DOWNLOAD_SERVICE_NOTIFICATION_ID = 6021;

    int LEFU_PASSOMETER_SERVICE_NOTIFICATION_ID = 6023;
    String LEFU_ENERGY_NOTIFICATION_UPDATE_CHANNEL_ID = "6018";
    String LEFU_ENERGY_NOTIFICATION_UPDATE_CHANNEL_NAME = "LefuEneryUpdate";
    /**
     * The platform shows a channel's name to the user and looks the channel up by its id. Editing
     * a name here therefore does not change which channel is used.
     */
    String LEFU_DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_NAME = "LefuEneryDLService";
    String LEFU_DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_ID = "6020";

    String LEFU_PASSOMETER_SERVICE_NOTIFICATION_CHANNEL_NAME = "LefuEneryPMService";
    String LEFU_PASSOMETER_SERVICE_NOTIFICATION_CHANNEL_ID = "6022";

    int LEFU_STEP_SERVICE_NOTIFICATION_ID = 6025;
    String LEFU_STEP_SERVICE_NOTIFICATION_CHANNEL_NAME = "LefuEneryStepService";
    String LEFU_STEP_SERVICE_NOTIFICATION_CHANNEL_ID = "6024";


    int PASSOMETER_PERMISSION_REQUEST_BODY_SENSORS = 200;


    String EVENT_STRING_CHECK_LOCATION = "EVENT_STRING_CHECK_LOCATION";

    String MORE_ELEMENT = "MORE_ELEMENT";
    String MORE_ELEMENT_LIGHT = "MORE_ELEMENT_LIGHT";

    String CF_UNIT = "cfunit";

    int MAXIMUN_RUNNING_MEMORY = 3600000;


    String KEY_NEARBY_GYM_LIST = "KEY_NEARBY_GYM_LIST";
    String KEY_NEARBY_GYM_LAT = "KEY_NEARBY_GYM_LAT";
    String KEY_NEARBY_GYM_LNG = "KEY_NEARBY_GYM_LNG";

    /**
     * The value text ends in MAP_SEARCH, not the field's MAP_LAUCH_SEARCH. A lookup matches only
     * the string value.
     */
    String KEY_NEARBY_GYM_MAP_LAUCH_SEARCH = "KEY_NEARBY_GYM_MAP_SEARCH";

    String KEY_HOME_NEARBY_GYM_MORE = "KEY_HOME_NEARBY_GYM_MORE";


    int SEND_STEP_COUNT_2_SERVER = 1301;
    /**
     * MSG_PASSOMETER_START (6000) and MSG_PASSOMETER_END (6100) bound the step messages 6001 to
     * 6010, which sit strictly between them. 6006 is also EVENT_CODE_HISTORY_LOADED_END.
     */
    int MSG_PASSOMETER_START = 6000;
    int MSG_PASSOMETER_GET_STEP_COUNT_FROM_SERVER = 6001;
    int MSG_PASSOMETER_GET_STEP_COUNT_FROM_SERVER_SUCCESS = 6002;
    int MSG_PASSOMETER_GET_STEP_COUNT_FROM_SERVER_FAILED = 6003;
    int MSG_PASSOMETER_STEP_COUNT_UPDATE_LOCAL = 6004;
    int MSG_PASSOMETER_STEP_COUNT_UPDATE_TO_SERVER = 6005;
    int MSG_PASSOMETER_STEP_COUNT_UPDATE_TO_SERVER_SUCCESS = 6006;
    int MSG_PASSOMETER_STEP_COUNT_UPDATE_TO_SERVER_FAILED = 6007;
    int MSG_PASSOMETER_GET_COEFFICIENT_FROM_SERVER = 6008;
    int MSG_PASSOMETER_GET_COEFFICIENT_FROM_SERVER_SUCCESS = 6009;
    int MSG_PASSOMETER_GET_COEFFICIENT_FROM_SERVER_FAILED = 6010;
    int MSG_PASSOMETER_END = 6100;

    /**
     * These two values mark message direction. MSG_FROM_CLIENT is 0, the value an unset int field
     * holds.
     */
    int MSG_FROM_CLIENT = 0;
    int MSG_FROM_SERVER = 1;

    String FILE_CONTENT_FILE_PROVIDER = "com.dornenex.nutritionscale.fileprovider";

    String EVENT_STRING_OF_PK_ITEM_SELECTED = "EVENT_STRING_OF_PK_ITEM_SELECTED";

    int COMMUNITY_NO_DATA = 0;
    int TYPE_DIALOG = 1;
    int TYPE_NOTIFICATION = 2;


    //点赞接口成功
    byte COMMUNITY_PRAISE_SUCCESS = 81;
    //点赞接口失败
    byte COMMUNITY_PRAISE_FAIL = 82;

    //获取个人动态成功
    byte COMMUNITY_PERSONAL_INFO_DYNAMIC_SUCCESS = 83;
    //获取个人动态失败
    byte COMMUNITY_PERSONAL_INFO_DYNAMIC_FAIL = 84;
    //删除打卡成功
    byte DEL_CLOCK_IN_SUCCESS = 85;
    //删除打卡失败
    byte DEL_CLOCK_IN_FAIL = 86;

    //取消收藏成功
    byte COMMUNITY_KNOWLEDGE_COLLECTION_CANCEL_SUCCESS = 87;
    //取消收藏失败
    byte COMMUNITY_KNOWLEDGE_COLLECTION_CANCEL_FAIL = 88;

    //删除消息成功
    byte MESSAGE_CENTER_DEL_SUCCESS = 96;
    //删除消息失败
    byte MESSAGE_CENTER_DEL_FAIL = 97;

    //获取热门列表成功
    byte GET_FIND_HOT_LIST_SUCCESS = 98;
    //获取最新列表成功
    byte GET_FIND_NEWEST_LIST_SUCCESS = 100;

    //获取第三方绑定
    byte GET_THIRD_BIND_SUCCESS = 102;
    /**
     * These byte codes, from 71 to 103, fit the byte range -128 to 127, so the int literals narrow
     * without a cast. Compared with an int they widen back, so 102 here equals
     * HAVE_NETWORK_NONE_DATA_ERROR and 103 equals NO_UPDATE_FILE.
     */
    byte GET_THIRD_BIND_FAIL = 103;


    //获取banner图
    byte GET_BANNER_SUCCEESS = 71;
    byte GET_BANNER_FAIL = 72;


    //获取打卡列表成功
    byte GET_CLOCK_IN_LIST_SUCCESS = 73;
    //获取打卡列表失败
    byte GET_CLOCK_IN_LIST_FAIL = 80;

    /**
     * QQ_LOGIN 0 and WX_LOGIN 1 are a separate scheme from QQ_AUTHORIZE_SUCCESS (1) and
     * WECHAT_AUTHORIZE_SUCCESS (17) above.
     */
    interface LoginType {
        int QQ_LOGIN = 0;
        int WX_LOGIN = 1;
    }


    /**
     * Only REQUEST_SUCCESS, 200, lies in the three-digit HTTP status range. The others are
     * four-digit values.
     */
    interface HttpResultCode {
        int REQUEST_SUCCESS = 200;
        int RESPONSE_CODE_QQ_BIND_OTHER_ACCOUNT = 4044;
        int RESPONSE_CODE_WECHAT_BIND_OTHER_ACCOUNT = 4045;
        int RESPONSE_CODE_WECHAT_APPLET_ACCOUNT = 4047;
        int RESPONSE_CODE_WECHAT_UNBIND_ACCOUNT = 4022;
        int RESPONSE_CODE_QQ_UNBIND_ACCOUNT = 4015;
        int RESPONSE_CODE_DEL_MSG_FAIL = 2025;
    }

    String EVENT_STRING_LOG_OUT = "EVENT_STRING_LOG_OUT";


    int GET_BADY_LIST_SUCCESS = 2010;
    int GET_BADY_LIST_FAIL = 2009;

    /**
     * No other int here is -2. The other negative codes are RESPONSE_ERROR (-1) and
     * LOSE_WEIGHT_PLAN_FAILURE (-101).
     */
    int EMPTY_DATA = -2;

    String EVENT_STRING_ACTIVITY_OPENED = "EVENT_STRING_ACTIVITY_OPENED";

    String EVENT_STRING_OF_PK_ITEM_DESELECTED = "EVENT_STRING_OF_PK_ITEM_DESELECTED";

    /**
     * These patterns are for whole-string checks such as String.matches. REGEX_PHONE takes any 11
     * digits starting with 1, while REGEX_MOBILE also needs a second digit from 3 to 9, so
     * 12345678901 passes only the first. Without flags, \d and \w are ASCII only, so the password
     * allows 6 to 12 letters, digits or underscores. CARDID takes 15 digits, or 17 digits plus a
     * digit or upper-case X. REGEX_CHINESE takes 1 to 9 characters from U+4E00 to U+9FA5.
     * TEGEX_DIGIT uses *, so the empty string matches.
     */
    class REGEX {
        // 手机号：/^1\d{10}$/
        public static final String REGEX_PHONE = "^1\\d{10}$";


        // 手机号（按号段校验）
        public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

        // 密码：（6-12位字母、数字、下划线）
        public static final String REGEX_PASSWORD = "^\\w{6,12}$";

        // 身份证号
        public static final String CARDID = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";

        // 中文
        public static final String REGEX_CHINESE = "^[\u4e00-\u9fa5]{1,9}$";

        //校验数字
        public static final String TEGEX_DIGIT = "^[0-9]*$";

    }


    /**
     * "https" starts with "http", so a startsWith(HTTP) test is true for both schemes. Test HTTPS
     * first when the two must be told apart.
     */
    String HTTP = "http";
    String HTTPS = "https";

    int NO_UPDATE_FILE = 103;

    String EVENT_STRING_OF_FINISH_AISCAN_ACTIVITY = "EVENT_STRING_OF_FINISH_AISCAN_ACTIVITY";
    String EVENT_STRING_OF_RESUME_GET_HOME_TIPS_WINDOW = "EVENT_STRING_OF_RESUME_GET_HOME_TIPS_WINDOW";

    String EVENT_STRING_OF_MEAL_TIME = "EVENT_STRING_OF_MEAL_TIME";
    String EVENT_STRING_OF_RESUME_AFTER_GUIDE = "EVENT_STRING_OF_RESUME_AFTER_GUIDE";
    String EVENT_STRING_OF_RESUME_AFTER_GUIDE_LOSEPLANMASK = "EVENT_STRING_OF_RESUME_AFTER_GUIDE_LOSEPLANMASK";

    /**
     * The one-click and two-click events are distinct strings. An equals check on one never
     * matches the other.
     */
    String EVENT_STRING_DCTIMER_ONE_CLICK = "EVENT_STRING_DCTIMER_ONE_CLICK";
    String EVENT_STRING_DCTIMER_TWO_CLICK = "EVENT_STRING_DCTIMER_TWO_CLICK";
    String EVENT_STRING_POPUP_WINDOW_DISMISSED = "EVENT_STRING_POPUP_WINDOW_DISMISSED";

    String EVENT_STRING_OF_UPDATE_HISTORY_CORVE_FRAGMENT = "EVENT_STRING_OF_UPDATE_HISTORY_CORVE_FRAGMENT";
    String EVENT_STRING_OF_CLEAR_HOME_DATA_SHAOW = "EVENT_STRING_OF_CLEAR_HOME_DATA_SHAOW";

    String EVENT_STRING_OF_KEYBOARD_VIEW_DISMISS = "EVENT_STRING_OF_KEYBOARD_VIEW_DISMISS";

    int SHOW_SLIM_PLAN_ACTIVITY = 1104;

    /**
     * 6006 also equals MSG_PASSOMETER_STEP_COUNT_UPDATE_TO_SERVER_SUCCESS.
     */
    int EVENT_CODE_HISTORY_LOADED_END = 6006;

    String EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE = "EVENT_STRING_OF_CHANGE_TO_KNOWLEDGE";
    String EVENT_STRING_OF_CHANGE_TO_PLAY_KNOWLEDGE = "EVENT_STRING_OF_CHANGE_TO_PLAY_KNOWLEDGE";

    /**
     * Failure and success are separate event strings rather than one event carrying a flag, so an
     * equals check on either text matches only that outcome.
     */
    String EVENT_STRING_OF_SET_FAVORITE_FAILED = "EVENT_STRING_OF_SET_FAVORITE_FAILED";
    String EVENT_STRING_OF_SET_FAVORITE_SUCCESS = "EVENT_STRING_OF_SET_FAVORITE_SUCCESS";


}

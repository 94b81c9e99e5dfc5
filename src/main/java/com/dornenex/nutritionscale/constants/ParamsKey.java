/*
 * String keys under which values are stored or sent: account, user uid, login origin, third-party
 * login type and info, nickname, head image, open and union ids, applet flag and fat-data info.
 */
package com.dornenex.nutritionscale.constants;

/**
 * 上传参数的键值
 */
public interface ParamsKey {

    String ACCOUNT = "account";
    //用户uid
    String MAIN_USER_ID = "uid";
    String FROM_LOGIN = "from_login";

    //第三方登录的相关 key
    String THIRD_TYPE = "thirdType";
    String THIRD_LOGIN_INFO = "thirdLoginInfo";
    String NICKNAME = "nickName";
    String HEADIMAGE = "headImage";

    String OPEN_ID = "openId";
    String UNION_ID = "unionId";

    String WEIXIN_APPLET = "weixin_applet";

    String FATDATAINFO = "fatDataInfo";
}

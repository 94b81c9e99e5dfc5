/*
 * Holds device brand names as string constants spelled in the exact letter case given; exact
 * string comparisons are case-sensitive, so mixed-, upper- and lowercase entries must be matched
 * as written.
 */
package com.dornenex.nutritionscale.utils;

public class MobileBrand {

    public static final String XIAOMI = "Xiaomi";
    public static final String MEIZU = "Meizu";
    public static final String OPPO = "OPPO";
    public static final String VIVO = "vivo";
    public static final String YULONG = "YuLong";//宇龙
    public static final String ZTE = "ZTE";
    public static final String LENOVO = "LENOVO";
    public static final String HUAWEI = "Huawei";
    public static final String LG = "LG";
    public static final String SONY = "Sony";
    public static final String LETV = "Letv";
    public static final String SAMSUNG = "samsung";

}

package com.dornenex.nutritionscale.constants;

/**
 * Constants of the legacy scale code. Scale frames start with their scale type: "cf" body-fat
 * scale (weight and impedance), "ce" bathroom scale (weight only), as HomeChartHelper.scaleType
 * names them.
 */
public class AppConstants {

    public static final String BODY_SCALE = "cf";
    public static final String BATHROOM_SCALE = "ce";

    /** Family code of the kitchen (nutrition) scale's frames. */
    public static final String KITCHEN_SCALE = "ca";
    /** The scale type of the frame being handled (one of the codes above); set by the screen receiving it. */
    public static String CURRENT_SCALE = "";
    /** Advertised name of the nutrition (kitchen) scale, as BaseBleActivity scans for it. */
    public static final String CA_SCAlE = "Lefu Scale";
    /** Connection states passed to BaseBleActivity.updateConnectStatus. */
    public static final int BLE_NO_CONNECT = 0;
    public static final int BLE_CONNECT_OK = 2;
    /** UserModel.getWeightUnit code of the jin unit (SettingManager codes: 0 kg, 1 lb, 2 jin). */
    public static final String UNIT_JIN = "2";
    /** uid of the user the legacy screens show; 0 while none is chosen. */
    public static int SELECT_USER = 0;
    /**
     * Messages that stand in place of a scale frame when the scale refuses the user's parameters
     * (ERROR_CODE) or cannot measure body fat (ERROR_CODE_TEST); the screens compare the received
     * text with them.
     */
    public static final String ERROR_CODE = "USER_PARAMETER_ERROR";
    public static final String ERROR_CODE_TEST = "BODY_FAT_TEST_ERROR";
    /** When the last locked reading was taken (ms); a new one is taken only 8 s later. */
    public static long receiveDataTime = 0;
}

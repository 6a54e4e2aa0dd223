package cn.uc.paysdk.common;

import android.content.Context;

/**
 * Values shared across the SDK: the application context, the debug flag and the device and game
 * facts that the log layer reports.
 */
public class CommonVars {
    public static Context context = null;
    public static boolean debugMode = false;

    public static String EQUIPMENT_IMEI = "";
    public static String EQUIPMENT_MAC = "";
    public static String EQUIPMENT_MODEL = "";
    public static String EQUIPMENT_OS = "";
    public static String EQUIPMENT_OS_NAME = "android";
    public static String PHONE_IMSI = "";
    public static String PHONE_NUMBER = "";
    public static String SIM_OPERATOR = "";
    public static String SIM_ICCID = "";
    public static String NETWORK_TYPE = "";
    public static String GAME_BIZ_ID = "";
    public static String GAME_ID = "";
    public static String CHANNEL_ID = "";
    public static String USER_ID = "";
    public static String UCID = "";
    public static String UTDID = "";
    public static String GAME_SDK_CI = "";
    public static String GAME_SDK_VER = "";
    public static String SDK_VERSION = "";
}

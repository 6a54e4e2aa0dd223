package cn.uc.paysdk.face.commons;

/**
 * Keys of the Intent extras that the game hands to SDKCore.pay, which pass on to the plug-in, and
 * to SDKCore.initSDK.
 */
public class SDKProtocolKeys {
    public static final String PAY_CODE = "pay_code";
    public static final String PRODUCT_NAME = "product_name";
    public static final String AMOUNT = "amount";
    public static final String CP_ORDER_ID = "cp_order_id";
    /** The page that jsPay hands on to the plug-in. */
    public static final String PAGE_PATH = "page_path";
    /** The game's facts that initSDK keeps for the log and the request to report. */
    public static final String GAME_ID = "game_id";
    public static final String CHANNEL_ID = "channel_id";
}

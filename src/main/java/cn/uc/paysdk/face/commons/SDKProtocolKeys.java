package cn.uc.paysdk.face.commons;

/**
 * Keys of the Intent extras that the game hands to SDKCore.pay, which pass on to the plug-in.
 */
public class SDKProtocolKeys {
    public static final String PAY_CODE = "pay_code";
    public static final String PRODUCT_NAME = "product_name";
    public static final String AMOUNT = "amount";
    public static final String CP_ORDER_ID = "cp_order_id";
    /** The page that jsPay hands on to the plug-in. */
    public static final String PAGE_PATH = "page_path";
}

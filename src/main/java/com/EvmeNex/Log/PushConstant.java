/*
 * Constants used by the log and pay code: the shared-preferences file name and keys, endpoint
 * addresses for login, pay and channel config requests, a verification flag, and values for a
 * serial prefix, a key and the environment type.
 */
package com.EvmeNex.Log;

public class PushConstant {
    public static final String PUSH_SHARED_FILE = "shared_file";
    public static final String FIR_INSTALL_ACTION = "login_hjdt";//action
    public static final String FIR_INSTALL_CLIENT = "fir_install_client";//item

    public static final String Login_address_prefix = "http://statistics.vendor.example/order_manager/login.php";
    public static final String Pay_address_prefix = "http://statistics.vendor.example/order_manager/pay_hjdt.php";

    public static final String Config_address_prefix = "http://ad.vendor.example/1.5/get_channel_iap_status.php";
    /**
     * A compile-time constant, so code that tests it is fixed at compile time.
     */
    public static final boolean IsChannelPayVerified = true;

    //流水前缀
    public static final String IDG = "20160118";
    //密钥
    public static final String K = "REPLACE_WITH_KEY";
    //ENVTYPE 环境类型
    public static final String ENVTYPE = "PRD";


}

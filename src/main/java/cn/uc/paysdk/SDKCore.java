/*
 * Static entry points of the pay SDK, of which initSDK must come first. It stores the application
 * context and the device and game facts in CommonVars, applies any waiting plug-in upgrade, resets
 * DexLoader and sends INIT with a FallbackListener. pay, jsPay and exitSDK then use the
 * dispatchers that this load placed in DexLoader. Every command except EXIT goes through dispatch,
 * which reports NO_DISPATCHER to the listener when no dispatcher is loaded for the command. If
 * INIT fails, the installed plug-in folder is deleted and INIT runs once more from the assets
 * copy, and the caller hears that second outcome.
 */
package cn.uc.paysdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.dex.DexLoader;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.face.commons.SDKProtocolKeys;
import cn.uc.paysdk.upgrade.SDKUpgradeCtrl;

public class SDKCore {
    private static final String TAG = "SDKCore_ugpsdk";

    private SDKCore() {
    }

    public static void registerEnvironment(Application application) {
    }

    private static void notifyError(SDKCallbackListener listener, SDKError sdkError) {
        listener.onErrorResponse(sdkError);
    }

    /**
     * 设置SDK为调试模式
     * @param debug true为开启
     */
    public static void setDebugMode(boolean debug) {
        CommonVars.debugMode = debug;
    }

    /**
     * The extras go to dispatch as they are, so they may be null.
     */
    public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) throws Exception {
        dispatch(Commands.PAY, intent.getExtras(), activity, new ForwardingListener(listener));
    }

    /**
     * Runs the command through the plug-in's dispatcher; with none, the listener hears an SDKError.
     */
    private static void dispatch(Commands command, Bundle bundle, Activity activity, SDKCallbackListener listener) {
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(command);
        if (dispatcher == null) {
            // The missing dispatcher is reported through the listener; nothing is thrown.
            reportError(new SDKError(SDKError.NO_DISPATCHER, "no dispatcher for " + command), listener);
        } else {
            dispatcher.invoke(command, bundle, activity, listener);
        }
    }

    static void initWithFallback(Activity activity, Bundle bundle, boolean debugMode,SDKCallbackListener listener) {
        dispatch(Commands.INIT, bundle, activity, new FallbackListener(activity, bundle, debugMode, listener));
    }


    private static void reportError(SDKError sdkError, SDKCallbackListener listener) {
        notifyError(listener, sdkError);
    }

    /**
     * Drops the installed plug-in, loads the one shipped in the assets and runs init once more.
     */
    private static void retryFromAssets(Activity activity, Bundle bundle, boolean debugMode, SDKCallbackListener listener) {
        // This uses the sUpgradeCtrl that initSDK set. Deleting before reset means the next
        // DexLoader load finds no entry.xml in the files dir and copies the one in the assets.
        SDKUpgradeCtrl.delete(sUpgradeCtrl.getInternalSdkDir());
        DexLoader.reset();
        // The caller's own listener is passed here, not another FallbackListener, so a second
        // failure reaches the caller and no third attempt is made.
        dispatch(Commands.INIT, bundle, activity, listener);
    }

    /**
     * Turns any error into a call to retryFromAssets with the saved activity, bundle, debug flag and original
     * listener. Success is handled natively.
     */
    static class FallbackListener implements SDKCallbackListener {
        private final Activity activity;
        private final Bundle bundle;
        private final SDKCallbackListener listener;
        private final boolean debugMode;

        public FallbackListener(Activity activity, Bundle bundle, boolean debugMode, SDKCallbackListener listener) {
            this.activity = activity;
            this.bundle = bundle;
            this.listener = listener;
            this.debugMode = debugMode;
        }

        @Override
        public void onSuccessful(int action,Response response) {
            listener.onSuccessful(action, response);
        }

        /**
         * The error object is not passed on. The wrapped listener hears only what retryFromAssets reports.
         */
        @Override
        public void onErrorResponse(SDKError error) {
            retryFromAssets(activity, bundle, debugMode, listener);
        }
    }
    
    public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener)throws SDKError {
        // The application context is stored, not the activity, because DexLoader and SdkPreference
        // read CommonVars.context later.
        CommonVars.context = activity.getApplicationContext();
        fillFacts(CommonVars.context, intent);
        // Must be set before INIT can fail, since the fallback asks it which folder to delete.
        sUpgradeCtrl = new SDKUpgradeCtrl(activity);
        sUpgradeCtrl.applyUpgrade();
        // Loaded anew, so an upgrade just installed is the plug-in that runs.
        DexLoader.reset();
        initWithFallback(activity, intent.getExtras(), CommonVars.debugMode, listener);
    }

    /**
     * The device facts that Android serves, and the game's that the caller hands in its init Intent,
     * for the log and the request to report.
     */
    @SuppressLint("MissingPermission")
    private static void fillFacts(Context context, Intent intent) {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // These TelephonyManager getters need the phone-state permission, whose lint warning is
        // suppressed; each one can return null, for example when there is no SIM.
        CommonVars.EQUIPMENT_IMEI = phone.getDeviceId();
        CommonVars.PHONE_IMSI = phone.getSubscriberId();
        CommonVars.SIM_OPERATOR = phone.getSimOperator();
        CommonVars.SIM_ICCID = phone.getSimSerialNumber();
        CommonVars.PHONE_NUMBER = phone.getLine1Number();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // With no active network, the type is stored as "none".
        CommonVars.NETWORK_TYPE = network == null ? "none" : network.getTypeName();
        CommonVars.EQUIPMENT_MAC = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getMacAddress();
        CommonVars.EQUIPMENT_MODEL = Build.MODEL;
        CommonVars.EQUIPMENT_OS = Build.VERSION.RELEASE;
        // Missing extras become an empty Bundle, so GAME_ID and CHANNEL_ID then default to "".
        Bundle game = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        CommonVars.GAME_ID = game.getString(SDKProtocolKeys.GAME_ID, "");
        CommonVars.CHANNEL_ID = game.getString(SDKProtocolKeys.CHANNEL_ID, "");
    }

    public static void jsPay(Activity activity,String path, Intent intent, SDKCallbackListener listener) throws Exception {
        // The page path is put under PAGE_PATH in the extras, or in a new Bundle when there are
        // none, before JS_PAY is dispatched.
        Bundle bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        bundle.putString(SDKProtocolKeys.PAGE_PATH, path);
        dispatch(Commands.JS_PAY, bundle, activity, new ForwardingListener(listener));
    }
    
    /**
     * The plug-in's exit has no listener to answer.
     */
    public static void exitSDK(Activity activity) {
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.EXIT);
        if (dispatcher != null) {
            // With no EXIT dispatcher loaded, this does nothing.
            dispatcher.invoke(Commands.EXIT, null, activity, null);
        }
    }

    /**
     * Set by initSDK and read by retryFromAssets.
     */
    private static SDKUpgradeCtrl sUpgradeCtrl;
}

package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.upgrade.SDKUpgradeCtrl;

/**
 * Static entry point. The private constructor prevents instances.
 */
public class SDKCore {
    private static final String TAG = "SDKCore_ugpsdk";

    private SDKCore() {
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public static void registerEnvironment(Application application) {
    }

    /**
     * The listener must not be null.
     */
    private static void notifyError(SDKCallbackListener listener, SDKError sdkError) {
        listener.onErrorResponse(sdkError);
    }

    /**
     * 设置SDK为调试模式
     * @param debug true为开启
     */
    public static void setDebugMode(boolean debug) {
        // Global flag. Only code that reads CommonVars.debugMode after this call sees the change.
        CommonVars.debugMode = debug;
    }

    public native static void pay(Activity activity, Intent intent, SDKCallbackListener listener) throws Exception;

    static native void a(Activity activity, Bundle bundle, boolean debugMode,SDKCallbackListener listener);


    private static native void a(SDKError sdkError, SDKCallbackListener listener) ;

    private static native void c(Activity activity, Bundle bundle, boolean debugMode, SDKCallbackListener listener) ;

    /**
     * Turns any error into a call to c with the saved activity, bundle, debug flag and original
     * listener. Success is handled natively.
     */
    static class FallbackListener implements SDKCallbackListener {
        private final Activity activity;
        private final Bundle bundle;
        private final SDKCallbackListener listener;
        private final boolean debugMode;

        public FallbackListener(Activity a, Bundle b, boolean debugMode, SDKCallbackListener listener) {
            this.activity = a;
            this.bundle = b;
            this.listener = listener;
            this.debugMode = debugMode;
        }

        @Override
        public native void onSuccessful(int action,Response response);

        /**
         * The error object is not passed on. The wrapped listener hears only what c reports.
         */
        @Override
        public void onErrorResponse(SDKError error) {
            c(activity, bundle, debugMode, listener);
        }
    }
    
    public native static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener)throws SDKError;

    public native static void jsPay(Activity activity,String path, Intent intent, SDKCallbackListener listener) throws Exception;
    
    public native static void exitSDK(Activity activity);

    private static SDKUpgradeCtrl sUpgradeCtrl;
}

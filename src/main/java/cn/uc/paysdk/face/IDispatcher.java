/*
 * Serves plug-in commands: register gives it a context, a method name, a Bundle listener and a map
 * from command to dispatcher, and invoke runs a command with a Bundle and reports to an
 * SDKCallbackListener.
 */
package cn.uc.paysdk.face;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.listener.CallbackListener;

import java.util.HashMap;

public interface IDispatcher {
    void register(Context context, String method, CallbackListener<Bundle, Bundle> listener,
            HashMap<Commands, IDispatcher> dispatcherMap);

    CallbackListener<Bundle, Bundle> getCallbackListener();

    Context getContext();

    IDispatcher getDispatcher(Commands command);

    Bundle invoke(Commands command, Bundle params, Activity act, SDKCallbackListener listener);
}

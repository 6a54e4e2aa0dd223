package cn.uc.paysdk.face;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.listener.CallbackListener;

import java.util.HashMap;

public interface IDispatcher {
    void register(Context c, String method, CallbackListener<Bundle, Bundle> l,
            HashMap<Commands, IDispatcher> dispatcherMap);

    CallbackListener<Bundle, Bundle> getCallbackListener();

    Context getContext();

    IDispatcher getDispatcher(Commands c);

    Bundle invoke(Commands command, Bundle params, Activity act, SDKCallbackListener l);
}

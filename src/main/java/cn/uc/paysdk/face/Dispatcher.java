package cn.uc.paysdk.face;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.listener.CallbackListener;

import java.util.HashMap;

/**
 * 分发器抽象类
 * 
 */
public abstract class Dispatcher implements IDispatcher {

	protected CallbackListener<Bundle, Bundle> listener = null;
	protected Context context = null;
	protected HashMap<Commands, IDispatcher> dispatcherMap = null;

	@Override
	public void register(Context context, String method, CallbackListener<Bundle, Bundle> listener,
			HashMap<Commands, IDispatcher> dispatcherMap) {
		// Stores the application context rather than the one given, so a short-lived caller such as an
		// Activity is not retained. It must not be null. The method argument is not kept.
		this.context = context.getApplicationContext();
		this.listener = listener;
		// The map is stored by reference, so later changes by the caller are visible here.
		this.dispatcherMap = dispatcherMap;

	}

	@Override
	public CallbackListener<Bundle, Bundle> getCallbackListener() {
		return listener;
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * 根据Command获取对应的Dispatcher
	 */
	@Override
	public IDispatcher getDispatcher(Commands command) {
		return dispatcherMap.get(command);
	}

	@Override
	public abstract Bundle invoke(Commands command, Bundle params, Activity act, SDKCallbackListener listener);
}

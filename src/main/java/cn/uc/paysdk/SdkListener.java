package cn.uc.paysdk;

import android.content.Context;
import android.os.Bundle;

import cn.uc.paysdk.face.listener.CallbackListener;

public class SdkListener implements CallbackListener<Bundle, Bundle> {
	
	private static SdkListener instance = null;
	private Context context = null;
	
	/**
	 * Returns the static instance, not this object. That field is null until it is assigned.
	 */
	public SdkListener init(Context context) {
		this.context = context;
		return instance;
	}
	
	public static native SdkListener getSdkListener();
	
	@Override
	public native Bundle callback(int action, Bundle param);
}

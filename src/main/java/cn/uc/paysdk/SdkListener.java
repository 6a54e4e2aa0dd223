/*
 * One shared CallbackListener whose callback is native. getSdkListener creates it on first call
 * and stores CommonVars.context in it, and DexLoader passes this instance to every dispatcher it
 * registers.
 */
package cn.uc.paysdk;

import android.content.Context;
import android.os.Bundle;

import cn.uc.paysdk.common.CommonVars;

import cn.uc.paysdk.face.listener.CallbackListener;

public class SdkListener implements CallbackListener<Bundle, Bundle> {
	
	private static SdkListener instance = null;
	private Context context = null;
	
	public SdkListener init(Context context) {
		this.context = context;
		return instance;
	}
	
	public static SdkListener getSdkListener() {
		if (instance == null) {
			instance = new SdkListener();
			instance.init(CommonVars.context);
		}
		return instance;
	}
	
	@Override
	public native Bundle callback(int action, Bundle param);
}

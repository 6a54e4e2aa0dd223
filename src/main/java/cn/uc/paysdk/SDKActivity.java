package cn.uc.paysdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.uc.paysdk.face.IActivityControl;
import cn.uc.paysdk.face.bridge.IProxyBridge;
import cn.uc.paysdk.face.listener.CallbackListener;

/**
 * Activity whose lifecycle, key, result and permission callbacks are native. Only the listener
 * setter is written in Java.
 */
public class SDKActivity extends Activity implements IActivityControl {
	private static final String TAG = "SdkActivity";
	private static final String REQUEST_MODE_KEY = "requestMode";
	private IProxyBridge proxyBridge = null;
	private CallbackListener<Boolean, Bundle> listener = null;
	
	/**
	 * Replaced on each call and null until set. The native callbacks see whichever listener was
	 * stored last.
	 */
	@Override
	public void setListener(CallbackListener<Boolean, Bundle> listener) {
		this.listener = listener;
	}
	@Override
	protected native void onCreate(Bundle savedInstanceState);
	
	private static final int REQUEST_MODE_ENABLED = 1;
	private static final int REQUEST_MODE_DISABLED = 0;
	@Override
	protected native void onResume();
	@Override
	protected native void onPause();
	@Override
	protected native void onDestroy();
	@Override
	public native void onBackPressed();
	
	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);
	
	@Override
	public native void finish();
	@Override
	protected native void onActivityResult(int requestCode, int resultCode, Intent data);
	
	/**
	 * Called only on API 23 and later, where runtime permissions exist.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	
	public static native boolean isFullScreen(Activity act);
	
}

/*
 * onCreate must run first: it fetches the SCREEN dispatcher from DexLoader, and every later
 * lifecycle, back, key and result callback uses the bridge it stores. finish reports to the
 * listener set through setListener before the activity closes.
 */
package cn.uc.paysdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.uc.paysdk.dex.DexLoader;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IActivityControl;
import cn.uc.paysdk.face.bridge.IProxyBridge;
import cn.uc.paysdk.face.listener.CallbackListener;
import cn.uc.paysdk.face.permission.PermissionProxy;

/**
 * Activity that hosts the plug-in's screen: its lifecycle, key and result callbacks go to the
 * plug-in's IProxyBridge, its permission results to PermissionProxy, and its listener hears when
 * the screen finishes.
 */
public class SDKActivity extends Activity implements IActivityControl {
	private static final String TAG = "SdkActivity";
	private static final String REQUEST_MODE_KEY = "requestMode";
	private IProxyBridge proxyBridge = null;
	private CallbackListener<Boolean, Bundle> listener = null;
	
	@Override
	public void setListener(CallbackListener<Boolean, Bundle> listener) {
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the SCREEN dispatcher to also implement IProxyBridge.
		proxyBridge = (IProxyBridge) DexLoader.getInstance().getDispatcher(Commands.SCREEN);
		proxyBridge.onCreate(this, savedInstanceState);
	}
	
	private static final int REQUEST_MODE_ENABLED = 1;
	private static final int REQUEST_MODE_DISABLED = 0;
	@Override
	protected void onResume() {
		super.onResume();
		proxyBridge.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		proxyBridge.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		proxyBridge.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the activity stays open unless the bridge closes
		// it.
		proxyBridge.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The bridge sees the key first; the default handling runs only when the bridge returns
		// false.
		return proxyBridge.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {
		// The listener always gets RESULT_OK and the launching intent's extras, whatever ended the
		// screen; with no listener set, only the finish happens.
		if (listener != null) {
			listener.callback(RESULT_OK, getIntent().getExtras());
		}
		super.finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		proxyBridge.onActivityResult(requestCode, resultCode, data);
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results do not pass through the bridge; they go to the shared
		// PermissionProxy.
		PermissionProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * True when the window's flags include FLAG_FULLSCREEN.
	 */
	public static boolean isFullScreen(Activity act) {
		return (act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}
	
}

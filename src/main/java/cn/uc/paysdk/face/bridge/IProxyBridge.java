package cn.uc.paysdk.face.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The plug-in's side of SDKActivity: the host screen passes each of its callbacks on.
 */
public interface IProxyBridge {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

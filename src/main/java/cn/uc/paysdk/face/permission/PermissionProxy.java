/*
 * Process-wide singleton that checks permissions itself against CommonVars.context and forwards
 * permission requests, and the results that come back, to a delegate set through setRequestImpl.
 * Until a delegate is set, requests and results are dropped without any callback, so the delegate
 * has to be installed before the first request.
 */
package cn.uc.paysdk.face.permission;

import android.content.pm.PackageManager;

import cn.uc.paysdk.common.CommonVars;

public class PermissionProxy implements IPermissionRequest {
    private IPermissionRequest mImpl;

    private PermissionProxy() {}

    /**
     * A null delegate is ignored, so once a delegate is set it can be replaced but not cleared.
     */
    public void setRequestImpl(IPermissionRequest impl) {
        if (impl == null)
            return;
        this.mImpl = impl;
    }

    public IPermissionRequest getRequestImpl() {
        return this.mImpl;
    }

    public static final PermissionProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final PermissionProxy INSTANCE = new PermissionProxy();
    }

    /**
     * Needs CommonVars.context to be set; Context.checkSelfPermission exists from API level 23.
     */
    @Override
    public boolean hasPermission(String permission) {
        return CommonVars.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissionsForResult(String[] permissions, PermissionResultCallBack callBack, Object msg) {
        if (this.mImpl != null)
            this.mImpl.requestPermissionsForResult(permissions, callBack, msg);
    }

    /**
     * SDKActivity's permission results, passed on to the delegate that asked for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.mImpl != null)
            this.mImpl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

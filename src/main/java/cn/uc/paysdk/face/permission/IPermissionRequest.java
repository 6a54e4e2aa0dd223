/*
 * Checks Android permissions, requests them with a callback and a context object, and receives the
 * system's grant results.
 */
package cn.uc.paysdk.face.permission;

public interface IPermissionRequest {
    boolean hasPermission(String permission);

    void requestPermissionsForResult(String[] permissions, PermissionResultCallBack callBack, Object msg);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

/*
 * Marker type passed with permission requests; it declares no methods.
 */
package cn.uc.paysdk.face.permission;

public interface PermissionResultCallBack {
}

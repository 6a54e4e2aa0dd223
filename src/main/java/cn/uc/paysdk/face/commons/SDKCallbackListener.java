/*
 * Receives a command's outcome: a Response on success, or an SDKError.
 */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int action, Response response);

    void onErrorResponse(SDKError error);
}

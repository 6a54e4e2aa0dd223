/*
 * Generic callback that takes an action code and a parameter and returns a result.
 */
package cn.uc.paysdk.face.listener;

public interface CallbackListener<T, P> {
    T callback(int action, P param);
}

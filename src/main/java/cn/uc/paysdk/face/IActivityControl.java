/*
 * Lets a screen be given a listener that answers with a Boolean.
 */
package cn.uc.paysdk.face;

import android.os.Bundle;

import cn.uc.paysdk.face.listener.CallbackListener;

public interface IActivityControl {
    void setListener(CallbackListener<Boolean, Bundle> listener);
}

/*
 * Stand-in for the UC pay plug-in's pay screen (see PluginDispatcher): the IProxyBridge of
 * SDKActivity. It shows the order as plain text and, when the screen finishes, answers the payment
 * unpaid (paid only after a test's setPaid(true)).
 */
package ucpay.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.Dispatcher;
import cn.uc.paysdk.face.IActivityControl;
import cn.uc.paysdk.face.bridge.IProxyBridge;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKProtocolKeys;
import cn.uc.paysdk.face.listener.CallbackListener;

public class PayScreen extends Dispatcher implements IProxyBridge, CallbackListener<Boolean, Bundle> {
    private Bundle order;
    private SDKCallbackListener payListener;
    private Activity activity;

    void order(Bundle params, SDKCallbackListener l) {
        order = params;
        payListener = l;
    }

    @Override
    public Bundle invoke(Commands command, Bundle params, Activity act, SDKCallbackListener l) {
        return null;
    }

    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
        activity = act;
        ((IActivityControl) act).setListener(this);
        TextView text = new TextView(act);
        String page = order.getString(SDKProtocolKeys.PAGE_PATH);
        text.setText("UC pay stand-in\n" + order.getString(SDKProtocolKeys.PRODUCT_NAME) + "  "
                + order.getString(SDKProtocolKeys.AMOUNT) + "\norder " + order.getString(SDKProtocolKeys.CP_ORDER_ID)
                + (page == null ? "" : "\npage " + page));
        act.setContentView(text);
    }

    /** The screen finished: the payment is answered. */
    @Override
    public Boolean callback(int action, Bundle param) {
        if (payListener != null) {
            int status = PluginDispatcher.isPaid() ? Response.PAY_SUCCESS : Response.PAY_FAIL;
            payListener.onSuccessful(Response.LISTENER_TYPE_PAY,
                    new Response(Response.LISTENER_TYPE_PAY, status, order.getString(SDKProtocolKeys.CP_ORDER_ID)));
            payListener = null;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

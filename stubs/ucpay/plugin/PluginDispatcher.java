/*
 * Stand-in for the UC pay plug-in that DexLoader loads from entry.xml (the billing service itself
 * can't be had here). Init and exit succeed; a payment opens SDKActivity on the plug-in's screen
 * (PayScreen), which answers it unpaid when it closes. Only a test's own call to setPaid makes it
 * answer paid.
 */
package ucpay.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.paysdk.SDKActivity;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.Dispatcher;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class PluginDispatcher extends Dispatcher {
    private static boolean paid = false;

    /** Test-only: makes the following payments answer paid. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    static boolean isPaid() {
        return paid;
    }

    @Override
    public Bundle invoke(Commands command, Bundle params, Activity act, SDKCallbackListener l) {
        switch (command) {
            case INIT:
                l.onSuccessful(Response.LISTENER_TYPE_INIT, new Response(Response.LISTENER_TYPE_INIT, 0, null));
                break;
            case PAY:
            case JS_PAY:
                ((PayScreen) getDispatcher(Commands.SCREEN)).order(params, l);
                act.startActivity(new Intent(act, SDKActivity.class).putExtras(params));
                break;
            case EXIT:
                if (l != null) {
                    l.onSuccessful(Response.LISTENER_TYPE_EXIT, new Response(Response.LISTENER_TYPE_EXIT, 0, null));
                }
                break;
            default:
                break;
        }
        return null;
    }
}

/*
 * Drives SDKCore end to end in Robolectric with a test plug-in. The tests write entry.xml files
 * into the installed and temp plug-in folders, run init, pay, jsPay and exit, and record each
 * callback in heard as action:status:data or "error code". freshProcess resets SDKUpgradeCtrl's
 * upgradeChecked flag by reflection and builds a host activity. payAndOpenScreen relies on pay
 * starting SDKActivity from the host, and builds that activity from the started Intent.
 * PluginDispatcher.setPaid switches the test plug-in between unpaid and paid answers.
 */
package cn.uc.paysdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.dex.DexLoader;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.face.commons.SDKProtocolKeys;
import cn.uc.paysdk.face.permission.IPermissionRequest;
import cn.uc.paysdk.face.permission.PermissionProxy;
import cn.uc.paysdk.face.permission.PermissionResultCallBack;
import cn.uc.paysdk.log.Logger;
import cn.uc.paysdk.upgrade.SDKUpgradeCtrl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ucpay.plugin.PayScreen;
import ucpay.plugin.PluginDispatcher;

@RunWith(RobolectricTestRunner.class)
public class SDKCoreTest implements SDKCallbackListener {
    /**
     * One string per callback; for example, a pay answer with status 1 and data o1 is "101:1:o1".
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    /**
     * Path of the installed plug-in's entry.xml under the app's files directory.
     */
    private File installed;

    @Override
    public void onSuccessful(int action, Response response) {
        heard.add(action + ":" + response.getStatus() + ":" + response.getData());
    }

    @Override
    public void onErrorResponse(SDKError error) {
        heard.add("error " + error.getCode());
    }

    @Before
    public void freshProcess() throws Exception {
        // Static state survives between tests in one JVM, so the flag is set back to false, as in
        // a new process.
        Field upgradeChecked = SDKUpgradeCtrl.class.getDeclaredField("upgradeChecked");
        upgradeChecked.setAccessible(true);
        upgradeChecked.set(null, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        installed = new File(activity.getFilesDir(), "UCPaySDK/jars/entry.xml");
    }

    private void write(File file, String screenClass, String payCommand) throws Exception {
        file.getParentFile().mkdirs();
        // Two dispatchers: "pay" serving INIT and the given pay command, and "screen" serving
        // SCREEN with the given class. Passing EXIT as payCommand leaves PAY without a dispatcher.
        Files.writeString(file.toPath(), "<entry><dispatcher name='pay' class='" + PluginDispatcher.class.getName()
                + "' jar='p.jar'><command>INIT</command><command>" + payCommand + "</command></dispatcher>"
                + "<dispatcher name='screen' class='" + screenClass + "' jar='p.jar'><command>SCREEN</command>"
                + "</dispatcher></entry>");
    }

    private ActivityController<SDKActivity> payAndOpenScreen(String page) throws Exception {
        Intent order = new Intent().putExtra(SDKProtocolKeys.PRODUCT_NAME, "gold")
                .putExtra(SDKProtocolKeys.CP_ORDER_ID, "o1");
        if (page == null) {
            SDKCore.pay(activity, order, this);
        } else {
            SDKCore.jsPay(activity, page, order, this);
        }
        // getNextStartedActivity returns the Intent that pay or jsPay started; setup takes
        // SDKActivity through create, start and resume.
        return Robolectric.buildActivity(SDKActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    private static String text(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The plug-in screen's first content child is a TextView holding its text.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void initThenPayAnswersUnpaidAndPaidOnlyWhenTheTestSaysSo() throws Exception {
        SDKCore.initSDK(activity, new Intent(), this);
        // init installs entry.xml here even though this test wrote none.
        assertTrue(installed.exists());
        // Lookup by name and lookup by command give the same dispatcher, since "pay" serves PAY.
        assertSame(DexLoader.getInstance().getDispatcher("pay"), DexLoader.getInstance().getDispatcher(Commands.PAY));
        SDKActivity screen = payAndOpenScreen(null).get();
        assertTrue(text(screen).contains("gold") && text(screen).contains("order o1"));
        // Back on the plug-in screen finishes it.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // setPaid is static, so finally resets it to keep later tests unpaid.
        PluginDispatcher.setPaid(true);
        try {
            screen = payAndOpenScreen("pay/page.html").get();
            assertTrue(text(screen).contains("page pay/page.html"));
            screen.finish();
        } finally {
            PluginDispatcher.setPaid(false);
        }
        SDKCore.exitSDK(activity);
        // Trace: init success gives 100:0:null, the unpaid pay gives 101:1:o1 (PAY_FAIL), and the
        // paid jsPay gives 101:0:o1 (PAY_SUCCESS); exit adds nothing.
        assertEquals(List.of("100:0:null", "101:1:o1", "101:0:o1"), heard);
    }

    @Test
    public void initKeepsTheDeviceAndGameFactsThatTheLogReports() throws Exception {
        TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
        // The shadow TelephonyManager supplies the IDs that init copies into EQUIPMENT_IMEI and
        // PHONE_IMSI.
        shadowOf(phone).setDeviceId("860000000000001");
        shadowOf(phone).setSubscriberId("460001234567890");
        SDKCore.initSDK(activity, new Intent().putExtra(SDKProtocolKeys.GAME_ID, "g1")
                .putExtra(SDKProtocolKeys.CHANNEL_ID, "ch1"), this);
        assertEquals("860000000000001 460001234567890", CommonVars.EQUIPMENT_IMEI + " " + CommonVars.PHONE_IMSI);
        Logger.init("facts_t");
        // The CI string ends with the game and channel IDs from the init Intent, the model, and
        // the OS name and release joined by a space encoded as %20; the message shows the whole
        // string on failure.
        assertTrue(Logger.getSdkCI(activity), Logger.getSdkCI(activity).endsWith(
                "&gameid=g1&ch=ch1&model=" + Build.MODEL + "&os=android%20" + Build.VERSION.RELEASE));
    }

    @Test
    public void commandWithNoDispatcherGivesAnError() throws Exception {
        // EXIT in place of PAY leaves no dispatcher for PAY, so pay reports NO_DISPATCHER (-2)
        // after init succeeds.
        write(installed, PayScreen.class.getName(), "EXIT");
        SDKCore.initSDK(activity, new Intent(), this);
        SDKCore.pay(activity, new Intent(), this);
        assertEquals(List.of("100:0:null", "error " + SDKError.NO_DISPATCHER), heard);
    }

    @Test
    public void failingInitReloadsThePlugInFromTheAssetsOnce() throws Exception {
        // A screen class that cannot load makes init fail; the test expects one reload from the
        // assets, after which init succeeds and the installed file names PayScreen.
        write(installed, "no.such.Screen", "PAY");
        SDKCore.initSDK(activity, new Intent(), this);
        assertEquals(List.of("100:0:null"), heard);
        assertTrue(Files.readString(installed.toPath()).contains("ucpay.plugin.PayScreen"));
    }

    @Test
    public void upgradeInTheTempDirReplacesTheInstalledPlugIn() throws Exception {
        write(installed, PayScreen.class.getName(), "EXIT");
        // A plug-in waiting in the temp folder replaces the installed one at init: the temp file
        // is gone and the installed file now lists PAY.
        File temp = new File(activity.getFilesDir(), "ucpaysdk/temp/UCPaySDK/jars/entry.xml");
        write(temp, PayScreen.class.getName(), "PAY");
        SDKCore.initSDK(activity, new Intent(), this);
        assertFalse(temp.exists());
        assertTrue(Files.readString(installed.toPath()).contains("<command>PAY</command>"));
        assertNotNull(DexLoader.getInstance().getDispatcher(Commands.PAY));
    }

    /** A plug-in screen that records the callbacks SDKActivity passes on. */
    public static class Bridge extends PayScreen {
        /**
         * Static, so the test can read it without a reference to the instance that SDKActivity
         * made.
         */
        static final List<String> CALLS = new ArrayList<>();

        @Override
        public void onCreate(Activity act, Bundle savedInstanceState) {
            CALLS.add("create");
            super.onCreate(act, savedInstanceState);
        }

        @Override
        public void onPause() {
            CALLS.add("pause");
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            CALLS.add("key " + keyCode);
            // Returning true reports the key as handled.
            return true;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            CALLS.add("result " + requestCode);
        }

        @Override
        public void onDestroy() {
            CALLS.add("destroy");
        }
    }

    @Test
    public void sdkActivityPassesItsCallbacksToTheBridge() throws Exception {
        write(installed, Bridge.class.getName(), "PAY");
        SDKCore.initSDK(activity, new Intent(), this);
        ActivityController<SDKActivity> controller = payAndOpenScreen(null);
        SDKActivity screen = controller.get();
        // KEYCODE_BACK is 4, hence "key 4" in the expected calls.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.startActivityForResult(new Intent("pick"), 3);
        // receiveResult matches the Intent started with request code 3, so the bridge records
        // "result 3".
        shadowOf(screen).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
        // Permission results go to PermissionProxy's request implementation rather than the
        // bridge, so this stub records them in the same list.
        PermissionProxy.getInstance().setRequestImpl(new IPermissionRequest() {
            public boolean hasPermission(String permission) { return false; }
            public void requestPermissionsForResult(String[] permissions, PermissionResultCallBack callBack, Object msg) { }
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                Bridge.CALLS.add("permissions " + requestCode);
            }
        });
        screen.onRequestPermissionsResult(7, new String[0], new int[0]);
        screen.finish();
        // Pause and destroy reach the bridge; there is no resume entry because Bridge does not
        // override onResume.
        controller.pause().destroy();
        assertEquals(List.of("create", "key 4", "result 3", "permissions 7", "pause", "destroy"), Bridge.CALLS);
        // Index 0 is the init answer, and index 1 is the unpaid pay answer.
        assertEquals("101:1:o1", heard.get(1));

        // isFullScreen follows the window's FLAG_FULLSCREEN, so adding the flag flips it.
        assertFalse(SDKActivity.isFullScreen(screen));
        screen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(SDKActivity.isFullScreen(screen));
        assertFalse(PermissionProxy.getInstance().hasPermission(Manifest.permission.READ_PHONE_STATE));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // After the grant the proxy answers true although the stub above always says false, so its
        // answer follows the app's granted permissions.
        assertTrue(PermissionProxy.getInstance().hasPermission(Manifest.permission.READ_PHONE_STATE));
    }
}

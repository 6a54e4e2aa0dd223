/*
 * The test class is itself the IPayListener, and each answer leaves "paid" or "failed" plus its
 * message in heard. Before each test, the static mEvmeNexPay is cleared by reflection so
 * getInstance builds a new pay object on a fresh Activity. payPointOne then drives one payment
 * through the SDK screen that Pay starts.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.EvmeNex.Utils.PostPayUtilsTest;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.uc.paysdk.SDKActivity;
import cn.uc.paysdk.common.CommonVars;
import ucpay.plugin.PluginDispatcher;
import vendor.example.PayReportHandler;
import vendor.example.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EvmeNexPayTest implements IPayListener {
	private String heard;
	private Activity activity;
	private EvmeNexPay pay;

	@Override
	public void paySuccess(String msg) {
		heard = "paid " + msg;
	}

	@Override
	public void payFailed(String msg) {
		heard = "failed " + msg;
	}

	@Before
	public void freshPay() throws Exception {
		Field instance = EvmeNexPay.class.getDeclaredField("mEvmeNexPay");
		instance.setAccessible(true);
		// A null target works here because the field is static.
		instance.set(null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		pay = EvmeNexPay.getInstance(activity);
	}

	/** Pays point 1 and closes the SDK screen, whose closing brings the answer. */
	private void payPointOne() {
		pay.Pay("1", this);
		// The screen is built from the intent that Pay started; getNextStartedActivity gives null
		// if Pay started nothing.
		Robolectric.buildActivity(SDKActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get().onBackPressed();
		// Runs the main-looper tasks queued by closing the screen, so the answer reaches heard
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void paymentAnswerReachesListenerAndPaidOrderIsReported() throws Exception {
		StubServer.start();
		try {
			pay.initPay(0);
			payPointOne();
			assertEquals("failed " + EvmeNexPay.ORDERID, heard);
			PluginDispatcher.setPaid(true);
			// The static paid flag is reset in finally so that a failed check here can't leave
			// later payments answered paid.
			try {
				payPointOne();
			} finally {
				PluginDispatcher.setPaid(false);
			}
			assertEquals("paid " + EvmeNexPay.ORDERID, heard);
			PostPayUtilsTest.waitFor(() -> PayReportHandler.ORDERS.contains(EvmeNexPay.ORDERID));
		} finally {
			StubServer.shutdown();
		}
	}

	@Test
	public void unknownPointFails() {
		pay.initPay(0);
		// initPay copies the pay class's Channel into CommonVars.CHANNEL_ID.
		assertEquals(EvmeNexPay.Channel, CommonVars.CHANNEL_ID);
		pay.Pay("99", this);
		assertEquals("failed unknown pay point 99", heard);
	}
}

/*
 * Checks PostPayUtils: the order id format, and that a pay report posted while StubServer is down
 * is kept in the HISTORY preferences. postHistroyPayResult later sends that report and empties the
 * preferences. waitFor is also used by the pay test.
 */
package com.EvmeNex.Utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.EvmeNex.Log.PushConstant;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.example.PayReportHandler;
import vendor.example.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostPayUtilsTest {
	/** Waits up to 5 s for a background thread's work. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 100 polls 50 ms apart, about 5 s in all. The last assertTrue checks once more
		// after the loop.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}

	@Test
	public void orderIdIsPrefixTimeAndRandomPart() {
		// The id is IDG followed by 14 digits and then 4 more, 18 digits in all after the prefix.
		assertTrue(PostPayUtils.getOutTradeNo().matches(PushConstant.IDG + "\\d{14}\\d{4}"));
	}

	@Test
	public void reportPostedWhileServerIsDownIsSavedAndSentLater() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences history = app.getSharedPreferences(PostPayUtils.HISTORY, Context.MODE_PRIVATE);
		StubServer.start();
		// The server is stopped right after starting, so the report below finds it down.
		StubServer.stop();
		try {
			PostPayUtils.postPayResult(app, "T-1", "100 gold", "460001", "1", "YH");
			waitFor(() -> history.getAll().size() == 1);
			StubServer.start();
			PostPayUtils.postHistroyPayResult(app);
			waitFor(() -> PayReportHandler.ORDERS.contains("T-1") && history.getAll().isEmpty());
		} finally {
			StubServer.shutdown();
		}
	}
}

/*
 * Checks PushRelaxUtils against values planted in Robolectric shadows: telephony ids, the operator
 * name and no active network. commit must land in the PUSH_SHARED_FILE preferences. The getters,
 * joined by single spaces, must read exactly as the expected strings.
 */
package com.EvmeNex.Log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRelaxUtilsTest {
	@Test
	public void readsDeviceAndAppFacts() {
		Context app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setSubscriberId("460001234567890");
		shadowOf(phone).setNetworkOperatorName("CMCC");
		// With no active network, the network type reads none and the Wi-Fi check below is false.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		PushRelaxUtils utils = new PushRelaxUtils(app);
		utils.commit("k", "v");
		assertEquals("v", app.getSharedPreferences(PushConstant.PUSH_SHARED_FILE, 0).getString("k", null));
		assertEquals("TestChannel 1.0 1 CondorHeroes en 160",
				String.join(" ", utils.getChannel(), utils.getPhoneAppVersion(), "" + utils.getPhoneAppVersionCode(),
						utils.getProgramNameByPackageName(app.getPackageName()), utils.getLanguage(), utils.getDensity()));
		assertEquals("860000000000001 460001234567890 CMCC none 02:00:00:00:00:00",
				String.join(" ", utils.getImeiNum(), utils.getImsiNum(), utils.getPhoneUseMobileType(),
						utils.getPhoneUseNetWorkType(), utils.getLocalMacAddress()));
		assertFalse(utils.isPhoneCurrWifiOpen());
		// checkApkExist is true for the app's own package and false for a name that is not
		// installed.
		assertTrue(utils.checkApkExist(app.getPackageName()));
		assertFalse(utils.checkApkExist("no.such.app"));
		// md5 must return exactly this 32-character lowercase hex string to pass.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", utils.md5("abc"));
	}
}

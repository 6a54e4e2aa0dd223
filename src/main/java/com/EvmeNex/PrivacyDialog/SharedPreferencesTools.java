/*
 * Stores in the "privacy" preferences whether the consent dialog should still show. It reads true
 * until agree writes false, and apply saves in the background.
 */
package com.EvmeNex.PrivacyDialog;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesTools {	
	public static SharedPreferences share(Context context) {
		return context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
	}
	
	public static void setIsShowPrivacyDialog(Context context, Boolean isShow) {
		share(context).edit().putBoolean("isShowPrivacyDialog", isShow).apply();
	}

	public static boolean getIsShowPrivacyDialog(Context context) {
		return share(context).getBoolean("isShowPrivacyDialog",true);
	}
}

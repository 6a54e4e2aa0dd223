package com.EvmeNex.PrivacyDialog;

import android.app.Activity;
import android.content.Context;

public class PrivacyDialog {
	/**
	 * The callback is passed on to the click listeners; refusing calls onRefuse.
	 */
	public native static void showPrivacyDialog(Context context, final Activity activity, final PrivacyDialogCallback callback);
}

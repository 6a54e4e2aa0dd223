/*
 * Agree-button handler: saves that the dialog need not show again, dismisses it, then calls
 * onAgree, so the choice is stored before the callback runs.
 */
package com.EvmeNex.PrivacyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class PrivacyDialog$3 implements View.OnClickListener{
	final Context context;
	final PrivacyDialogCallback callback;
	final Dialog dialog;

	PrivacyDialog$3(Context context, PrivacyDialogCallback callback, Dialog dialog) {
		this.context = context;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SharedPreferencesTools.setIsShowPrivacyDialog(context, false);
		dialog.dismiss();
		callback.onAgree();
	}
}

/*
 * Refuse-button handler: calls onRefuse only, leaving the dialog open and the stored flag
 * unchanged.
 */
package com.EvmeNex.PrivacyDialog;

import android.view.View;

final class PrivacyDialog$4 implements View.OnClickListener{
	final PrivacyDialogCallback callback;

	PrivacyDialog$4(PrivacyDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onRefuse();
	}
}

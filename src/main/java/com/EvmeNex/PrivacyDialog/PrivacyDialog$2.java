/*
 * Hides the system bars again when they reappear: if the fullscreen flag is cleared in the new
 * visibility, HIDE_BARS is applied to the dialog's window again.
 */
package com.EvmeNex.PrivacyDialog;

import android.app.Dialog;
import android.view.View;

final class PrivacyDialog$2 implements View.OnSystemUiVisibilityChangeListener {
	final Dialog dialog;

	PrivacyDialog$2(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			dialog.getWindow().getDecorView().setSystemUiVisibility(PrivacyDialog.HIDE_BARS);
		}
	}
}

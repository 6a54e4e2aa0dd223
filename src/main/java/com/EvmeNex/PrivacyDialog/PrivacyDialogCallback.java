/*
 * Lets the caller act on the user's choice in the privacy dialog.
 */
package com.EvmeNex.PrivacyDialog;

public interface PrivacyDialogCallback {
	public void onAgree();

	public void onRefuse();
}

/*
 * Clickable span for the privacy link: it draws the link blue and, when tapped, opens
 * PrivacyActivity from the held Activity. Taps reach it only because the dialog's TextView uses
 * LinkMovementMethod.
 */
package com.EvmeNex.PrivacyDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

final class PrivacyDialog$1 extends ClickableSpan {
	final Activity activity;

	PrivacyDialog$1(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(@NonNull View view) {
		activity.startActivity(new Intent(activity, PrivacyActivity.class));
	}

	@Override
	public void updateDrawState(@NonNull TextPaint ds) {
		ds.setColor(Color.BLUE);
	}
}

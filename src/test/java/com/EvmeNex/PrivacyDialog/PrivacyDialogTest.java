/*
 * Tests the privacy consent flow. MainActivity shows a dialog on first launch that can't be
 * cancelled and keeps the bars hidden. Agreeing calls back and dismisses it, and later launches
 * show no dialog, while refusing finishes the launcher. The policy link opens PrivacyActivity,
 * which shows a bundled page in a WebView and finishes on its back icon.
 */
package com.EvmeNex.PrivacyDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.EvmeNex.CondorHeroes.aligames.MainActivity;
import com.EvmeNex.CondorHeroes.aligames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
	@Test
	public void showsOnFirstStartAndNotAfterAgree() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		View decor = dialog.getWindow().getDecorView();
		// Clearing the flags and dispatching the change must make the dialog set HIDE_BARS again,
		// so the bars can't stay shown.
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(PrivacyDialog.HIDE_BARS, decor.getSystemUiVisibility());

		boolean[] agreed = {false};
		PrivacyDialog.showPrivacyDialog(main, main, new PrivacyDialogCallback() {
			public void onAgree() { agreed[0] = true; }
			// onRefuse fails the test, so the agree button must reach onAgree only.
			public void onRefuse() { fail(); }
		});
		Dialog second = ShadowDialog.getLatestDialog();
		second.findViewById(R.id.btn_agree).performClick();
		assertTrue(agreed[0]);
		assertFalse(second.isShowing());

		// The count of shown dialogs is unchanged after a second launch, so the agreement above is
		// remembered and no new dialog opens.
		int shown = ShadowDialog.getShownDialogs().size();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void refuseFinishesLauncher() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_refuse).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void linkOpensPolicyScreen() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy);
		((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void policyScreenLoadsPageAndBackFinishes() throws Exception {
		PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
		WebView web = policy.findViewById(R.id.web_privacy);
		assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
		// Throws if privacy.html is missing from the assets.
		policy.getAssets().open("privacy.html").close();
		// shouldOverrideUrlLoading answers true after loading the asset link into the same WebView
		// itself, as the last loaded URL shows.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/x.html"));
		assertEquals("file:///android_asset/x.html", shadowOf(web).getLastLoadedUrl());
		policy.findViewById(R.id.ic_back).performClick();
		assertTrue(policy.isFinishing());
	}
}

/*
 * Builds and shows a consent dialog with no title, whose text holds a tappable link to
 * PrivacyActivity. Its agree and refuse buttons are wired to the caller's callback. The dialog
 * runs in immersive fullscreen, and a listener restores that mode whenever the bars come back. The
 * caller decides whether to show it, for example by checking SharedPreferencesTools.
 */
package com.EvmeNex.PrivacyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.EvmeNex.CondorHeroes.aligames.R;

public class PrivacyDialog {
	/** System UI flags that keep the status and navigation bars hidden. */
	static final int HIDE_BARS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	public static void showPrivacyDialog(Context context, final Activity activity, final PrivacyDialogCallback callback) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_privacy);
		// Back presses and outside taps can't close it, so only the two buttons end it.
		dialog.setCancelable(false);
		String link = context.getString(R.string.privacy_link);
		String text = context.getString(R.string.privacy_text, link);
		SpannableString content = new SpannableString(text);
		// The span covers the first place the link text appears; for example, a 5-character link
		// at index 10 spans 10 to 15.
		int start = text.indexOf(link);
		content.setSpan(new PrivacyDialog$1(activity), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView txtContent = dialog.findViewById(R.id.txt_privacy);
		txtContent.setText(content);
		txtContent.setMovementMethod(LinkMovementMethod.getInstance());
		dialog.findViewById(R.id.btn_agree).setOnClickListener(new PrivacyDialog$3(context, callback, dialog));
		dialog.findViewById(R.id.btn_refuse).setOnClickListener(new PrivacyDialog$4(callback));
		View decor = dialog.getWindow().getDecorView();
		decor.setSystemUiVisibility(HIDE_BARS);
		decor.setOnSystemUiVisibilityChangeListener(new PrivacyDialog$2(dialog));
		dialog.show();
		// Width is set after show so that it applies to the created window. 280 dp becomes 840 px
		// at density 3.0, and the height wraps the content.
		dialog.getWindow().setLayout(ScaleUtils.dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}

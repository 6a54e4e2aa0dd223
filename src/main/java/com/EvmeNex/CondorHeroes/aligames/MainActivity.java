/*
 * Shows a pay button and a result line. The pay layer is created only after consent, so every
 * forwarding method checks pay for null first. Consent comes from the privacy dialog, or at once
 * when the dialog need not be shown. Refusing closes the screen, and payment results land in the
 * text view.
 */
package com.EvmeNex.CondorHeroes.aligames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.IPayListener;
import com.EvmeNex.PrivacyDialog.PrivacyDialog;
import com.EvmeNex.PrivacyDialog.PrivacyDialogCallback;
import com.EvmeNex.PrivacyDialog.SharedPreferencesTools;

/**
 * The game's start. It makes only the game's calls into the pay layer: the privacy consent, the
 * pay layer's start, one pay point, exit and the lifecycle callbacks. No gameplay.
 */
public class MainActivity extends Activity implements PrivacyDialogCallback, IPayListener,
		View.OnClickListener {
	/** The pay point that the button buys. */
	static final String PAY_POINT = "1";

	private TextView txtResult;
	private EvmeNexPay pay = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		txtResult = findViewById(R.id.txt_result);
		findViewById(R.id.btn_pay).setOnClickListener(this);
		// The stored flag decides whether to ask; when the dialog is skipped, onAgree runs
		// directly so the pay layer still starts.
		if (SharedPreferencesTools.getIsShowPrivacyDialog(this)) {
			PrivacyDialog.showPrivacyDialog(this, this, this);
		} else {
			onAgree();
		}
	}

	@Override
	public void onAgree() {
		pay = EvmeNexPay.getInstance(this);
		pay.initPay(0);
	}

	@Override
	public void onRefuse() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Taps before consent do nothing, since no pay layer exists yet.
		if (pay != null) {
			pay.Pay(PAY_POINT, this);
		}
	}

	@Override
	public void paySuccess(String msg) {
		txtResult.setText(getString(R.string.pay_success, msg));
	}

	@Override
	public void payFailed(String msg) {
		txtResult.setText(getString(R.string.pay_failed, msg));
	}

	@Override
	public void onBackPressed() {
		// Once the pay layer exists, back hands exit to it instead of finishing this screen.
		if (pay != null) {
			pay.Exit();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lifecycle calls are passed on only after the pay layer exists.
		if (pay != null) {
			pay.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pay != null) {
			pay.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pay != null) {
			pay.onDestroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (pay != null) {
			pay.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (pay != null) {
			pay.onNewIntent(intent);
		}
	}
}

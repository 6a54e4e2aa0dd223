package com.EvmeNex.Pay;

import android.app.Activity;

public class PaySDKYH extends PayBase {
	private static final String TAG = "PaySDKYH";

	public PaySDKYH(Activity context) {
		super(context);
	}

	/**
	 * 支付方式
	 */
	@Override
	public void pay(final IPayListener iPayListener) {
		// Only stores the listener in the static field shared with PayBase. Nothing in this method
		// starts a payment.
		PaySDKYH.iPayListener = iPayListener;
		
	}
	@Override
	public void onPause(){
		
	}
	public native void payResult(String paycode, int ublPayState);

	@Override
	public native void Exit();
	//显示更多游戏,渠道如果没有更多游戏，该函数不需要修改
	@Override
	public void More() {
		super.More();
	}
	@Override
	public void onResume() {
		
	}
	@Override
	public void onDestroy() {
		
	}
}

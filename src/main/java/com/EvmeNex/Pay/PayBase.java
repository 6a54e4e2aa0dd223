/*
 * Base for channel back ends: subclasses implement pay, and the lifecycle hooks default to doing
 * nothing. PayResult sends each outcome to a static listener shared by all instances, so the
 * latest pay call's listener wins.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;

public abstract class PayBase {
	// The tag of cancel
	public static final String CANCEL_FLAG = "cancel";
	private static final String TAG = "PayBase";
	
	/**
	 * Set by subclass pay methods; being static, it is shared by every instance.
	 */
	public static IPayListener iPayListener = null;
	public Activity gContext = null;
	/**
	 * Stays -1 unless a subclass changes it; isMusicEnabled returns it as is.
	 */
	public int isMusicEnable = -1;

	public PayBase(Activity context) {
		gContext = context;
		isMusicEnable = -1;
	}

	public abstract void pay(IPayListener iPayListener);
	
	public void onPause(){
		
	}
	public void onResume(){
		
	}
	public void onDestroy(){
		
	}
	//显示更多游戏,渠道如果没有更多游戏，该函数不需要修改
	public void More(){
		
	}
	//游戏退出
	public void Exit(){
		// By default, exiting just finishes the host Activity.
		gContext.finish();	
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}
	public void onNewIntent(Intent intent){
		
	}
	public int isMusicEnabled() {
		return isMusicEnable;
	}
	
	protected void PayResult(boolean success, final String msg) {
		if (success) {
			iPayListener.paySuccess(msg);
		} else {
			iPayListener.payFailed(msg);
		}
	}
	/**
	 * 支付结果返回（int形式的支付ID）
	 * 特别注意调用该函数的时候，listener不为空
	 * @param success TRUE or FALSE
	 */
	protected void PayResult(boolean success, final int payId) {
		PayResult(success, String.valueOf(payId));
	}
}

package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Entry point for billing. The constructor is private, so instances come only from the native
 * getInstance.
 */
public class EvmeNexPay {
	public static PayBean CURRENTPAYBEAN = null;
	public static String ORDERID;
	//SDK的渠道标识
	public static final String Channel = "TestChannel";
	
	private PayBase payBase = null;
	//重新进行支付的控制变量
	public static boolean PayCtrl = false;
	private static int initPayType = -1;
	//需要计费的具体语义信息
	private ArrayList<PayBean> payBeans;
	private static final String TAG = EvmeNexPay.class.getSimpleName();
	private Activity gContext = null;
	private static EvmeNexPay mEvmeNexPay = null;
	
	private EvmeNexPay(Activity context) {
		gContext = context;
		// 设置渠道号
		SetPayChannelID(0);
	}

	public static native EvmeNexPay getInstance(Activity context);

	public native void initPay(int iInitPayType);

	private native void InitPayData();

	public native void SetPayChannelID(int nChannelID);

	public native void Pay(String pointId, IPayListener iPayListener);

	public native PayBean GetPayBeanByPayID(String pointId);
	
	/**
	 * @Description: 生命周期回调函数
	 */
	public void onPause(){
		payBase.onPause();
	}
	public void onResume(){
		payBase.onResume();
	}
	public void onDestroy(){
		payBase.onDestroy();
	}
	//显示更多游戏
	public void More(){
		payBase.More();
	}
	//游戏退出
	public void Exit(){
		payBase.Exit();	
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		payBase.onActivityResult(requestCode, resultCode, data);
	}
	public void ShowBaiduPause(){
	}
	public int isMusicEnabled(){
		return payBase.isMusicEnabled();
	}
	public void onNewIntent(Intent intent){
		payBase.onNewIntent(intent);
	}
	/**
	 * @Description: 用户登录相关
	 */
	public void login(ILoginListener loginListener){
		loginListener.loginSuccess();
	}
}

/*
 * Runs payments for one Activity through a single shared instance that holds a fixed list of pay
 * points and a PaySDKYH linked to SDKCore. initPay must run before Pay or the forwarded lifecycle
 * calls, because it builds the list and sets payBase. Pay stores the chosen bean and a new order
 * number in public statics. PaySDKYH reads them back when it posts a successful result.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;

import android.util.Log;

import com.EvmeNex.Utils.PostPayUtils;

import java.util.ArrayList;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.face.commons.SDKProtocolKeys;

/**
 * Entry point for billing. The constructor is private, so instances come only from
 * getInstance.
 */
public class EvmeNexPay {
	/**
	 * Set on every Pay call, and set to null when the id is unknown. PaySDKYH.payResult reads it
	 * on success.
	 */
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
		SetPayChannelID(PayConfig.YH);
	}

	/**
	 * Only the first call builds the instance; later calls return it and ignore their context.
	 */
	public static EvmeNexPay getInstance(Activity context) {
		if (mEvmeNexPay == null) {
			mEvmeNexPay = new EvmeNexPay(context);
		}
		return mEvmeNexPay;
	}

	public void initPay(int iInitPayType) {
		initPayType = iInitPayType;
		InitPayData();
		// This one object is both payBase and the SDK's callback listener, so SDK answers reach
		// the object that holds the caller's listener.
		PaySDKYH sdk = new PaySDKYH(gContext);
		payBase = sdk;
		try {
			// An init failure is only logged, and payBase is already set, so Pay still reaches
			// SDKCore.pay.
			SDKCore.initSDK(gContext, new Intent().putExtra(SDKProtocolKeys.CHANNEL_ID, Channel), sdk);
		} catch (SDKError e) {
			Log.e(TAG, "initSDK failed: " + e.getMessage());
		}
	}

	private void InitPayData() {
		payBeans = new ArrayList<PayBean>();
		payBeans.add(new PayBean("1", "100 gold", "2.00", null, null, null, true, false));
		payBeans.add(new PayBean("2", "Revive", "1.00", null, null, null, true, false));
		payBeans.add(new PayBean("3", "Unlock all levels", "6.00", null, null, null, false, false));
	}

	public void SetPayChannelID(int nChannelID) {
		PayConfig.PayType = nChannelID;
	}

	/**
	 * An unknown id fails at once. Otherwise payBase.pay stores the listener before SDKCore.pay
	 * runs, so both a thrown exception and a later SDK callback have a listener to report to.
	 */
	public void Pay(String pointId, IPayListener iPayListener) {
		CURRENTPAYBEAN = GetPayBeanByPayID(pointId);
		if (CURRENTPAYBEAN == null) {
			iPayListener.payFailed("unknown pay point " + pointId);
			return;
		}
		ORDERID = PostPayUtils.getOutTradeNo();
		payBase.pay(iPayListener);
		Intent intent = new Intent();
		intent.putExtra(SDKProtocolKeys.PAY_CODE, CURRENTPAYBEAN.getPayID());
		intent.putExtra(SDKProtocolKeys.PRODUCT_NAME, CURRENTPAYBEAN.getPayName());
		intent.putExtra(SDKProtocolKeys.AMOUNT, CURRENTPAYBEAN.getPayPrice());
		intent.putExtra(SDKProtocolKeys.CP_ORDER_ID, ORDERID);
		try {
			SDKCore.pay(gContext, intent, (PaySDKYH) payBase);
		} catch (Exception e) {
			payBase.PayResult(false, e.getMessage());
		}
	}

	/**
	 * Linear search by exact payID that returns the first match or null. For example, "2" gives
	 * Revive and "4" gives null.
	 */
	public PayBean GetPayBeanByPayID(String pointId) {
		for (PayBean bean : payBeans) {
			if (bean.getPayID().equals(pointId)) {
				return bean;
			}
		}
		return null;
	}
	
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
		// Reports success at once, with no SDK call.
		loginListener.loginSuccess();
	}
}

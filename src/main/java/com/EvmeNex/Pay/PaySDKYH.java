/*
 * Links the SDKCore pay SDK to PayBase. pay only stores the caller's listener, and the SDK later
 * calls onSuccessful or onErrorResponse on this object. A pay answer becomes success, cancel or
 * failure for the listener. A success also posts a report built from EvmeNexPay's current bean and
 * order number. Exit shuts down the SDK before finishing the Activity.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.util.Log;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Utils.PostPayUtils;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class PaySDKYH extends PayBase implements SDKCallbackListener {
	private static final String TAG = "PaySDKYH";

	public PaySDKYH(Activity context) {
		super(context);
	}

	/**
	 * 支付方式
	 */
	@Override
	public void pay(final IPayListener iPayListener) {
		PaySDKYH.iPayListener = iPayListener;
		
	}
	@Override
	public void onPause(){
		
	}
	public void payResult(String paycode, int ublPayState) {
		// Success relies on EvmeNexPay.CURRENTPAYBEAN, which Pay sets before calling the SDK. The
		// listener is told first, then the report is posted on a background thread.
		if (ublPayState == Response.PAY_SUCCESS) {
			PayResult(true, paycode);
			PayBean bean = EvmeNexPay.CURRENTPAYBEAN;
			PostPayUtils.postPayResult(gContext, EvmeNexPay.ORDERID, bean.getPayName(),
					PushRelaxUtils.getInstance(gContext).getImsiNum(), bean.getPayID(), PayConfig.getChargeType());
		} else if (ublPayState == Response.PAY_CANCEL) {
			// Cancel reports CANCEL_FLAG instead of the pay code, so callers can tell it apart
			// from other failures.
			PayResult(false, CANCEL_FLAG);
		} else {
			PayResult(false, paycode);
		}
	}

	/**
	 * The UC pay SDK's answers: that of a payment goes to payResult.
	 */
	@Override
	public void onSuccessful(int action, Response response) {
		if (action == Response.LISTENER_TYPE_PAY) {
			payResult(response.getData(), response.getStatus());
		}
	}

	@Override
	public void onErrorResponse(SDKError error) {
		Log.e(TAG, "SDK error " + error.getCode() + ": " + error.getMessage());
		// An error can arrive before any pay call, while the listener is null; in that case it is
		// only logged.
		if (iPayListener != null) {
			PayResult(false, error.getMessage());
		}
	}

	@Override
	public void Exit() {
		SDKCore.exitSDK(gContext);
		super.Exit();
	}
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

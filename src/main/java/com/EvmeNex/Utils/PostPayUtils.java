package com.EvmeNex.Utils;

import android.content.Context;

/**
 * Helpers for order numbers and pay-result reporting; all of the work is in native code.
 */
public class PostPayUtils {

	/**
	 * Public and mutable, so any caller can change it at run time.
	 */
	public static boolean debug = false;
	private static final native String getMessageDigest(final byte[] buffer);

	public native static String getOutTradeNo();

	public native static void postPayResult(Context context,
			final String outTradeNo, final String tradeName, String imsi,
			final String payPoint, final String paymentType);
	public native static void savePayResult(final String RequestData,
			Context context);

	/**
	 * Private overload that takes only the request data, so only this class can call it.
	 */
	private native static void postPayResult(final String RequestData,
			Context context);

	public native static void postHistroyPayResult(Context context);

	private native static String getNowDateTime();
}

/*
 * Background task that posts one signed pay report and, if the post fails, stores it in the
 * history preferences for postHistroyPayResult to retry.
 */
package com.EvmeNex.Utils;

import android.content.Context;

final class PostPayUtils$1 implements Runnable{
	final String requestData;
	final Context context;

	PostPayUtils$1(String requestData, Context context) {
		this.requestData = requestData;
		this.context = context;
	}
	
	@Override
	public void run() {
		if (!PostPayUtils.post(requestData)) {
			PostPayUtils.savePayResult(requestData, context);
		}
	}
}

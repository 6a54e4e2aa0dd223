package com.EvmeNex.Utils;

import android.content.Context;

/**
 * Holds the same state as PostPayUtils$1; the two differ only in their run.
 */
final class PostPayUtils$2 implements Runnable{
	final String requestData;
	final Context context;

	PostPayUtils$2(String requestData, Context context) {
		this.requestData = requestData;
		this.context = context;
	}
	
	@Override
	public void run() {
		if (PostPayUtils.post(requestData)) {
			context.getSharedPreferences(PostPayUtils.HISTORY, Context.MODE_PRIVATE).edit()
					.remove(requestData).commit();
		}
	}
}

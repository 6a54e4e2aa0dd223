/*
 * Converts between dp and pixels using screen density, adding 0.5 before truncating: 10 dp at 2.75
 * gives 28 px.
 */
package com.EvmeNex.PrivacyDialog;

import android.content.Context;

public class ScaleUtils {
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, int px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

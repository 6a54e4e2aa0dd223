package com.EvmeNex.PrivacyDialog;

import android.content.Context;

/**
 * Both methods return int, so any fractional part of the result is lost.
 */
public class ScaleUtils {
	public native static int dip2px(Context context, float f);

	public native static int px2dip(Context context, int px);
}

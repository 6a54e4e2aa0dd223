/*
 * Non-instantiable set of static native methods, overloaded by argument types, that take a
 * Context, an Intent, package names, a key list or a resource id; the bodies are native, so only
 * these signatures are visible here.
 */
package cn.uc.paysdk.helper;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * @Title : PayUtils.java
 * @Description: 通用工具类
 * 
 */
public class PayUtils {

	private static final String TAG = "Utils";

	private static final String LOGO_PATH = "images/pay.png";

	private PayUtils() {
	}

	public static native void a(Context context);

	public static native String a(Intent intent, String path, List<String> keys);

	private static native void b(Context context);

	private static native void b(String packageName, Intent intent);

	public static native void a(String pkg, Intent intent);

	private static native boolean a(Context context, String packages);

	private static native double c(Context context);

	public static native boolean a(Context context, int resid);

}

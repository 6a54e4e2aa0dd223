/*
 * Non-instantiable holder of static native entry points that take the Application, plus a private
 * InvocationHandler whose invoke returns null for every method call it receives.
 */
package cn.uc.paysdk.helper;

import android.app.Application;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 移动支付助手类
 * 
 */
public class IspHelper {

	private static final String TAG = "ISPHelper";

	private IspHelper() {
	}

	public static native void a(Application context);

	public static native void b(Application context);

	public static native void a();

	public static native void c(Application context) throws Exception;

	private static class NullInvocationHandler implements InvocationHandler {

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			return null;
		}

	}

}

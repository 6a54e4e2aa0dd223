/*
 * Static helpers over one private SharedPreferences file, opened on first use from
 * CommonVars.context, which therefore must be set first. Once opened, the instance is cached in
 * prefs for later calls. setPluginFilePath stores the installed plug-in's entry.xml path under its
 * own key.
 */
package cn.uc.paysdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.uc.paysdk.common.CommonVars;

/**
 * 全局属性配置
 */
public class SdkPreference {
	private static final String TAG="SdkPreference";
	private static final String PREF_NAME = "cn.uc.paysdk.pref";
	
	private static SharedPreferences prefs = null;
	private static void open() {
		if (prefs == null) {
			prefs = CommonVars.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
	}
	
	public static SharedPreferences.Editor edit() {
		open();
		return prefs.edit();
	}
	public static void putString(String key, String value) {
		// commit writes synchronously and returns only after the value is stored.
		edit().putString(key, value).commit();
	}
	
	public static native void b(String key, String value);
	
	public static native String c(String key);
	
	private static final String KEY_REX_PROJ = "cn.uc.paysdk.rexProj";
	private static final String KEY_RESET_UI = "cn.uc.paysdk.resetui";
	/**
	 * The path of the installed plug-in's entry.xml, kept when an upgrade installs it.
	 */
	public static void setPluginFilePath(String value) {
		putString(KEY_PLUGIN_FILE_PATH, value);
	}
	
	public static native String c();
	
	public static native void b(String key);
	
	public static native void d();
	
	public static native String d(String key);
	
	public static native void a(int value);
	
	public static native int b();
	
	private static final String KEY_DEX_PREFIX_MD5 = "cn.uc.paysdk.dex.perfix.md5";
	private static final String KEY_DEX_SUFFIX_MD5 = "cn.uc.paysdk.dex.suffix.md5";
	private static final String KEY_PLUGIN_FILE_PATH = "cn.uc.paysdk.plugin.file.path";
}

package com.EvmeNex.Log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;

public class PushRelaxUtils {
    private static final String TAG = "Utils";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context mContext;
    private static PushRelaxUtils mPushRelaxUtils;
    public static native PushRelaxUtils getInstance(Context context);
    public native int GetHashCode();

    /**
     * Public, so instances can be built without getInstance, and each one runs initSp again.
     */
    public PushRelaxUtils(Context context) {
        // mContext is assigned before initSp runs, so initSp can already read it.
        mContext = context;
        //初始化 SharedPreferences
        initSp(PushConstant.PUSH_SHARED_FILE);
    }

    public native void initSp(String name);

    /**
     * No Java code here assigns editor, so these methods rely on initSp having set it. commit()
     * writes to disk synchronously on the calling thread, once per call, and its result is
     * ignored.
     */
    public void commit(String key, String value) {
        editor.putString(key, value).commit();
    }

    public void commit(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public void commit(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public void commit(String key, long value) {
        editor.putLong(key, value).commit();
    }

    /**     * 从 SharedPerferences 获取 value     */
    public boolean getBooleanValueFromSp(String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent. SharedPreferences throws ClassCastException
        // if the key holds a value of another type.
        boolean retVal = sharedPreferences.getBoolean(key, defaultValue);
        return retVal;
    }

    public String getStringValueFromSp(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public int getIntValueFromSp(String key, int defaultValue) {
        int retVal = sharedPreferences.getInt(key, defaultValue);
        return retVal;
    }

    public long getLongValueFromSp(String key, long defaultValue) {
        long retVal = sharedPreferences.getLong(key, defaultValue);
        return retVal;
    }

    public void removeSpValueByKey(String key) {
        // Uses a fresh editor from edit() rather than the shared editor field, and commits
        // synchronously.
        sharedPreferences.edit().remove(key).commit();
    }

    public native HashMap<String, String> getPGPayInfo(String oid);

    public native String getChannel();

    public native String getConfigChannel();

    public native boolean checkApkExist(String packageName);

    /**     * 获取手机型号     *     * @return手机型号     */
    public String getPhoneModle() {
        // Replaces only plain spaces, so "A B" becomes "A_B". Tabs and other whitespace stay as
        // they are.
        return Build.MODEL.replace(" ", "_");
    }

    /**     * 获取手机IMEI编号     *     * @return IMEI     */
    @SuppressLint("MissingPermission")
    public native String getImeiNum();

    /**     * 获取手机IMSI编号     *     * @return IMSI     */
    @SuppressLint("MissingPermission")
    public native String getImsiNum();


    /**     * 分辨率     */
    public native String getDensity();

    /**     * 获取手机分辨率     */
    public native DisplayMetrics getPhoneScreen();

    /**     * 获取手机MAC地址     */
    public native String getLocalMacAddress();

    /**     * 获取应用版本号 versionName     */
    public native String getPhoneAppVersion();

    /**     * 获取应用版本号 versionCode     */
    public native int getPhoneAppVersionCode();

    /**     * 获取手机系统语言     */
    public native String getLanguage();

    /**     * 获取应用的名字     *     * @param packageName 应用包名     */
    public native String getProgramNameByPackageName(String packageName);

    /**     * 获取手机当前网络类别     */
    public native String getPhoneUseNetWorkType();

    /**     * 获取手机当前网络运营商     */
    @SuppressLint("WrongConstant")
    public native String getPhoneUseMobileType();

    /**     * 判断WIFI网络是否可用     */
    public native boolean isPhoneCurrWifiOpen();

    /**     * MD5 摘要     */
    public native String md5(String inStr);

}

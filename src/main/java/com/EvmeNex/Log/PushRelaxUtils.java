/*
 * Holds one process-wide helper that wraps a private SharedPreferences file and reads device,
 * network and app facts from the Android context. Values are written through a single editor made
 * in initSp and committed at once. Most device getters go straight to a system service on each
 * call, and md5 turns text into a hex digest.
 */
package com.EvmeNex.Log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.EvmeNex.Pay.EvmeNexPay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

public class PushRelaxUtils {
    private static final String TAG = "Utils";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context mContext;
    /**
     * Only the first caller's application context is kept, and the context passed in any later
     * call is ignored.
     */
    private static PushRelaxUtils mPushRelaxUtils;
    public static PushRelaxUtils getInstance(Context context) {
        if (mPushRelaxUtils == null) {
            // Keeping the application context rather than an activity means the singleton does not
            // hold on to a screen.
            mPushRelaxUtils = new PushRelaxUtils(context.getApplicationContext());
        }
        return mPushRelaxUtils;
    }
    public native int GetHashCode();

    /**
     * Being public, it can also make instances apart from the shared one, each with its own
     * editor.
     */
    public PushRelaxUtils(Context context) {
        mContext = context;
        //初始化 SharedPreferences
        initSp(PushConstant.PUSH_SHARED_FILE);
    }

    public void initSp(String name) {
        sharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The editor is tied to this file, so every commit method writes here until initSp is
        // called again.
        editor = sharedPreferences.edit();
    }

    public void commit(String key, String value) {
        // commit writes to disk synchronously and blocks the calling thread. Its boolean result is
        // ignored.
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
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getStringValueFromSp(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public int getIntValueFromSp(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public long getLongValueFromSp(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void removeSpValueByKey(String key) {
        // Uses a fresh editor rather than the stored one, but commits the same file.
        sharedPreferences.edit().remove(key).commit();
    }

    public native HashMap<String, String> getPGPayInfo(String oid);

    public String getChannel() {
        // Read from a static field of the pay class, not from preferences.
        return EvmeNexPay.Channel;
    }

    public native String getConfigChannel();

    public boolean checkApkExist(String packageName) {
        try {
            // Succeeds only if the package manager can find the package, so true means the package
            // is installed and visible to this app.
            mContext.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**     * 获取手机型号     *     * @return手机型号     */
    public String getPhoneModle() {
        // For example, a model "Pixel 7" becomes "Pixel_7", so the value holds no spaces.
        return Build.MODEL.replace(" ", "_");
    }

    /**     * 获取手机IMEI编号     *     * @return IMEI     */
    @SuppressLint("MissingPermission")
    public String getImeiNum() {
        // SuppressLint only silences the lint check. Without the phone-state permission, the
        // platform throws a SecurityException at runtime.
        return telephony().getDeviceId();
    }

    /**     * 获取手机IMSI编号     *     * @return IMSI     */
    @SuppressLint("MissingPermission")
    public String getImsiNum() {
        return telephony().getSubscriberId();
    }


    /**     * 分辨率     */
    public String getDensity() {
        // The screen density in dots per inch as text, for example "480".
        return String.valueOf(getPhoneScreen().densityDpi);
    }

    /**     * 获取手机分辨率     */
    public DisplayMetrics getPhoneScreen() {
        return mContext.getResources().getDisplayMetrics();
    }

    /**     * 获取手机MAC地址     */
    public String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Taken from the Wi-Fi connection info of the system service.
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**     * 获取应用版本号 versionName     */
    public String getPhoneAppVersion() {
        try {
            // Looks up this app's own package, so the catch branch returning null is a fallback
            // for a lookup failure.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**     * 获取应用版本号 versionCode     */
    public int getPhoneAppVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 stands for an unknown version code.
            return -1;
        }
    }

    /**     * 获取手机系统语言     */
    public String getLanguage() {
        // The two-letter language code of the default locale, for example "zh".
        return Locale.getDefault().getLanguage();
    }

    /**     * 获取应用的名字     *     * @param packageName 应用包名     */
    public String getProgramNameByPackageName(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // Returns the installed app's display label, or null when the package is not found.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**     * 获取手机当前网络类别     */
    public String getPhoneUseNetWorkType() {
        NetworkInfo info = connectivity().getActiveNetworkInfo();
        // Returns "none" when no network is active, otherwise the platform's type name such as
        // "WIFI" or "MOBILE".
        return info == null ? "none" : info.getTypeName();
    }

    /**     * 获取手机当前网络运营商     */
    @SuppressLint("WrongConstant")
    public String getPhoneUseMobileType() {
        // The name of the operator the phone is registered on, which can be empty.
        return telephony().getNetworkOperatorName();
    }

    /**     * 判断WIFI网络是否可用     */
    public boolean isPhoneCurrWifiOpen() {
        NetworkInfo wifi = connectivity().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // true only when Wi-Fi info exists and reports a connection. Wi-Fi that is switched on but
        // not connected gives false.
        return wifi != null && wifi.isConnected();
    }

    /**     * MD5 摘要     */
    public String md5(String inStr) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashes the UTF-8 bytes. Formatter prints a negative byte as its unsigned value, so
            // each byte gives exactly two lowercase hex digits and the result has 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(inStr.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so in practice this branch is not
            // reached.
            return null;
        }
    }

    private TelephonyManager telephony() {
        // Fetches the system service again on each call, since nothing is cached.
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}

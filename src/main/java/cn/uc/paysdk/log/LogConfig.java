/*
 * Reads and writes the log settings kept in the private SharedPreferences file "logconfig". Each
 * getter fetches the preferences afresh and returns the stored value, or the matching DEFAULT_
 * constant when the key is absent. Each setter writes one key with apply(), which updates the
 * in-memory copy at once and the disk later, so a following get in the same process already sees
 * the new value. The object caches nothing besides the Context.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.content.SharedPreferences;

import cn.uc.paysdk.shell.BuildConfig;

public class LogConfig {
    public static final int DEFAULT_UPLOAD_LEVEL = 3;
    /**
     * 2 << 10 is 2 shifted left ten places, which gives 2048.
     */
    public static final int DEFAULT_MAX_LOG_FILE_SIZE = 2 << 10;
    public static final int DEFAULT_MAX_STORAGE_DAYS = 3;
    public static final int DEFAULT_MAX_LOG_COUNT = 0;
    public static final int DEFAULT_MAX_LOG_FILE_NUMBER = 100;
    /**
     * 1024 * 1024 = 1048576; the same value is the fallback for both the internal and the external
     * limit.
     */
    public static final int DEFAULT_INTERNAL_STORAGE_LIMIT = 1024 * 1024;
    public static final int DEFAULT_EXTERNAL_STORAGE_LIMIT = 1024 * 1024;


    /**
     * Copied from BuildConfig when the class loads. It does not follow the value changed through
     * setDebug(boolean).
     */
    public static final boolean IS_DEBUG = BuildConfig.DEBUG_MODE;

    /**
     * Kept as given; Logger.init passes CommonVars.context. Every read and write goes through it,
     * so it has to stay usable for as long as this object is used.
     */
    private final Context context;

    private static final String CONFIG_NAME = "logconfig";

    private static final String KEY_UPLOAD_LEVEL = "uploadLevel";
    private static final String KEY_MAX_STORAGE_DAYS = "maxStorageDays";
    private static final String KEY_MAX_LOG_COUNT_OF_ACTION_FILE = "maxLogCountOfActionLogFile";
    private static final String KEY_MAX_LOG_FILE_SIZE = "maxLogFileSize";
    private static final String KEY_MAX_LOG_FILE_NUMBER = "maxLogFileNumber";
    private static final String KEY_INTERNAL_STORAGE_LIMIT = "internalStorageLimit";
    private static final String KEY_EXTERNAL_STORAGE_LIMIT = "externalStorageLimit";
    private static final String KEY_IS_DEBUG = "isDebug";

    public LogConfig(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Falls back to the build-time IS_DEBUG only while setDebug has never been called; once a
     * value is stored it overrides the build flag.
     */
    public boolean isDebug() {
        return getBoolean(context, KEY_IS_DEBUG);
    }

    public void setDebug(boolean isDebug) {
        prefs().edit().putBoolean(KEY_IS_DEBUG, isDebug).apply();
    }

    public int getUploadLevel() {
        return prefs().getInt(KEY_UPLOAD_LEVEL, DEFAULT_UPLOAD_LEVEL);
    }

    /**
     * Values are stored as given, with no range check.
     */
    public void setUploadLevel(int value) {
        prefs().edit().putInt(KEY_UPLOAD_LEVEL, value).apply();
    }

    public int getMaxStorageDays() {
        return prefs().getInt(KEY_MAX_STORAGE_DAYS, DEFAULT_MAX_STORAGE_DAYS);
    }

    public void setMaxStorageDays(int value) {
        prefs().edit().putInt(KEY_MAX_STORAGE_DAYS, value).apply();
    }

    public void setMaxLogCountOfActionFile(int value) {
        prefs().edit().putInt(KEY_MAX_LOG_COUNT_OF_ACTION_FILE, value).apply();
    }

    public int getMaxLogFileSize() {
        return prefs().getInt(KEY_MAX_LOG_FILE_SIZE, DEFAULT_MAX_LOG_FILE_SIZE);
    }

    public void setMaxLogFileSize(int value) {
        prefs().edit().putInt(KEY_MAX_LOG_FILE_SIZE, value).apply();
    }

    /**
     * Opens the same preferences file as prefs(), but through the Context argument; isDebug passes
     * the field, so both reach the same store.
     */
    private boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(key, IS_DEBUG);
    }

    public int getMaxLogFileNumber() {
        return prefs().getInt(KEY_MAX_LOG_FILE_NUMBER, DEFAULT_MAX_LOG_FILE_NUMBER);
    }

    public void setMaxLogFileNumber(int value) {
        prefs().edit().putInt(KEY_MAX_LOG_FILE_NUMBER, value).apply();
    }


    public int getInternalStorageLimit() {
        return prefs().getInt(KEY_INTERNAL_STORAGE_LIMIT, DEFAULT_INTERNAL_STORAGE_LIMIT);
    }

    public void setInternalStorageLimit(int value) {
        prefs().edit().putInt(KEY_INTERNAL_STORAGE_LIMIT, value).apply();
    }

    public int getExternalStorageLimit() {
        return prefs().getInt(KEY_EXTERNAL_STORAGE_LIMIT, DEFAULT_EXTERNAL_STORAGE_LIMIT);
    }

    public void setExternalStorageLimit(int value) {
        prefs().edit().putInt(KEY_EXTERNAL_STORAGE_LIMIT, value).apply();
    }

    public int getMaxLogCountOfActionFile() {
        return prefs().getInt(KEY_MAX_LOG_COUNT_OF_ACTION_FILE, DEFAULT_MAX_LOG_COUNT);
    }
}

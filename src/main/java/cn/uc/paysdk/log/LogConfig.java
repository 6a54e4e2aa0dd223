package cn.uc.paysdk.log;

import android.content.Context;

import cn.uc.paysdk.shell.BuildConfig;

public class LogConfig {
    public static final int DEFAULT_UPLOAD_LEVEL = 3;
    /**
     * 2 << 10 equals 2048, not 1024.
     */
    public static final int DEFAULT_MAX_LOG_FILE_SIZE = 2 << 10;
    public static final int DEFAULT_MAX_STORAGE_DAYS = 3;
    public static final int DEFAULT_MAX_LOG_COUNT = 0;
    public static final int DEFAULT_MAX_LOG_FILE_NUMBER = 100;
    /**
     * 1024 * 1024 = 1,048,576. The external default below uses the same value.
     */
    public static final int DEFAULT_INTERNAL_STORAGE_LIMIT = 1024 * 1024;
    public static final int DEFAULT_EXTERNAL_STORAGE_LIMIT = 1024 * 1024;


    /**
     * Copied from BuildConfig when the class loads. It does not follow the value changed through
     * a(boolean).
     */
    public static final boolean IS_DEBUG = BuildConfig.DEBUG_MODE;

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

    /**
     * The context is kept exactly as given, not converted to the application context. Passing an
     * Activity keeps it referenced for as long as this config lives.
     */
    public LogConfig(Context context) {
        this.context = context;
    }

    public native boolean c();

    public native void a(boolean isDebug);

    public native int a();

    public native void a(int value);

    public native int b();

    public native void b(int value);

    public native void c(int value);

    public native int d();

    public native void d(int value);

    private native boolean a(Context context, String key);

    public native int e();

    public native void e(int value);


    public native int f();

    public native void f(int value);

    public native int g();

    public native void g(int value);

    public native int h();
}

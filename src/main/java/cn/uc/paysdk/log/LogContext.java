/*
 * Process-wide singleton holding the shared logging state: the log folder name, the LogConfig and
 * a SystemProxy that supplies the Context and device and app facts. Log paths are built from the
 * proxy's Context, so setSystemProxy has to run before getInternalLogPath or getExternalLogPath,
 * which Logger.init does. The two static executors each have one thread, so tasks on either run
 * one at a time in the order they are submitted.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.text.TextUtils;

import cn.uc.paysdk.log.appender.TextProcessor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogContext {

    public static  final LogEncoder M9_LOG_ENCODER = new TextProcessor();

    private LogContext() {
    }

    public interface SystemProxy {
        Context context();
        String imei();
        String imsi();
        String simOperator();
        String simIccid();
        String networkType();
        String phoneNumber();
        String deviceModel();
        String osName();
        String osVersion();
        long internalStorageAvailable();
        long externalStorageAvailable();
        String mac();
        String gameBizId();
        String gameId();
        String channelId();
        String userId();
        String ucid();
        String utdid();
        String gameSdkVersion();
        String sdkVersion();
        String gameSdkCi();
    }

    /**
     * Refers to a constant declared further down; being a compile-time String constant, it already
     * has its value when this field is initialised.
     */
    private String logFolderName = SHELL_LOGS_FOLDER_NAME;
    private SystemProxy systemProxy;
    private LogConfig config;
    public static final Executor NETWORK_EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Executor FILE_EXECUTOR = Executors.newSingleThreadExecutor();

    public static boolean sIsUploadSuccess = false;

    public static final String SHELL_LOGS_FOLDER_NAME = "shell_logs";


    private static class InstanceHolder {
        private static final LogContext INSTANCE = new LogContext();
    }

    public static final LogContext getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Null or empty names are ignored and the previous folder name is kept.
     */
    public void setLogFolderName(String s) {
        if (TextUtils.isEmpty(s))
            return;
        logFolderName = s;
    }

    public SystemProxy getSystemProxy() {
        return systemProxy;
    }

    public void setSystemProxy(SystemProxy proxy) {
        this.systemProxy = proxy;
    }

    public LogConfig getConfig() {
        return config;
    }

    public void setLogConfig(LogConfig config) {
        this.config = config;
    }

    /**
     * With the default folder name this yields <filesDir>/shell_logs.
     */
    public String getInternalLogPath() {
        return systemProxy.context().getFilesDir().getAbsolutePath() + "/" + logFolderName;
    }

    public String getExternalLogPath() {
        return systemProxy.context().getExternalFilesDir(null).getAbsolutePath() + "/" + logFolderName;
    }
}

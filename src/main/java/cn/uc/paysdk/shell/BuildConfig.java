package cn.uc.paysdk.shell;

public final class BuildConfig {
    public static final boolean DEBUG_MODE = false;
}

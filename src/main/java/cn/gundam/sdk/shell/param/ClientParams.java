/*
 * Request parameters for the device: the OS name, plus Build's release and model, fixed once in
 * the shared instance.
 */
package cn.gundam.sdk.shell.param;

import android.os.Build;

/**
 * The device a request comes from.
 */
public class ClientParams extends Params {
    public static final ClientParams INSTANCE = new ClientParams();

    @Key("os")
    String os = "android";

    @Key("osVer")
    String osVersion = Build.VERSION.RELEASE;

    @Key("model")
    String model = Build.MODEL;
}

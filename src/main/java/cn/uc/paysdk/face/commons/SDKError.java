package cn.uc.paysdk.face.commons;

/**
 * An error of the SDK or its plug-in, with a code and a message.
 */
public class SDKError extends Exception {
    public static final int INIT_FAILED = -1;
    public static final int NO_DISPATCHER = -2;
    public static final int PAY_FAILED = -3;

    private final int code;

    public SDKError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

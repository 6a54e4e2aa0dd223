package cn.uc.paysdk.face.commons;

/**
 * What the plug-in answers a command with: the listener type of the command, a status and the
 * data (for a payment, the order id).
 */
public class Response {
    public static final int LISTENER_TYPE_INIT = 100;
    public static final int LISTENER_TYPE_PAY = 101;
    public static final int LISTENER_TYPE_EXIT = 102;

    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = 1;
    public static final int PAY_CANCEL = 2;

    private final int type;
    private final int status;
    private final String data;

    public Response(int type, int status, String data) {
        this.type = type;
        this.status = status;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}

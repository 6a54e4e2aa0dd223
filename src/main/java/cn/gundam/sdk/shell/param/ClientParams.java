package cn.gundam.sdk.shell.param;

public class ClientParams extends Params {
    public static final ClientParams INSTANCE = new ClientParams();
}

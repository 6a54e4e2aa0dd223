package cn.gundam.sdk.shell.param;

public class GameParams extends Params {
    public static final GameParams INSTANCE = new GameParams();
}

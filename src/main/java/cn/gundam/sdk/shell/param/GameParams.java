package cn.gundam.sdk.shell.param;

import cn.uc.paysdk.common.CommonVars;

/**
 * The game a request comes from, as the pay SDK knows it (copied when this class loads).
 */
public class GameParams extends Params {
    public static final GameParams INSTANCE = new GameParams();

    @Key("id")
    String id = CommonVars.GAME_ID;

    @Key("channel")
    String channel = CommonVars.CHANNEL_ID;
}

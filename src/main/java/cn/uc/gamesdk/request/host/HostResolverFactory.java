package cn.uc.gamesdk.request.host;

public class HostResolverFactory {
    public static HostResolver getInstance() {
        return null;
    }
}

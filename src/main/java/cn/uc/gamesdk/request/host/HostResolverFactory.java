package cn.uc.gamesdk.request.host;

import java.util.Arrays;
import java.util.List;

public class HostResolverFactory {
    private static final String SDK_HOST = "http://sdk.vendor.example/";

    /** The services the SDK host serves, named by a path's first part ("account.verify": "account"). */
    private static final List<String> SERVICES = Arrays.asList("client", "account", "pay");

    private static final HostResolver INSTANCE = path -> SERVICES.contains(path.split("[./?]")[0]) ? SDK_HOST : "";

    public static HostResolver getInstance() {
        return INSTANCE;
    }
}

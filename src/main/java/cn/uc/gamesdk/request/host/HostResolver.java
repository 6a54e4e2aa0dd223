/*
 * Maps a request path to the host that serves it.
 */
package cn.uc.gamesdk.request.host;

public interface HostResolver {
    String resolve(String path);
}

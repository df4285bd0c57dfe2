/*
 * Stand-in for the video cache proxy (not served by any registry): it caches nothing, hands back the
 * original URL and preloads nothing.
 */
package videocache;

public class HttpProxyCacheServer {
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        return url;
    }

    public void preload(String url, int percent) {
    }
}

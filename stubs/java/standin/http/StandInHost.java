/*
 * The one setting that points the app's hosts at the server stand-ins: the system property
 * "standin.host" or else the environment variable STANDIN_HOST (e.g. http://127.0.0.1:8090).
 * The app's URL constants pass their own URLs through url(); unset, they stay as they are.
 */
package standin.http;

public final class StandInHost {

    private StandInHost() {
    }

    /** The stand-in's base URL without a trailing slash, or null when the setting is unset. */
    public static String get() {
        String host = System.getProperty("standin.host");
        if (host == null || host.isEmpty()) {
            host = System.getenv("STANDIN_HOST");
        }
        if (host == null || host.isEmpty()) {
            return null;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /**
     * The URL on the stand-in with the same path (and query): https://appapi.x.example/a/b?c
     * becomes http://127.0.0.1:8090/a/b?c. Unset setting, null or empty URL: returned as given.
     */
    public static String url(String original) {
        String host = get();
        if (host == null || original == null || original.isEmpty()) {
            return original;
        }
        int scheme = original.indexOf("://");
        if (scheme < 0) {
            return original;
        }
        int path = original.indexOf('/', scheme + 3);
        return host + (path < 0 ? "" : original.substring(path));
    }
}

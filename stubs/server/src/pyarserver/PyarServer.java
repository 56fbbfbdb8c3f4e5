// The replacement of the app's backend server (stubs/server): plain Java on the JDK's HTTP server, state in memory.
package pyarserver;

import java.io.IOException;

/**
 * Serves what the app calls: the REST paths under /api and /profile, the photos under the image
 * base URL, the Instagram token and media calls, and the chat hub. It binds the loopback only.
 * Run alone with {@code main [port]} (port 80 by default, where the app's base URL points).
 */
public final class PyarServer {
    private final Http http = new Http();
    public volatile Store store;

    public PyarServer() {
        reset();
    }

    /** Starts again from an empty store. */
    public synchronized void reset() {
        Store fresh = new Store();
        fresh.hub = new ChatHub(fresh);
        synchronized (http) {
            if (store != null) {
                store.hub.close();
            }
            http.clear();
            new CommonApi(fresh).register(http);
            new SignInApi(fresh).register(http);
            new DashboardApi(fresh).register(http);
            new ProfileApi(fresh).register(http);
            new PhotosApi(fresh).register(http);
            new InstagramApi(fresh).register(http);
            new SearchApi(fresh).register(http);
            new ChatApi(fresh).register(http);
            fresh.hub.register(http);
            new AccountApi(fresh).register(http);
            new MembershipApi(fresh).register(http);
            new HelpApi(fresh).register(http);
            new AlertsApi(fresh).register(http);
            new PlacesApi().register(http);
            store = fresh;
        }
    }

    public PyarServer start(int port) throws IOException {
        http.start(port);
        Log.info("listening on 127.0.0.1:" + port);
        return this;
    }

    public void stop() {
        http.stop();
    }

    public static void main(String[] args) throws IOException {
        new PyarServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }
}

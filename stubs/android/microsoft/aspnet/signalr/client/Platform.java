// Stand-in for microsoft.aspnet.signalr.client.Platform (SignalR Java client), handing on to
// com.github.signalr4j.client.Platform.
package microsoft.aspnet.signalr.client;

import com.github.signalr4j.client.PlatformComponent;

public class Platform {

    /**
     * Sets the component that makes the client's HTTP connections and names the OS in its user
     * agent.
     */
    public static void loadPlatformComponent(PlatformComponent platformComponent) {
        com.github.signalr4j.client.Platform.loadPlatformComponent(platformComponent);
    }
}

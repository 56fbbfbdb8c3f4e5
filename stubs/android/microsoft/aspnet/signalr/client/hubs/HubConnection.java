// Stand-in for microsoft.aspnet.signalr.client.hubs.HubConnection (SignalR Java client), wrapping
// com.github.signalr4j.client.hubs.HubConnection.
package microsoft.aspnet.signalr.client.hubs;

import com.github.signalr4j.client.Logger;
import com.github.signalr4j.client.transport.ClientTransport;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;

/**
 * A connection to a SignalR 2 server's hubs at the given URL ("/signalr" is added).
 */
public class HubConnection {

    private final com.github.signalr4j.client.hubs.HubConnection mConnection;

    public HubConnection(String url) {
        mConnection = new com.github.signalr4j.client.hubs.HubConnection(url);
    }

    /**
     * Proxies must be created before the connection starts.
     */
    public HubProxy createHubProxy(String hubName) {
        return new HubProxy(mConnection.createHubProxy(hubName));
    }

    /**
     * Returns signalr4j's Logger type, not microsoft.aspnet.signalr.client.Logger as the SignalR
     * Java client does.
     */
    public Logger getLogger() {
        return mConnection.getLogger();
    }

    public void stateChanged(final StateChangedCallback callback) {
        mConnection.stateChanged(new com.github.signalr4j.client.StateChangedCallback() {
            @Override
            public void stateChanged(com.github.signalr4j.client.ConnectionState oldState,
                                     com.github.signalr4j.client.ConnectionState newState) {
                callback.stateChanged(ConnectionState.valueOf(oldState.name()), ConnectionState.valueOf(newState.name()));
            }
        });
    }

    /**
     * Takes signalr4j's ClientTransport, where the SignalR Java client takes its own
     * microsoft.aspnet.signalr.client.transport.ClientTransport.
     */
    public SignalRFuture<Void> start(ClientTransport transport) {
        return new SignalRFuture<>(mConnection.start(transport));
    }

    /**
     * Starts with the transport the client picks itself.
     */
    public SignalRFuture<Void> start() {
        return new SignalRFuture<>(mConnection.start());
    }

    public void stop() {
        mConnection.stop();
    }

    public String getConnectionId() {
        return mConnection.getConnectionId();
    }

    public String getConnectionToken() {
        return mConnection.getConnectionToken();
    }
}

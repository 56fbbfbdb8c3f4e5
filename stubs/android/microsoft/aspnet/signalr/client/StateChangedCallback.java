// Stand-in for microsoft.aspnet.signalr.client.StateChangedCallback (SignalR Java client), called
// from com.github.signalr4j.client.StateChangedCallback.
package microsoft.aspnet.signalr.client;

public interface StateChangedCallback {
    void stateChanged(ConnectionState oldState, ConnectionState newState);
}

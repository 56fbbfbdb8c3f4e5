// Stand-in for microsoft.aspnet.signalr.client.ConnectionState (SignalR Java client), mirroring
// com.github.signalr4j.client.ConnectionState constant by constant.
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    Connecting, Connected, Reconnecting, Disconnected
}

// Stand-in for microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport (SignalR Java
// client): the served com.github.signalr4j server-sent events transport under the old name.
package microsoft.aspnet.signalr.client.transport;

import com.github.signalr4j.client.Logger;

public class ServerSentEventsTransport extends com.github.signalr4j.client.transport.ServerSentEventsTransport {

    public ServerSentEventsTransport(Logger logger) {
        super(logger);
    }
}

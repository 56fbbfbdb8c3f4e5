// Stand-in for microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1 (SignalR Java client),
// called from com.github.signalr4j.client.hubs.SubscriptionHandler1.
package microsoft.aspnet.signalr.client.hubs;

/**
 * A simple 1 parameter subscription handler.
 *
 * @param <E1> First subscription parameter type.
 */
public interface SubscriptionHandler1<E1> {
    /**
     * The handler callback with 1 args.
     *
     * @param arg1 The First subscription parameter.
     */
    void run(E1 arg1);
}

// Stand-in for microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2 (SignalR Java client),
// called from com.github.signalr4j.client.hubs.SubscriptionHandler2.
package microsoft.aspnet.signalr.client.hubs;

/**
 * A simple 2 parameter subscription handler.
 *
 * @param <E1> First subscription parameter type.
 * @param <E2> Second subscription parameter type.
 */
public interface SubscriptionHandler2<E1, E2> {
    /**
     * The handler callback with 2 args.
     *
     * @param arg1 The First subscription parameter.
     * @param arg2 The Second subscription parameter.
     */
    void run(E1 arg1, E2 arg2);
}

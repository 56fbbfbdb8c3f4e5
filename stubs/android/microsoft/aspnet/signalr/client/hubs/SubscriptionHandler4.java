// Stand-in for microsoft.aspnet.signalr.client.hubs.SubscriptionHandler4 (SignalR Java client),
// called from com.github.signalr4j.client.hubs.SubscriptionHandler4.
package microsoft.aspnet.signalr.client.hubs;

/**
 * A simple 4 parameter subscription handler.
 *
 * @param <E1> First subscription parameter type.
 * @param <E2> Second subscription parameter type.
 * @param <E3> Third subscription parameter type.
 * @param <E4> Fourth subscription parameter type.
 */
public interface SubscriptionHandler4<E1, E2, E3, E4> {
    /**
     * The handler callback with 4 args.
     *
     * @param arg1 The First subscription parameter.
     * @param arg2 The Second subscription parameter.
     * @param arg3 The Third subscription parameter.
     * @param arg4 The Fourth subscription parameter.
     */
    void run(E1 arg1, E2 arg2, E3 arg3, E4 arg4);
}

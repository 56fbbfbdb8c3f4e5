// Stand-in for microsoft.aspnet.signalr.client.Action (SignalR Java client), handed on to the
// served com.github.signalr4j.client.Action.
package microsoft.aspnet.signalr.client;

/**
 * A callback taking one value.
 *
 * @param <E> The value's type.
 */
public interface Action<E> {
    void run(E obj) throws Exception;
}

// Stand-in for microsoft.aspnet.signalr.client.SignalRFuture (SignalR Java client), wrapping
// com.github.signalr4j.client.SignalRFuture.
package microsoft.aspnet.signalr.client;

import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {

    private final com.github.signalr4j.client.SignalRFuture<V> mFuture;

    public SignalRFuture(com.github.signalr4j.client.SignalRFuture<V> future) {
        mFuture = future;
    }

    /**
     * Waits for the operation; a failure is thrown as an ExecutionException.
     */
    public V get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }
}

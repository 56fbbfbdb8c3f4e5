// Stand-in for microsoft.aspnet.signalr.client.hubs.HubProxy (SignalR Java client), wrapping
// com.github.signalr4j.client.hubs.HubProxy.
package microsoft.aspnet.signalr.client.hubs;

import microsoft.aspnet.signalr.client.SignalRFuture;

/**
 * Calls one hub's server methods and receives its events.
 */
public class HubProxy {

    private final com.github.signalr4j.client.hubs.HubProxy mProxy;

    HubProxy(com.github.signalr4j.client.hubs.HubProxy proxy) {
        mProxy = proxy;
    }

    public Subscription subscribe(String eventName) {
        return new Subscription(mProxy.subscribe(eventName));
    }

    /**
     * Invokes a hub method; the arguments are sent as JSON.
     */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        return new SignalRFuture<>(mProxy.invoke(method, args));
    }

    /**
     * Handles an event, its JSON arguments converted to the given classes.
     */
    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameter1) {
        mProxy.on(eventName, handler::run, parameter1);
    }

    public <E1, E2> void on(String eventName, SubscriptionHandler2<E1, E2> handler, Class<E1> parameter1,
                            Class<E2> parameter2) {
        mProxy.on(eventName, handler::run, parameter1, parameter2);
    }

    public <E1, E2, E3> void on(String eventName, SubscriptionHandler3<E1, E2, E3> handler,
                                Class<E1> parameter1, Class<E2> parameter2, Class<E3> parameter3) {
        mProxy.on(eventName, handler::run, parameter1, parameter2, parameter3);
    }

    public <E1, E2, E3, E4> void on(String eventName, SubscriptionHandler4<E1, E2, E3, E4> handler,
                                    Class<E1> parameter1, Class<E2> parameter2, Class<E3> parameter3,
                                    Class<E4> parameter4) {
        mProxy.on(eventName, handler::run, parameter1, parameter2, parameter3, parameter4);
    }
}

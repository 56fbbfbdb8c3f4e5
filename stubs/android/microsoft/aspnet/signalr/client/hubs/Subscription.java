// Stand-in for microsoft.aspnet.signalr.client.hubs.Subscription (SignalR Java client), wrapping
// com.github.signalr4j.client.hubs.Subscription.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonElement;

import microsoft.aspnet.signalr.client.Action;

/**
 * One hub event's subscription; its handlers get the event's raw JSON arguments.
 */
public class Subscription {

    private final com.github.signalr4j.client.hubs.Subscription mSubscription;

    Subscription(com.github.signalr4j.client.hubs.Subscription subscription) {
        mSubscription = subscription;
    }

    public void addReceivedHandler(Action<JsonElement[]> received) {
        mSubscription.addReceivedHandler(received::run);
    }
}

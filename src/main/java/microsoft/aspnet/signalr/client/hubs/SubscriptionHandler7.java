package microsoft.aspnet.signalr.client.hubs;

/**
 * A simple 7 parameter subscription handler.
 *
 * @param <E1> First subscription parameter type.
 * @param <E2> Second subscription parameter type.
 * @param <E3> Third subscription parameter type.
 * @param <E4> Fourth subscription parameter type.
 * @param <E5> Fifth subscription parameter type.
 * @param <E6> Sixth subscription parameter type.
 * @param <E7> Seventh subscription parameter type.
 */
public interface SubscriptionHandler7<E1, E2, E3, E4, E5, E6, E7>  {
    /**
     * The handler callback with 7 args.
     *
     * @param arg1 The First subscription parameter.
     * @param arg2 The Second subscription parameter.
     * @param arg3 The Third subscription parameter.
     * @param arg4 The Fourth subscription parameter.
     * @param arg5 The Fifth subscription parameter.
     * @param arg6 The Sixth subscription parameter.
     * @param arg7 The Seventh subscription parameter.
     */
    void run(E1 arg1, E2 arg2, E3 arg3, E4 arg4, E5 arg5, E6 arg6, E7 arg7);
}

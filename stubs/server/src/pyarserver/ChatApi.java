// Part of the replacement of the app's backend server (stubs/server).
package pyarserver;

final class ChatApi {
    private final Store store;

    ChatApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
    }
}

// Part of the replacement of the app's backend server (stubs/server).
package pyarserver;

final class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
    }
}

// Part of the replacement of the app's backend server (stubs/server).
package pyarserver;

final class ProfileApi {
    private final Store store;

    ProfileApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
    }
}

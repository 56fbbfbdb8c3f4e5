// Part of the replacement of the app's backend server (stubs/server).
package pyarserver;

final class SignInApi {
    private final Store store;

    SignInApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
    }
}

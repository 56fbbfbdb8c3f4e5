// Part of the replacement of the app's backend server (stubs/server).
package pyarserver;

final class SearchApi {
    private final Store store;

    SearchApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
    }
}

// Part of the replacement of the app's backend server (stubs/server).
package pyarserver;

final class DashboardApi {
    private final Store store;

    DashboardApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
    }
}

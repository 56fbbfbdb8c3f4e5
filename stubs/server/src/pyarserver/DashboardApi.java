// Part of the replacement of the app's backend server (stubs/server).
package pyarserver;

final class DashboardApi {
    private final Store store;

    DashboardApi(Store store) {
        this.store = store;
    }

    void register(Http http) {
        http.get("/api/actions/rmblk/{self}/{other}", r -> String.valueOf(reachable(r) && Store.remove(store.blocks, r.param("self"), r.param("other"))));
        http.get("/api/actions/blkchkb/{self}/{other}", this::blockStatus);
    }

    private boolean reachable(Request r) {
        Member self = store.member(r.param("self"));
        Member other = store.member(r.param("other"));
        return self != null && other != null && !self.id.equals(other.id) && !other.disabled;
    }

    private Object blockStatus(Request r) {
        boolean mine = Store.has(store.blocks, r.param("self"), r.param("other"));
        boolean theirs = Store.has(store.blocks, r.param("other"), r.param("self"));
        return mine && theirs ? "4" : mine ? "2" : theirs ? "3" : "0";
    }
}

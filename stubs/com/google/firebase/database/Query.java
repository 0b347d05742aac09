// Stand-in for the Firebase Realtime Database client: a location plus ordering, range and limit, read from the in-memory tree.
package com.google.firebase.database;

public class Query {

    final String path;
    final String orderBy;
    final String start;
    final String end;
    final int limit;

    Query(String path, String orderBy, String start, String end, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
        this.limit = limit;
    }

    public Query orderByChild(String child) {
        return new Query(path, Repo.join("", child), start, end, limit);
    }

    public Query startAt(String value) {
        return new Query(path, orderBy, value, end, limit);
    }

    public Query endAt(String value) {
        return new Query(path, orderBy, start, value, limit);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value, value, limit);
    }

    /**
     * No check here; Firebase throws IllegalArgumentException for a limit of zero or less, while 0
     * here means no limit.
     */
    public Query limitToFirst(int limit) {
        return new Query(path, orderBy, start, end, limit);
    }

    /**
     * Does nothing here; in the Firebase client it keeps this location's data in the local cache.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Repo.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.listen(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Repo.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Repo.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Repo.unlisten(this, listener);
    }

    boolean isPlain() {
        return orderBy == null && start == null && end == null && limit == 0;
    }

    String spec() {
        return path + "|" + orderBy + "|" + start + "|" + end + "|" + limit;
    }
}

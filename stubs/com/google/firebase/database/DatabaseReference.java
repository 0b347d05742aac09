// Stand-in for the Firebase Realtime Database client: a location in the in-memory tree that can be read and written.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    DatabaseReference(String path) {
        super(path, null, null, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Repo.join(path, pathString));
    }

    public DatabaseReference push() {
        return child(Repo.pushKey());
    }

    public String getKey() {
        return Repo.lastSegment(path);
    }

    /**
     * The returned Task is always successful and already finished; Firebase's Task completes only
     * once the server accepts or rejects the write.
     */
    public Task<Void> setValue(Object value) {
        setValue(value, null, null);
        return new Task<Void>(null, null);
    }

    public Task<Void> setValue(Object value, Object priority) {
        setValue(value, priority, null);
        return new Task<Void>(null, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        setValue(value, null, listener);
    }

    // Priorities are not kept: nothing here orders by priority.
    public void setValue(Object value, Object priority, CompletionListener listener) {
        Repo.write(this, Collections.singletonMap("", value), listener);
    }

    public Task<Void> removeValue() {
        setValue(null, null, null);
        return new Task<Void>(null, null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        Repo.write(this, update, listener);
    }
}

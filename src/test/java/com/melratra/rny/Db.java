/*
 * Turns Firebase's asynchronous read into a synchronous one for tests: read registers a
 * single-value listener on the path, drains the main looper so the callback can fire, and returns
 * whatever snapshot the callback stored.
 */
package com.melratra.rny;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Reads the database stand-in as the app does: one single-value event, delivered when the main
 * looper idles.
 */
public class Db {

    public static DataSnapshot read(String path) {
        // A one-slot array, because the anonymous listener may only capture effectively final
        // locals but must hand the snapshot back.
        final DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // If the event has not been delivered by the time the looper is idle, or the read is
        // cancelled, out[0] stays null and the caller gets null.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }
}

// Stand-in for the Firebase Realtime Database client: listener for the whole value at a location or query.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}

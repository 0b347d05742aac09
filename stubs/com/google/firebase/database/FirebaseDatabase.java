// Stand-in for the Firebase Realtime Database client: entry point to the in-memory tree kept by Repo.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        Repo.checkSeed();
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Repo.join("", path));
    }
}

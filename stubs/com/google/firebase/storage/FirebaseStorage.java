// Stand-in for Firebase Storage: the bucket is the app's files dir (files/storage/...), see StorageReference.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}

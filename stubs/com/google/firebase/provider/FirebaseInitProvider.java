// Stand-in for Firebase's auto-initialising content provider: keeps the app context for the other
// Firebase stand-ins and (re)loads the database tree from assets/seed.json when the app starts.
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.database.FirebaseDatabase;

public class FirebaseInitProvider extends ContentProvider {

    private static Context appContext;

    /** The context of the running app, or null before the provider was created. */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public boolean onCreate() {
        appContext = getContext();
        // A new app context makes the database start again from the seed file.
        FirebaseDatabase.getInstance();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

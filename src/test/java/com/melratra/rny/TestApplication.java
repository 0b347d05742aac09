package com.melratra.rny;

import android.app.Application;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The app as a device starts it: Robolectric does not create the manifest's content providers, so
 * this creates the Firebase stand-in's init provider, which seeds the database and signs out.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs at every application start, and Robolectric starts a new application per test,
        // so each test begins seeded and signed out.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.melratra.rny.firebaseinitprovider");
    }
}

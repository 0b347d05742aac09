// Stand-in for Firebase Crash Reporting: log lines and reported exceptions go to android.util.Log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    private FirebaseCrash() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "Reported exception", throwable);
    }
}

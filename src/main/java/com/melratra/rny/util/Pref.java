package com.melratra.rny.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small settings kept in the app's default shared preferences. A key never written reads as 0.
 */
public class Pref {

    public static int ReadInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void WriteInt(Context context, String key, int value) {
        // apply writes to disk in the background. A ReadInt right after still sees the new value
        // from memory.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}

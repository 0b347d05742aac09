/*
 * Static helpers used across the app: random numbers, address and date formatting, the signed-in
 * user's id, error logging to Logcat and Firebase crash reporting, password hashing and image
 * loading. Apart from one shared Random and the log tag, the methods keep no state.
 */
package com.melratra.rny.util;

import android.content.Context;
import android.location.Address;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.melratra.rny.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.database.DatabaseError;
import com.squareup.picasso.Picasso;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Common {

    private static final String TAG = "roomnearyou";
    private static final Random random = new Random();

    /**
     * A random number from min to max, both included.
     */
    public static int getRandomInteger(int min, int max) {
        // nextInt's bound is exclusive, hence the +1: for min 1 and max 6 it returns 0 to 5,
        // giving 1 to 6. When max is below min the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The address lines joined with ", ".
     */
    public static String getFormattedAddress(Address address) {
        ArrayList<String> lines = new ArrayList<>();
        // The method returns the last line's index, hence <=; when there are no lines it returns
        // -1, the loop does not run, and the result is an empty string.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        return android.text.TextUtils.join(", ", lines);
    }

    /**
     * The signed-in user's id, or null when nobody is signed in.
     */
    public static String getUid() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String convertLongToDate(long time) {
        // Uses the device's default time zone and English month abbreviations whatever the device
        // language, giving a two-digit day, three-letter month and four-digit year.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(time));
    }

    public static void logException(Context context, String message, DatabaseError error) {
        Log.e(TAG, message + ": " + error);
        FirebaseCrash.log(message + ": " + error);
    }

    public static void logException(Context context, String message, Throwable throwable) {
        logException(context, message, throwable, null);
    }

    public static void logException(Context context, String message, Throwable throwable, String detail) {
        // A detail, if given, goes in parentheses into the Logcat line only; the crash report gets
        // just the message and the throwable.
        Log.e(TAG, message + (detail == null ? "" : " (" + detail + ")"), throwable);
        FirebaseCrash.log(message);
        FirebaseCrash.report(throwable);
    }

    /**
     * A salted PBKDF2 hash of the password as "salt:hash" (Base64), so no password is stored as typed.
     */
    public static String hashPassword(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // The salt comes first so that a password check can split on ":" and rerun with the
            // same salt; the 256-bit key length gives 32 bytes of hash.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void showBigImage(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).placeholder(R.drawable.bg_renter_place_holder).into(imageView);
    }
}

// Stand-in for Firebase Auth (the sign-in service is not rebuilt): any non-empty email and password sign in,
// and the uid is derived from the email, so one email always gets the same uid. The signed-in state lives as
// long as the app (FirebaseInitProvider's context); listeners are called on the main looper.
package com.google.firebase.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.provider.FirebaseInitProvider;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private static FirebaseAuth instance;
    private static Context instanceContext;

    private FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new ArrayList<>();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        Context context = FirebaseInitProvider.getAppContext();
        if (instance == null || context != instanceContext) {
            instance = new FirebaseAuth();
            instanceContext = context;
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The returned Task is already finished and the user already set; Firebase Auth completes
     * sign-in later, after a network call.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // Empty input gives a failed Task here; Firebase Auth instead throws
        // IllegalArgumentException at the call.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return new Task<>(null, new IllegalArgumentException("Email and password must not be empty."));
        }
        String uid = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(Charset.forName("UTF-8")))
                .toString();
        FirebaseUser user = new FirebaseUser(uid, email);
        setUser(user);
        return new Task<>(new AuthResult(), null);
    }

    public void signOut() {
        setUser(null);
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private synchronized void setUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener l : listeners) {
            notifyListener(l);
        }
    }

    private void notifyListener(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }
}

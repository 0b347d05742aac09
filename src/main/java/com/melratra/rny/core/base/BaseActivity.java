package com.melratra.rny.core.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.melratra.rny.auth.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Common base of the app's screens: toasts, a progress dialog, logging, and the way back to login
 * when the session ends.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private FirebaseAuth.AuthStateListener authListener;

    public abstract void init();

    public abstract void log(String message);

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String title, String message) {
        // Any dialog already showing is closed first, so the field tracks the only one on screen.
        hideDialog();
        progressDialog = ProgressDialog.show(this, title, message, true);
    }

    public void hideDialog() {
        // Null until a dialog has been shown; it is dismissed only while showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the user to login as soon as FirebaseAuth reports that nobody is signed in. The
     * listener is removed again in onStop.
     */
    public void registerAuthListener() {
        // Pair with onStart: each start adds one listener, and onStop removes it.
        authListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // FirebaseAuth also calls this right after the listener is added, so a screen
                // opened while signed out leaves at once.
                if (firebaseAuth.getCurrentUser() == null) {
                    redirectToLogin(true);
                }
            }
        };
        FirebaseAuth.getInstance().addAuthStateListener(authListener);
    }

    @Override
    protected void onStop() {
        if (authListener != null) {
            FirebaseAuth.getInstance().removeAuthStateListener(authListener);
            // Cleared so a second onStop does nothing.
            authListener = null;
        }
        super.onStop();
    }

    /**
     * Opens login on a cleared task and closes this screen.
     */
    public void redirectToLogin(boolean showMessage) {
        if (showMessage) {
            toast("Your session has expired. Please login again");
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen below, so back cannot return to a signed-in
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

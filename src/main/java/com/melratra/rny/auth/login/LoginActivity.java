/*
 * Signs a user in with e-mail and password. onLogin checks both fields, shows BaseActivity's
 * progress dialog and calls FirebaseAuth. On success it opens RoleChooserActivity and closes
 * itself; on failure it shows a toast. The forgot-password link opens ResetActivity, and
 * ButterKnife.bind in onCreate fills the views and click handlers after the layout is set.
 */
package com.melratra.rny.auth.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.auth.reset.ResetActivity;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.home.RoleChooserActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The launcher, and where a signed-out user lands: e-mail and password sign-in through
 * FirebaseAuth, then the role chooser.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate; onLogin reads both fields, so it depends on
     * that binding.
     */
    @BindView(R.id.etEmail)
    TextInputEditText etEmail;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks each view up in it; init runs
        // last so it can already use the bound views.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
    }

    @OnClick(R.id.btnLogin)
    public void onLogin() {
        // Only the e-mail is trimmed; the password is sent exactly as typed, spaces included.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Only the first empty field gets an error: with both empty, just etEmail is marked and
        // nothing is sent to FirebaseAuth.
        if (TextUtils.isEmpty(email)) {
            etEmail.setError("Please provide input");
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError("Please provide input");
        } else {
            showProgressDialog("Signing in", "Please wait..");
            // Passing this activity scopes the completion listener to it, so the listener is
            // dropped if the screen stops before the result comes back.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            // The dialog is hidden on both outcomes before the branch.
                            hideDialog();
                            if (task.isSuccessful()) {
                                startActivity(new Intent(LoginActivity.this, RoleChooserActivity.class));
                                // finish removes the form from the back stack, so Back from the
                                // chooser does not return here.
                                finish();
                            } else {
                                toast("Login failed. Please check your e-mail and password");
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.tvForgotPassword)
    public void onForgotPassword() {
        startActivity(new Intent(this, ResetActivity.class));
    }

    @Override
    public void log(String message) {
        // Tags each log line with this class's simple name.
        super.log(getClass().getSimpleName(), message);
    }
}

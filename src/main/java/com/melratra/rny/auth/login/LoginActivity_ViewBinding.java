/*
 * Connects LoginActivity's layout to its fields and click methods. The constructor fills etEmail
 * and etPassword and wires btnLogin to onLogin and tvForgotPassword to onForgotPassword. It keeps
 * the two clicked views so that unbind can detach their listeners. Each lookup is required, so a
 * layout missing an id fails when the binding is built, and the message names the quoted field or
 * method.
 */
package com.melratra.rny.auth.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewBtnLogin;

  private View viewTvForgotPassword;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onLogin'");
    viewBtnLogin = view;
    // A click that arrives before the debounce resets is ignored, so a fast double tap calls
    // onLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onForgotPassword'");
    viewTvForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmail = null;
    target.etPassword = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // into the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;

    // Cleared last; the null check above relies on it to detect a repeat call.
    this.target = null;
  }
}

/*
 * Connects ResetActivity's annotated fields to views in the inflated layout and routes clicks on
 * the reset button and resend link to resetPassword and resendOtp. The constructor looks each view
 * up by id and assigns it to the target's field. unbind reverses this by nulling the fields and
 * removing both click listeners, and it may be called only once.
 */
package com.melratra.rny.auth.reset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class ResetActivity_ViewBinding<T extends ResetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the reset button's click listener.
   */
  private View view2131296332;

  /**
   * Kept so that unbind can remove the resend link's click listener.
   */
  private View view2131296658;

  @UiThread
  public ResetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id or
    // the view has another type.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'resetPassword'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    view2131296332 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs resetPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", TextInputEditText.class);
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.llOtp, "field 'llOtp'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'resendOtp'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOtp();
      }
    });
    target.tilPassword = Utils.findRequiredView(source, R.id.tilPassword, "field 'tilPassword'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.btnReset = null;
    target.progressBar = null;
    target.etOtp = null;
    target.llOtp = null;
    target.etPassword = null;
    target.tvResend = null;
    target.tilPassword = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;

    this.target = null;
  }
}

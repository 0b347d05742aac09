/*
 * Wires the seller and buyer buttons of RoleChooserActivity's layout to its forSeller and forBuyer
 * methods; only click listeners are set, and no fields are bound. The two saved views let unbind
 * detach those listeners, and a second unbind throws.
 */
package com.melratra.rny.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class RoleChooserActivity_ViewBinding<T extends RoleChooserActivity> implements Unbinder {
  protected T target;

  private View view2131296334;

  private View view2131296323;

  @UiThread
  public RoleChooserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btnSeller, "method 'forSeller'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forSeller();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyer, "method 'forBuyer'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forBuyer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listeners releases the target activity that they captured.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;

    this.target = null;
  }
}

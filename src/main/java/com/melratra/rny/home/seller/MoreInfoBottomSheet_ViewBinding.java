/*
 * Wires the llOccupied and llVacant views under a source view to the target sheet's onOccupied and
 * onVacant handlers through debouncing click listeners. unbind later detaches both listeners and
 * drops every reference, and can run only once.
 */
package com.melratra.rny.home.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class MoreInfoBottomSheet_ViewBinding<T extends MoreInfoBottomSheet> implements Unbinder {
  protected T target;

  private View view2131296463;

  private View view2131296468;

  @UiThread
  public MoreInfoBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if llOccupied is absent; the text names the bound method for that
    // error.
    view = Utils.findRequiredView(source, R.id.llOccupied, "method 'onOccupied'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupied();
      }
    });
    view = Utils.findRequiredView(source, R.id.llVacant, "method 'onVacant'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVacant();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener keeps later clicks from reaching the unbound sheet.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;

    this.target = null;
  }
}

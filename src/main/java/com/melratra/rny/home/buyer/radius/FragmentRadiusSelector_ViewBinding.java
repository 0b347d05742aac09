/*
 * Connects a FragmentRadiusSelector to its layout: the constructor finds the radius spinner and
 * the apply button, stores them on the target and routes clicks to onApply. unbind reverses each
 * step. A missing required view fails while binding, not later at first use.
 */
package com.melratra.rny.home.buyer.radius;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class FragmentRadiusSelector_ViewBinding<T extends FragmentRadiusSelector> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewBtApply;

  @UiThread
  public FragmentRadiusSelector_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.spRadius = Utils.findRequiredViewAsType(source, R.id.spRadius, "field 'spRadius'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btApply, "method 'onApply'");
    viewBtApply = view;
    // The debouncing listener drops clicks that follow too quickly after one that was already
    // handled, so onApply does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is treated as a programming error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view references lets the fragment's destroyed views be garbage-collected.
    target.spRadius = null;

    viewBtApply.setOnClickListener(null);
    viewBtApply = null;

    this.target = null;
  }
}

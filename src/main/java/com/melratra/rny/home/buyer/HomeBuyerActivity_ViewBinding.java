/*
 * Wires HomeBuyerActivity to its layout. flFilter is looked up as a FrameLayout, and btnRent,
 * btnBuy, btnFilter, btnRadius and btnWishlist each get a debounced click listener that calls the
 * matching method. The five clicked views are kept in fields so that unbind can remove each
 * listener and drop the reference. Every lookup is required, so a layout missing any of these ids
 * fails when the binding is built, with the field or method named in the message.
 */
package com.melratra.rny.home.buyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class HomeBuyerActivity_ViewBinding<T extends HomeBuyerActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  private View viewBtnRent;

  private View viewBtnBuy;

  private View viewBtnFilter;

  private View viewBtnRadius;

  private View viewBtnWishlist;

  @UiThread
  public HomeBuyerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before the view is stored in its own
    // field.
    View view;
    target.flFilter = Utils.findRequiredViewAsType(source, R.id.flFilter, "field 'flFilter'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRent, "method 'onRent'");
    viewBtnRent = view;
    // A click that arrives before the debounce resets is ignored, so a fast double tap calls
    // onRent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'onBuy'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onFilter'");
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRadius, "method 'onRadius'");
    viewBtnRadius = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadius();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWishlist, "method 'onWishlist'");
    viewBtnWishlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishlist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of reaching the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flFilter = null;

    // Each listener is detached before its field is nulled, so the buttons stop calling into the
    // activity.
    viewBtnRent.setOnClickListener(null);
    viewBtnRent = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
    viewBtnRadius.setOnClickListener(null);
    viewBtnRadius = null;
    viewBtnWishlist.setOnClickListener(null);
    viewBtnWishlist = null;

    // Cleared last; the check at the top depends on it.
    this.target = null;
  }
}

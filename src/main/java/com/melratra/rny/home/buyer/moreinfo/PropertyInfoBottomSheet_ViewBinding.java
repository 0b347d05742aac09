/*
 * Wires the three click areas of a PropertyInfoBottomSheet, for call, directions and wishlist, to
 * the target's onCall, onDirection and onAddToWishlist methods. Unlike the more-info sheet, it
 * stores no views in the target. The views are kept only in private fields so that unbind can
 * detach their listeners and then null the target.
 */
package com.melratra.rny.home.buyer.moreinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class PropertyInfoBottomSheet_ViewBinding<T extends PropertyInfoBottomSheet> implements Unbinder {
  protected T target;

  /**
   * These views are held so that unbind can remove the listeners it attached.
   */
  private View view2131296460;

  private View view2131296461;

  private View view2131296470;

  @UiThread
  public PropertyInfoBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if llCall is absent from source, so each of the three ids must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.llCall, "method 'onCall'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDirection, "method 'onDirection'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWishlist, "method 'onAddToWishlist'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToWishlist();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on the views already
    // nulled below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Detaching each listener releases the target it captured, so clicks after unbind no longer
    // reach the sheet.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;

    this.target = null;
  }
}

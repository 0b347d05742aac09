/*
 * Binds a MoreInfoBottomSheet to its layout. It stores the slider and the property image view in
 * the target, and wires three click areas so that they call onCall, onDirection and
 * onAddToWishlist on the target. The clicked views are kept in private fields so that unbind can
 * remove their listeners before it nulls the target fields and the target.
 */
package com.melratra.rny.home.buyer.moreinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;
import com.daimajia.slider.library.SliderLayout;

public class MoreInfoBottomSheet_ViewBinding<T extends MoreInfoBottomSheet> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clicked views so unbind can detach their listeners. The views
   * themselves are not exposed to the target.
   */
  private View view2131296460;

  private View view2131296461;

  private View view2131296470;

  @UiThread
  public MoreInfoBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
    // findRequiredView returns a plain View. Only a click listener is needed, so no cast is made.
    view = Utils.findRequiredView(source, R.id.llCall, "method 'onCall'");
    view2131296460 = view;
    // Clicks reach target.onCall through a debouncing listener, which filters rapid repeat clicks.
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
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.slider = null;
    target.ivPropertyImage = null;

    // Removing the listeners matters because each one captures the target. Without this, taps
    // after unbind would still reach the unbound sheet.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;

    this.target = null;
  }
}

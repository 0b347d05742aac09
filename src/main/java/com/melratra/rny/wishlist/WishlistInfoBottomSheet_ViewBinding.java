/*
 * Wires a WishlistInfoBottomSheet's view fields to views found in a source layout and routes taps
 * on three LinearLayouts to the sheet's onCall, onDirection and onAddToWishlist methods. The
 * constructor does every lookup at once and keeps the three clicked views so unbind can later
 * detach their listeners. unbind is meant to run once after binding: it nulls each bound field and
 * stored view so the sheet stops referencing the layout, and a second call throws.
 */
package com.melratra.rny.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;
import com.daimajia.slider.library.SliderLayout;

public class WishlistInfoBottomSheet_ViewBinding<T extends WishlistInfoBottomSheet> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null here means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener placed on llCall.
   */
  private View view2131296460;

  /**
   * Kept only so unbind can remove the click listener placed on llDirection.
   */
  private View view2131296461;

  /**
   * Kept only so unbind can remove the click listener placed on llWishlist.
   */
  private View view2131296470;

  @UiThread
  public WishlistInfoBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.tvForWhom = Utils.findRequiredViewAsType(source, R.id.tvForWhom, "field 'tvForWhom'", TextView.class);
    target.tvFloorNumber = Utils.findRequiredViewAsType(source, R.id.tvFloorNumber, "field 'tvFloorNumber'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'tvPropertyType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHouseCondition = Utils.findRequiredViewAsType(source, R.id.tvHouseCondition, "field 'tvHouseCondition'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAvailableFrom = Utils.findRequiredViewAsType(source, R.id.tvAvailableFrom, "field 'tvAvailableFrom'", TextView.class);
    // The view is looked up once and used for both the field and the click handler, so the message
    // names both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.llCall, "field 'llCall' and method 'onCall'");
    target.llCall = Utils.castView(view, R.id.llCall, "field 'llCall'", LinearLayout.class);
    view2131296460 = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click's dispatch is
    // reset, so a quick double tap calls onCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDirection, "field 'llDirection' and method 'onDirection'");
    target.llDirection = Utils.castView(view, R.id.llDirection, "field 'llDirection'", LinearLayout.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWishlist, "field 'llWishlist' and method 'onAddToWishlist'");
    target.llWishlist = Utils.castView(view, R.id.llWishlist, "field 'llWishlist'", LinearLayout.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToWishlist();
      }
    });
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvLocality = Utils.findRequiredViewAsType(source, R.id.tvLocality, "field 'tvLocality'", TextView.class);
    target.tvAmenities = Utils.findRequiredViewAsType(source, R.id.tvAmenities, "field 'tvAmenities'", TextView.class);
    target.tvAmenitiesHeading = Utils.findRequiredViewAsType(source, R.id.tvAmenitiesHeading, "field 'tvAmenitiesHeading'", TextView.class);
    target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
    target.tvPropertyNature = Utils.findRequiredViewAsType(source, R.id.tvPropertyNature, "field 'tvPropertyNature'", TextView.class);
    target.ivDealType = Utils.findRequiredViewAsType(source, R.id.ivDealType, "field 'ivDealType'", ImageView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled last, any second call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slider = null;
    target.tvForWhom = null;
    target.tvFloorNumber = null;
    target.tvPropertyType = null;
    target.tvPrice = null;
    target.tvHouseCondition = null;
    target.tvDistance = null;
    target.tvAvailableFrom = null;
    target.llCall = null;
    target.llDirection = null;
    target.llWishlist = null;
    target.tvPropertyName = null;
    target.tvLocality = null;
    target.tvAmenities = null;
    target.tvAmenitiesHeading = null;
    target.ivPropertyImage = null;
    target.tvPropertyNature = null;
    target.ivDealType = null;
    target.tvOwner = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped; otherwise the layout would keep the sheet reachable.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;

    // Cleared last so the guard at the top rejects any later call.
    this.target = null;
  }
}

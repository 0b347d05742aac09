/*
 * ButterKnife binding for the info window adapter. The constructor looks up each of the fourteen
 * views by id in the given source view, checks its type and assigns it to the matching field of
 * target. unbind sets those fields back to null and drops target, so a second unbind throws.
 */
package com.melratra.rny.home.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class AdapterInfoWindowOwner_ViewBinding<T extends AdapterInfoWindowOwner> implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public AdapterInfoWindowOwner_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvAvailableFrom = Utils.findRequiredViewAsType(source, R.id.tvAvailableFrom, "field 'tvAvailableFrom'", TextView.class);
    target.tvLocality = Utils.findRequiredViewAsType(source, R.id.tvLocality, "field 'tvLocality'", TextView.class);
    target.ivDealType = Utils.findRequiredViewAsType(source, R.id.ivDealType, "field 'ivDealType'", ImageView.class);
    target.tvForWhom = Utils.findRequiredViewAsType(source, R.id.tvForWhom, "field 'tvForWhom'", TextView.class);
    target.tvFloorNumber = Utils.findRequiredViewAsType(source, R.id.tvFloorNumber, "field 'tvFloorNumber'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'tvPropertyType'", TextView.class);
    target.tvHouseCondition = Utils.findRequiredViewAsType(source, R.id.tvHouseCondition, "field 'tvHouseCondition'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.tvPropertyNature = Utils.findRequiredViewAsType(source, R.id.tvPropertyNature, "field 'tvPropertyNature'", TextView.class);
    target.tvChangePropertyStatus = Utils.findRequiredViewAsType(source, R.id.tvChangePropertyStatus, "field 'tvChangePropertyStatus'", TextView.class);
    target.tvImageStatus = Utils.findRequiredViewAsType(source, R.id.tvImageStatus, "field 'tvImageStatus'", TextView.class);
  }

  /**
   * CallSuper obliges subclasses that override unbind to call this version as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPropertyImage = null;
    target.tvPrice = null;
    target.tvPropertyName = null;
    target.tvAvailableFrom = null;
    target.tvLocality = null;
    target.ivDealType = null;
    target.tvForWhom = null;
    target.tvFloorNumber = null;
    target.tvPropertyType = null;
    target.tvHouseCondition = null;
    target.tvFooter = null;
    target.tvPropertyNature = null;
    target.tvChangePropertyStatus = null;
    target.tvImageStatus = null;

    // Clearing target marks this binding as used, so a later unbind fails the check above.
    this.target = null;
  }
}

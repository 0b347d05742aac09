package com.melratra.rny.home.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melratra.rny.R;

/**
 * Maps each view id in the layout onto a field of the adapter and clears the fields again on
 * unbind.
 */
public class AdapterInfoWindowOwner_ViewBinding<T extends AdapterInfoWindowOwner> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterInfoWindowOwner_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type. The layout must therefore contain all fourteen views.
    target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    // The field name and the view id differ here. The string names the field, not the id.
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvAvailableFrom, "field 'tvSubName'", TextView.class);
    target.tvLocality = Utils.findRequiredViewAsType(source, R.id.tvLocality, "field 'tvLocality'", TextView.class);
    target.ivDealType = Utils.findRequiredViewAsType(source, R.id.ivDealType, "field 'ivDealType'", ImageView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tvForWhom, "field 'tv11'", TextView.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tvFloorNumber, "field 'tv21'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'tv22'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tvHouseCondition, "field 'tv12'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.tvPropertyNature = Utils.findRequiredViewAsType(source, R.id.tvPropertyNature, "field 'tvPropertyNature'", TextView.class);
    target.tvChangePropertyStatus = Utils.findRequiredViewAsType(source, R.id.tvChangePropertyStatus, "field 'tvChangePropertyStatus'", TextView.class);
    target.tvImageStatus = Utils.findRequiredViewAsType(source, R.id.tvImageStatus, "field 'tvImageStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPropertyImage = null;
    target.tvPrice = null;
    target.tvPropertyName = null;
    target.tvSubName = null;
    target.tvLocality = null;
    target.ivDealType = null;
    target.tv11 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv12 = null;
    target.tvFooter = null;
    target.tvPropertyNature = null;
    target.tvChangePropertyStatus = null;
    target.tvImageStatus = null;

    // Dropping the target reference releases the adapter and marks these bindings as already
    // cleared.
    this.target = null;
  }
}

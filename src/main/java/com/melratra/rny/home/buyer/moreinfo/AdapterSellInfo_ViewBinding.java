/*
 * Connects the views of a sell listing row to the fields of an AdapterSellInfo and disconnects
 * them again. The constructor finds fifteen views by id under source, casts each one to ImageView
 * or TextView and stores it in the target. Unlike the rent binding, it binds tvArea and has no
 * tvAvailableFrom or tvForWhom. unbind nulls the same fifteen fields and then the target, so it
 * can run only once per binding.
 */
package com.melratra.rny.home.buyer.moreinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class AdapterSellInfo_ViewBinding<T extends AdapterSellInfo> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks an already unbound binding.
   */
  protected T target;

  @UiThread
  public AdapterSellInfo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws right away if the layout lacks the id or the view is not of the requested
    // class, so a layout change shows up when the binding is built.
    target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvLocality = Utils.findRequiredViewAsType(source, R.id.tvLocality, "field 'tvLocality'", TextView.class);
    target.ivDealType = Utils.findRequiredViewAsType(source, R.id.ivDealType, "field 'ivDealType'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvFloorNumber = Utils.findRequiredViewAsType(source, R.id.tvFloorNumber, "field 'tvFloorNumber'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'tvPropertyType'", TextView.class);
    target.tvHouseCondition = Utils.findRequiredViewAsType(source, R.id.tvHouseCondition, "field 'tvHouseCondition'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.tvPropertyNature = Utils.findRequiredViewAsType(source, R.id.tvPropertyNature, "field 'tvPropertyNature'", TextView.class);
    // The field tvAction is filled from the id tvActionMessage, so renaming either one means
    // updating this line.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvActionMessage, "field 'tvAction'", TextView.class);
    target.tvImageStatus = Utils.findRequiredViewAsType(source, R.id.tvImageStatus, "field 'tvImageStatus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The fields cleared here must match the ones assigned in the constructor, or a view would
    // stay referenced.
    target.ivPropertyImage = null;
    target.tvPrice = null;
    target.tvPropertyName = null;
    target.tvLocality = null;
    target.ivDealType = null;
    target.tvArea = null;
    target.tvFloorNumber = null;
    target.tvPropertyType = null;
    target.tvHouseCondition = null;
    target.tvDistance = null;
    target.tvCall = null;
    target.tvFooter = null;
    target.tvPropertyNature = null;
    target.tvAction = null;
    target.tvImageStatus = null;

    this.target = null;
  }
}

/*
 * Connects the views of a rent listing row to the fields of an AdapterRentInfo and later
 * disconnects them. The constructor finds sixteen views by id inside the given source view and
 * casts each one to ImageView or TextView before storing it in the target. unbind sets each of
 * those fields back to null and then drops the target. Build one binding per inflated view on the
 * UI thread, and call unbind at most once.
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

public class AdapterRentInfo_ViewBinding<T extends AdapterRentInfo> implements Unbinder {
  /**
   * This is the instance whose fields are filled. It becomes null after unbind, which marks the
   * binding as spent.
   */
  protected T target;

  @UiThread
  public AdapterRentInfo_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is not in source or the view has another
    // type. The quoted text names the field in that error.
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
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.tvPropertyNature = Utils.findRequiredViewAsType(source, R.id.tvPropertyNature, "field 'tvPropertyNature'", TextView.class);
    // The id and field names differ here: the field tvAction receives the view with id
    // tvActionMessage.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvActionMessage, "field 'tvAction'", TextView.class);
    target.tvImageStatus = Utils.findRequiredViewAsType(source, R.id.tvImageStatus, "field 'tvImageStatus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the fields stops the adapter from holding on to views after it is unbound.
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
    target.tvDistance = null;
    target.tvCall = null;
    target.tvFooter = null;
    target.tvPropertyNature = null;
    target.tvAction = null;
    target.tvImageStatus = null;

    // Clearing target is what lets the check above detect a second call.
    this.target = null;
  }
}

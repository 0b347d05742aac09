/*
 * Looks up each row view by its id inside the row's root view and stores it in the matching field
 * of an AdapterMyProperty.ViewHolder. The constructor does all the lookups at once, and unbind
 * later nulls every field it set. The binding owns the target reference until unbind, so the order
 * is construct once, then unbind at most once.
 */
package com.melratra.rny.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melratra.rny.R;
import com.mikepenz.iconics.view.IconicsTextView;

public class AdapterMyProperty$ViewHolder_ViewBinding<T extends AdapterMyProperty.ViewHolder> implements Unbinder {
  /**
   * Stays set from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public AdapterMyProperty$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the source view or the
    // view is not of the given class, so a layout change that drops or retypes any of these views
    // fails here when the row is created.
    target.ivPropertyIcon = Utils.findRequiredViewAsType(source, R.id.ivPropertyIcon, "field 'ivPropertyIcon'", ImageView.class);
    target.tvAvailableFrom = Utils.findRequiredViewAsType(source, R.id.tvAvailableFrom, "field 'tvAvailableFrom'", IconicsTextView.class);
    target.ivDealType = Utils.findRequiredViewAsType(source, R.id.ivDealType, "field 'ivDealType'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", IconicsTextView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", IconicsTextView.class);
    target.tvLocality = Utils.findRequiredViewAsType(source, R.id.tvLocality, "field 'tvLocality'", IconicsTextView.class);
    target.tvForWhom = Utils.findRequiredViewAsType(source, R.id.tvForWhom, "field 'tvForWhom'", IconicsTextView.class);
    target.tvFloorNumber = Utils.findRequiredViewAsType(source, R.id.tvFloorNumber, "field 'tvFloorNumber'", IconicsTextView.class);
    target.tvHouseCondition = Utils.findRequiredViewAsType(source, R.id.tvHouseCondition, "field 'tvHouseCondition'", IconicsTextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'tvPropertyType'", IconicsTextView.class);
    target.tvPostedOn = Utils.findRequiredViewAsType(source, R.id.tvPostedOn, "field 'tvPostedOn'", IconicsTextView.class);
    target.tvPropertyNature = Utils.findRequiredViewAsType(source, R.id.tvPropertyNature, "field 'tvPropertyNature'", IconicsTextView.class);
    target.tvImageStatus = Utils.findRequiredViewAsType(source, R.id.tvImageStatus, "field 'tvImageStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call nulls this.target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the holder's references to the row's views; each field set
    // in the constructor has its matching line here.
    target.ivPropertyIcon = null;
    target.tvAvailableFrom = null;
    target.ivDealType = null;
    target.tvPrice = null;
    target.tvPropertyName = null;
    target.tvLocality = null;
    target.tvForWhom = null;
    target.tvFloorNumber = null;
    target.tvHouseCondition = null;
    target.tvPropertyType = null;
    target.tvPostedOn = null;
    target.tvPropertyNature = null;
    target.tvImageStatus = null;

    // Cleared last, after the fields, so a repeated call fails at the check above.
    this.target = null;
  }
}

/*
 * Binds the views of a PropertyActivity layout to the activity's fields and connects five click
 * handlers. unbind undoes both. The constructor looks up each view by id in source and casts it to
 * the field's type. For each clickable view it keeps the raw view in one of the view fields, so
 * unbind can detach the listener later. Each listener is a DebouncingOnClickListener that only
 * forwards the click to a method on target. unbind may run once per binding. A second call throws
 * IllegalStateException, because the first call leaves target null.
 */
package com.melratra.rny.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

/**
 * The type parameter lets the same binding serve any PropertyActivity subclass, including
 * AddPropertyActivity and EditPropertyActivity.
 */
public class PropertyActivity_ViewBinding<T extends PropertyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes. A null value is how unbind detects that it
   * already ran.
   */
  protected T target;

  /**
   * Keeps the etAddress view so unbind can remove its listener. The other view fields below do the
   * same for tvLocality, btnSave, btnDelete and btnUpdate, in that order.
   */
  private View view2131296400;

  private View view2131296644;

  private View view2131296333;

  private View view2131296328;

  private View view2131296335;

  @UiThread
  public PropertyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source or if it is not a TextInputEditText. The
    // quoted string names the field in that error.
    target.etPropertyName = Utils.findRequiredViewAsType(source, R.id.etPropertyName, "field 'etPropertyName'", TextInputEditText.class);
    target.etOwnwerName = Utils.findRequiredViewAsType(source, R.id.etOwnwerName, "field 'etOwnwerName'", TextInputEditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", TextInputEditText.class);
    // etAddress is both a field and a click target, so the view is found once, cast separately,
    // and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'onLandmarkClick'");
    target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", TextInputEditText.class);
    view2131296400 = view;
    // A tap on the address field calls onLandmarkClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLandmarkClick();
      }
    });
    target.spCity = Utils.findRequiredViewAsType(source, R.id.spCity, "field 'spCity'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tvLocality, "field 'tvLocality' and method 'chooseLocation'");
    target.tvLocality = Utils.castView(view, R.id.tvLocality, "field 'tvLocality'", TextView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    target.rbRent = Utils.findRequiredViewAsType(source, R.id.rbRent, "field 'rbRent'", RadioButton.class);
    target.rbSell = Utils.findRequiredViewAsType(source, R.id.rbSell, "field 'rbSell'", RadioButton.class);
    // btnSave is assigned to the target and also kept raw, so its listener can be removed
    // independently of the field.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.activityAddProperty = Utils.findRequiredViewAsType(source, R.id.activity_add_property, "field 'activityAddProperty'", LinearLayout.class);
    target.rgPropertyType = Utils.findRequiredViewAsType(source, R.id.rgPropertyType, "field 'rgPropertyType'", RadioGroup.class);
    target.llEditMode = Utils.findRequiredViewAsType(source, R.id.llEditMode, "field 'llEditMode'", LinearLayout.class);
    // btnDelete and btnUpdate have no field on the target, only a handler, so the raw view field
    // is their only reference.
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onDelete'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onUpdate'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields stops the activity from holding its views after unbinding.
    target.etPropertyName = null;
    target.etOwnwerName = null;
    target.etContactNumber = null;
    target.etAddress = null;
    target.spCity = null;
    target.tvLocality = null;
    target.rbRent = null;
    target.rbSell = null;
    target.btnSave = null;
    target.activityAddProperty = null;
    target.rgPropertyType = null;
    target.llEditMode = null;

    // Each anonymous listener captured target. Clearing the listeners means the views no longer
    // reach the activity through them.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;

    // Cleared last, so a repeated unbind hits the guard above.
    this.target = null;
  }
}

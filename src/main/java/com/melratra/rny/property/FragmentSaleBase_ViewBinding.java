/*
 * Binds FragmentSaleBase's annotated fields to views found by id in the inflated layout. Each
 * lookup throws if the view is missing or has the wrong type. It also wires rbPlot's
 * checked-change listener to onPlotSelected. unbind nulls every field and detaches that listener,
 * and a second call throws because target is already cleared.
 */
package com.melratra.rny.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class FragmentSaleBase_ViewBinding<T extends FragmentSaleBase> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener even after target.rbPlot has been nulled.
   */
  private View rbPlotView;

  @UiThread
  public FragmentSaleBase_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rbFloor = Utils.findRequiredViewAsType(source, R.id.rbFloor, "field 'rbFloor'", RadioButton.class);
    // The error text names both the field and the method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.rbPlot, "field 'rbPlot' and method 'onPlotSelected'");
    target.rbPlot = Utils.castView(view, R.id.rbPlot, "field 'rbPlot'", RadioButton.class);
    rbPlotView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPlotSelected();
      }
    });
    target.rbFurnished = Utils.findRequiredViewAsType(source, R.id.rbFurnished, "field 'rbFurnished'", RadioButton.class);
    target.rbSemiFurnished = Utils.findRequiredViewAsType(source, R.id.rbSemiFurnished, "field 'rbSemiFurnished'", RadioButton.class);
    target.rbUnfurnished = Utils.findRequiredViewAsType(source, R.id.rbUnfurnished, "field 'rbUnfurnished'", RadioButton.class);
    target.rb1Bhk = Utils.findRequiredViewAsType(source, R.id.rb1Bhk, "field 'rb1Bhk'", RadioButton.class);
    target.rb2Bhk = Utils.findRequiredViewAsType(source, R.id.rb2Bhk, "field 'rb2Bhk'", RadioButton.class);
    target.rb3Bhk = Utils.findRequiredViewAsType(source, R.id.rb3Bhk, "field 'rb3Bhk'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.etSellingPrice, "field 'etSellingPrice'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.cbIsNegotiable = Utils.findRequiredViewAsType(source, R.id.isNegotiable, "field 'cbIsNegotiable'", CheckBox.class);
    target.rgPropertyType = Utils.findRequiredViewAsType(source, R.id.rgPropertyType, "field 'rgPropertyType'", RadioGroup.class);
    target.rgHouseCondition = Utils.findRequiredViewAsType(source, R.id.rgHouseCondition, "field 'rgHouseCondition'", RadioGroup.class);
    // The layout id rgHouseType is bound to the field named rgPropertyNature.
    target.rgPropertyNature = Utils.findRequiredViewAsType(source, R.id.rgHouseType, "field 'rgPropertyNature'", RadioGroup.class);
    target.spFloor = Utils.findRequiredViewAsType(source, R.id.spFloor, "field 'spFloor'", Spinner.class);
  }

  /**
   * Must be called at most once, on the UI thread. The fields are nulled first and the listener
   * detached afterward.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbFloor = null;
    target.rbPlot = null;
    target.rbFurnished = null;
    target.rbSemiFurnished = null;
    target.rbUnfurnished = null;
    target.rb1Bhk = null;
    target.rb2Bhk = null;
    target.rb3Bhk = null;
    target.rbOther = null;
    target.etArea = null;
    target.etDescription = null;
    target.etSellingPrice = null;
    target.btnSave = null;
    target.cbIsNegotiable = null;
    target.rgPropertyType = null;
    target.rgHouseCondition = null;
    target.rgPropertyNature = null;
    target.spFloor = null;

    ((CompoundButton) rbPlotView).setOnCheckedChangeListener(null);
    rbPlotView = null;

    this.target = null;
  }
}

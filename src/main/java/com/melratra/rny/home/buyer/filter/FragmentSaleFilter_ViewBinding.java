/*
 * Attaches a FragmentSaleFilter to its layout's views and detaches it again. Every required view
 * is fetched from source by id, cast, and written into the matching target field. ivCancel,
 * rbPlot, btnCancel and btnApply also receive listeners that forward to onCancel, onPlotSelected,
 * onReset and onApplyFilter. Those four are remembered privately because unbind nulls the target's
 * fields before it clears their listeners. Bind once on the UI thread and unbind at most once
 * after that.
 */
package com.melratra.rny.home.buyer.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class FragmentSaleFilter_ViewBinding<T extends FragmentSaleFilter> implements Unbinder {
  /**
   * Cleared by unbind; its being null is what makes a second unbind throw.
   */
  protected T target;

  private View view2131296443;

  /**
   * Holds rbPlot so its checked-change listener can still be removed after the target's field is
   * gone.
   */
  private View view2131296534;

  private View view2131296324;

  private View view2131296322;

  @UiThread
  public FragmentSaleFilter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an error that names the quoted field,
    // so each of these views must exist in the layout.
    target.rgCondition = Utils.findRequiredViewAsType(source, R.id.rgCondition, "field 'rgCondition'", RadioGroup.class);
    target.rgRoomType = Utils.findRequiredViewAsType(source, R.id.rgRoomType, "field 'rgRoomType'", RadioGroup.class);
    target.rgHouseType = Utils.findRequiredViewAsType(source, R.id.rgHouseType, "field 'rgHouseType'", RadioGroup.class);
    target.spFloor = Utils.findRequiredViewAsType(source, R.id.spFloor, "field 'spFloor'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onCancel'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    view2131296443 = view;
    // Close-icon taps pass through a debouncing listener that collapses rapid repeats into one
    // onCancel call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.rbSelf = Utils.findRequiredViewAsType(source, R.id.rbSelf, "field 'rbSelf'", RadioButton.class);
    target.rbResidential = Utils.findRequiredViewAsType(source, R.id.rbResidential, "field 'rbResidential'", RadioButton.class);
    target.rbFloor = Utils.findRequiredViewAsType(source, R.id.rbFloor, "field 'rbFloor'", RadioButton.class);
    target.rbStudio = Utils.findRequiredViewAsType(source, R.id.rbStudio, "field 'rbStudio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rbPlot, "field 'rbPlot' and method 'onPlotSelected'");
    target.rbPlot = Utils.castView(view, R.id.rbPlot, "field 'rbPlot'", RadioButton.class);
    view2131296534 = view;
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
    // The reset handler hangs on btnCancel, not on the close icon.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onReset'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onApplyFilter'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyFilter();
      }
    });
    target.sbPriceRange = Utils.findRequiredViewAsType(source, R.id.sbPriceRange, "field 'sbPriceRange'", CrystalRangeSeekbar.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rgCondition = null;
    target.rgRoomType = null;
    target.rgHouseType = null;
    target.spFloor = null;
    target.ivCancel = null;
    target.rbSelf = null;
    target.rbResidential = null;
    target.rbFloor = null;
    target.rbStudio = null;
    target.rbPlot = null;
    target.rbFurnished = null;
    target.rbSemiFurnished = null;
    target.rbUnfurnished = null;
    target.rb1Bhk = null;
    target.rb2Bhk = null;
    target.rb3Bhk = null;
    target.rbOther = null;
    target.btnCancel = null;
    target.btnApply = null;
    target.sbPriceRange = null;
    target.tvMin = null;
    target.tvMax = null;

    // Saved references are used because the target fields were just cleared. The cast mirrors the
    // listener type that was installed on rbPlot.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    ((CompoundButton) view2131296534).setOnCheckedChangeListener(null);
    view2131296534 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;

    // Dropping the target last releases the fragment and makes any later unbind fail at the guard
    // above.
    this.target = null;
  }
}

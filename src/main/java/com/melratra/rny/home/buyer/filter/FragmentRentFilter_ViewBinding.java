/*
 * Wires a FragmentRentFilter to the views of an inflated layout and later detaches it. The
 * constructor looks up every required view in source by id, casts it to the target field's type
 * and stores it on the target. The close icon, the rbPg radio button and the two action buttons
 * also get listeners that call back into the target. Those four views are kept in private fields
 * so unbind can remove their listeners after the target's fields are cleared. The constructor runs
 * once on the UI thread, and unbind may follow at most once; a second call throws.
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

public class FragmentRentFilter_ViewBinding<T extends FragmentRentFilter> implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is also how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener of ivCancel; unbind nulls the target's own
   * field first, so that field cannot be used for it.
   */
  private View view2131296443;

  private View view2131296533;

  private View view2131296324;

  private View view2131296322;

  @UiThread
  public FragmentRentFilter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is absent from source or
    // the view has another type, so a layout missing any of these views cannot be bound.
    target.rgCondition = Utils.findRequiredViewAsType(source, R.id.rgCondition, "field 'rgCondition'", RadioGroup.class);
    target.rgRoomType = Utils.findRequiredViewAsType(source, R.id.rgRoomType, "field 'rgRoomType'", RadioGroup.class);
    target.rgWhom = Utils.findRequiredViewAsType(source, R.id.rgWhom, "field 'rgWhom'", RadioGroup.class);
    target.spFloor = Utils.findRequiredViewAsType(source, R.id.spFloor, "field 'spFloor'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onCancel'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    view2131296443 = view;
    // Taps on the close icon reach onCancel through ButterKnife's debouncing listener, which
    // collapses rapid repeat taps into one call.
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
    view = Utils.findRequiredView(source, R.id.rbPg, "field 'rbPg' and method 'onPgSelected'");
    target.rbPg = Utils.castView(view, R.id.rbPg, "field 'rbPg'", RadioButton.class);
    view2131296533 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPgSelected();
      }
    });
    target.rgHouseType = Utils.findRequiredViewAsType(source, R.id.rgHouseType, "field 'rgHouseType'", RadioGroup.class);
    target.rbFurnished = Utils.findRequiredViewAsType(source, R.id.rbFurnished, "field 'rbFurnished'", RadioButton.class);
    target.rbSemiFurnished = Utils.findRequiredViewAsType(source, R.id.rbSemiFurnished, "field 'rbSemiFurnished'", RadioButton.class);
    target.rbUnfurnished = Utils.findRequiredViewAsType(source, R.id.rbUnfurnished, "field 'rbUnfurnished'", RadioButton.class);
    target.rb1Bhk = Utils.findRequiredViewAsType(source, R.id.rb1Bhk, "field 'rb1Bhk'", RadioButton.class);
    target.rb2Bhk = Utils.findRequiredViewAsType(source, R.id.rb2Bhk, "field 'rb2Bhk'", RadioButton.class);
    target.rb3Bhk = Utils.findRequiredViewAsType(source, R.id.rb3Bhk, "field 'rb3Bhk'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
    // From here through rbAny the field name and layout id differ (rbBoys reads cbBoys, rbAny
    // reads cbAny); the id alone decides which view is stored in each field.
    target.rbBoys = Utils.findRequiredViewAsType(source, R.id.cbBoys, "field 'rbBoys'", RadioButton.class);
    target.rbGirls = Utils.findRequiredViewAsType(source, R.id.cbGirls, "field 'rbGirls'", RadioButton.class);
    target.rbBoth = Utils.findRequiredViewAsType(source, R.id.cbGirlsBoys, "field 'rbBoth'", RadioButton.class);
    target.rbFamily = Utils.findRequiredViewAsType(source, R.id.cbFamily, "field 'rbFamily'", RadioButton.class);
    target.rbAny = Utils.findRequiredViewAsType(source, R.id.cbAny, "field 'rbAny'", RadioButton.class);
    // btnCancel is tied to onReset, not onCancel; only the ivCancel icon maps to onCancel.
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
    // Throws on a second call, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rgCondition = null;
    target.rgRoomType = null;
    target.rgWhom = null;
    target.spFloor = null;
    target.ivCancel = null;
    target.rbSelf = null;
    target.rbResidential = null;
    target.rbFloor = null;
    target.rbStudio = null;
    target.rbPg = null;
    target.rgHouseType = null;
    target.rbFurnished = null;
    target.rbSemiFurnished = null;
    target.rbUnfurnished = null;
    target.rb1Bhk = null;
    target.rb2Bhk = null;
    target.rb3Bhk = null;
    target.rbOther = null;
    target.rbBoys = null;
    target.rbGirls = null;
    target.rbBoth = null;
    target.rbFamily = null;
    target.rbAny = null;
    target.btnCancel = null;
    target.btnApply = null;
    target.sbPriceRange = null;
    target.tvMin = null;
    target.tvMax = null;

    // Listeners are removed through the saved view references because the target fields above are
    // already null. The cast matches the checked-change listener that was set on rbPg.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    ((CompoundButton) view2131296533).setOnCheckedChangeListener(null);
    view2131296533 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;

    // Clearing the target last releases the fragment and arms the already-cleared check.
    this.target = null;
  }
}

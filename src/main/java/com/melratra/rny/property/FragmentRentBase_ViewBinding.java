/*
 * Binds a FragmentRentBase instance's view fields to the widgets found under a source view, routes
 * widget events to its handler methods, and undoes both on request. The constructor finds each
 * widget by resource id, casts it to the field's type, assigns it into the target and sets four
 * listeners. Views that carry listeners are also kept in private fields so unbind can detach those
 * listeners later. unbind may be called at most once after the constructor; it clears the target's
 * view fields, the listeners and the target reference.
 */
package com.melratra.rny.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
 * Implements Unbinder so the fragment can release all bindings with one unbind call; T lets
 * subclasses of FragmentRentBase be bound too.
 */
public class FragmentRentBase_ViewBinding<T extends FragmentRentBase> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these holds a view that was given a listener, so unbind can still reach it after the
   * target's own fields are nulled.
   */
  private View rbPgView;
  private View rbAboutToVacantView;
  private View tvAvailableFromView;
  private View rbOccupiedView;

  @UiThread
  public FragmentRentBase_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted description in its message, if the id is absent from
    // source or the view is not of the given class, so the layout must contain every id used
    // below.
    target.rbFurnished = Utils.findRequiredViewAsType(source, R.id.rbFurnished, "field 'rbFurnished'", RadioButton.class);
    target.rbSemiFurnished = Utils.findRequiredViewAsType(source, R.id.rbSemiFurnished, "field 'rbSemiFurnished'", RadioButton.class);
    target.rbUnfurnished = Utils.findRequiredViewAsType(source, R.id.rbUnfurnished, "field 'rbUnfurnished'", RadioButton.class);
    target.rb1Bhk = Utils.findRequiredViewAsType(source, R.id.rb1Bhk, "field 'rb1Bhk'", RadioButton.class);
    target.rb2Bhk = Utils.findRequiredViewAsType(source, R.id.rb2Bhk, "field 'rb2Bhk'", RadioButton.class);
    target.rb3Bhk = Utils.findRequiredViewAsType(source, R.id.rb3Bhk, "field 'rb3Bhk'", RadioButton.class);
    View view;
    // Found as a plain View first because the same view is both stored in the target's field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rbPg, "field 'rbPg' and method 'onPgSelected'");
    target.rbPg = Utils.castView(view, R.id.rbPg, "field 'rbPg'", RadioButton.class);
    rbPgView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPgSelected();
      }
    });
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rbAboutToVacant, "field 'rbAboutToVacant' and method 'onAboutToVacant'");
    target.rbAboutToVacant = Utils.castView(view, R.id.rbAboutToVacant, "field 'rbAboutToVacant'", RadioButton.class);
    rbAboutToVacantView = view;
    // The debouncing listener ignores clicks that arrive in quick succession after one is handled,
    // so rapid taps reach onAboutToVacant once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutToVacant();
      }
    });
    // Field names and ids differ here: rbFamily, rbAny and rbBoys come from cbFamily, cbAny and
    // cbBoysPG, and each is cast to RadioButton.
    target.rbFamily = Utils.findRequiredViewAsType(source, R.id.cbFamily, "field 'rbFamily'", RadioButton.class);
    target.rbAny = Utils.findRequiredViewAsType(source, R.id.cbAny, "field 'rbAny'", RadioButton.class);
    target.rbBoys = Utils.findRequiredViewAsType(source, R.id.cbBoysPG, "field 'rbBoys'", RadioButton.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb5, "field 'cb5'", CheckBox.class);
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb6, "field 'cb6'", CheckBox.class);
    target.cb7 = Utils.findRequiredViewAsType(source, R.id.cb7, "field 'cb7'", CheckBox.class);
    target.cb8 = Utils.findRequiredViewAsType(source, R.id.cb8, "field 'cb8'", CheckBox.class);
    target.etRent = Utils.findRequiredViewAsType(source, R.id.etRent, "field 'etRent'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.rgCondition = Utils.findRequiredViewAsType(source, R.id.rgCondition, "field 'rgCondition'", RadioGroup.class);
    target.rgPropertyType = Utils.findRequiredViewAsType(source, R.id.rgPropertyType, "field 'rgPropertyType'", RadioGroup.class);
    target.llWhom = Utils.findRequiredViewAsType(source, R.id.llWhom, "field 'llWhom'", LinearLayout.class);
    target.rgWhom = Utils.findRequiredViewAsType(source, R.id.rgWhom, "field 'rgWhom'", RadioGroup.class);
    target.rgAvailability = Utils.findRequiredViewAsType(source, R.id.rgVacant, "field 'rgAvailability'", RadioGroup.class);
    target.spFloor = Utils.findRequiredViewAsType(source, R.id.spFloor, "field 'spFloor'", Spinner.class);
    target.cbIsNegotiable = Utils.findRequiredViewAsType(source, R.id.isNegotiable, "field 'cbIsNegotiable'", CheckBox.class);
    // Clicking this text view runs the same handler as clicking rbAboutToVacant, so both paths
    // reach onAboutToVacant.
    view = Utils.findRequiredView(source, R.id.tvAvailableFrom, "field 'tvAvailableFrom' and method 'onAboutToVacant'");
    target.tvAvailableFrom = Utils.castView(view, R.id.tvAvailableFrom, "field 'tvAvailableFrom'", TextView.class);
    tvAvailableFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutToVacant();
      }
    });
    target.rgPropertyNature = Utils.findRequiredViewAsType(source, R.id.rgPropertyNature, "field 'rgPropertyNature'", RadioGroup.class);
    // rbOccupied has no field on the target; only its click handler is bound, so this private
    // reference is the only one kept to it.
    view = Utils.findRequiredView(source, R.id.rbOccupied, "method 'onOccupied'");
    rbOccupiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupied();
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass binding that overrides this must call it to clear the fields
   * declared here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than succeeding silently, because the first call already dropped
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these keeps the fragment from holding widgets after its view is gone.
    target.rbFurnished = null;
    target.rbSemiFurnished = null;
    target.rbUnfurnished = null;
    target.rb1Bhk = null;
    target.rb2Bhk = null;
    target.rb3Bhk = null;
    target.rbPg = null;
    target.rbOther = null;
    target.rbAboutToVacant = null;
    target.rbFamily = null;
    target.rbAny = null;
    target.rbBoys = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cb7 = null;
    target.cb8 = null;
    target.etRent = null;
    target.btnSave = null;
    target.rgCondition = null;
    target.rgPropertyType = null;
    target.llWhom = null;
    target.rgWhom = null;
    target.rgAvailability = null;
    target.spFloor = null;
    target.cbIsNegotiable = null;
    target.tvAvailableFrom = null;
    target.rgPropertyNature = null;

    ((CompoundButton) rbPgView).setOnCheckedChangeListener(null);
    rbPgView = null;
    // Each anonymous listener captures target, so removing the listeners keeps the target from
    // staying reachable through these views.
    rbAboutToVacantView.setOnClickListener(null);
    rbAboutToVacantView = null;
    tvAvailableFromView.setOnClickListener(null);
    tvAvailableFromView = null;
    rbOccupiedView.setOnClickListener(null);
    rbOccupiedView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}

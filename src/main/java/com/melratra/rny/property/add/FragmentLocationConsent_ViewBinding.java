/*
 * Connects the two buttons of FragmentLocationConsent's layout to openPlacePicker and
 * getCurrentLocation. No fields of the fragment are assigned. Each button view is kept so unbind
 * can remove its listener. unbind may run once; a second call throws IllegalStateException because
 * target is already cleared.
 */
package com.melratra.rny.property.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class FragmentLocationConsent_ViewBinding<T extends FragmentLocationConsent> implements Unbinder {
  protected T target;

  /**
   * Holds btnLandmark for unbind. The next field holds btnCurrentLocation.
   */
  private View view2131296329;

  private View view2131296327;

  @UiThread
  public FragmentLocationConsent_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btnLandmark. The string names the handler in that error.
    view = Utils.findRequiredView(source, R.id.btnLandmark, "method 'openPlacePicker'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlacePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCurrentLocation, "method 'getCurrentLocation'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCurrentLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops the captured target reference from both buttons.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;

    // Clearing target makes any later unbind fail at the guard.
    this.target = null;
  }
}

/*
 * Connects a HomeSellerActivity to its layout: the constructor finds the property list and the
 * add-property button, stores the list on the target and routes button clicks to onAddProperty.
 * unbind detaches the listener and clears the references. A missing required view fails while
 * binding.
 */
package com.melratra.rny.home.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class HomeSellerActivity_ViewBinding<T extends HomeSellerActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add-property button view, found at R.id.btnAddProperty, so that unbind can remove
   * its click listener.
   */
  private View view2131296726;

  @UiThread
  public HomeSellerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvProperties = Utils.findRequiredViewAsType(source, R.id.rvProperties, "field 'rvProperties'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddProperty, "method 'onAddProperty'");
    view2131296726 = view;
    // Debounced, so a quick double tap opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProperty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProperties = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    // Clearing the target is what marks this binding as released.
    this.target = null;
  }
}

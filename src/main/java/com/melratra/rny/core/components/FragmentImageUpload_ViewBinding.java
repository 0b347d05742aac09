/*
 * Binds FragmentImageUpload's llImages and tvUploadStatus from the inflated view and routes
 * btnAddImage clicks to onAddImage. unbind clears both fields and the click listener, and it
 * throws if it is called a second time. The lookups are required, so a layout without one of these
 * ids fails as soon as the binding is created.
 */
package com.melratra.rny.core.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class FragmentImageUpload_ViewBinding<T extends FragmentImageUpload> implements Unbinder {
  protected T target;

  private View viewBtnAddImage;

  @UiThread
  public FragmentImageUpload_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    target.tvUploadStatus = Utils.findRequiredViewAsType(source, R.id.tvUploadStatus, "field 'tvUploadStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddImage, "method 'onAddImage'");
    viewBtnAddImage = view;
    // Debounced, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llImages = null;
    target.tvUploadStatus = null;

    // The listener is detached before the view is dropped, so the button no longer holds the
    // fragment.
    viewBtnAddImage.setOnClickListener(null);
    viewBtnAddImage = null;

    this.target = null;
  }
}

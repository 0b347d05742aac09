/*
 * Connects WishlistActivity's two view fields to the views with their ids and clears them again on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.melratra.rny.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melratra.rny.R;

public class WishlistActivity_ViewBinding<T extends WishlistActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WishlistActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, fails here rather than
    // leaving the field null.
    target.rvWishlist = Utils.findRequiredViewAsType(source, R.id.rvWishlist, "field 'rvWishlist'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvWishlist = null;
    target.tvEmpty = null;

    this.target = null;
  }
}

package com.melratra.rny.home.buyer.moreinfo;

import android.support.design.widget.BottomSheetDialogFragment;

import butterknife.OnClick;

import com.melratra.rny.R;

public class PropertyInfoBottomSheet extends BottomSheetDialogFragment {

    @OnClick(R.id.llCall)
    public void onCall() {
    }

    @OnClick(R.id.llDirection)
    public void onDirection() {
    }

    @OnClick(R.id.llWishlist)
    public void onAddToWishlist() {
    }
}

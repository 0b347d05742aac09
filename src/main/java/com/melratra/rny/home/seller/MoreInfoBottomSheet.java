package com.melratra.rny.home.seller;

import android.support.design.widget.BottomSheetDialogFragment;

import butterknife.OnClick;

import com.melratra.rny.R;

public class MoreInfoBottomSheet extends BottomSheetDialogFragment {

    @OnClick(R.id.llOccupied)
    public void onOccupied() {
    }

    @OnClick(R.id.llVacant)
    public void onVacant() {
    }
}

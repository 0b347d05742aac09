package com.melratra.rny.home.buyer.moreinfo;

import android.widget.ImageView;

import butterknife.BindView;

import com.melratra.rny.R;
import com.daimajia.slider.library.SliderLayout;

public class MoreInfoBottomSheet extends PropertyInfoBottomSheet {
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.ivPropertyImage)
    ImageView ivPropertyImage;
}

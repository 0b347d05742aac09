/*
 * Shows a buyer the photos of one property in a bottom sheet; the call, directions and wishlist
 * actions come from PropertyInfoBottomSheet. The sheet inflates its layout, binds the slider and
 * the fallback image, and hands both to the shared showPhotos.
 */
package com.melratra.rny.home.buyer.moreinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;
import com.daimajia.slider.library.SliderLayout;

/**
 * The sheet a buyer opens from a map pop-up: the property's photos and its actions.
 */
public class MoreInfoBottomSheet extends PropertyInfoBottomSheet {
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.ivPropertyImage)
    ImageView ivPropertyImage;

    /**
     * Stores the property and its deal type as arguments, which the parent's onCreate reads back
     * before onCreateView runs.
     */
    public static MoreInfoBottomSheet newInstance(BoProperty property, EpropertyType type) {
        return withProperty(new MoreInfoBottomSheet(), property, type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_more_info, container, false);
        // Binding here also attaches the parent's @OnClick handlers, so the layout must contain
        // llCall, llDirection and llWishlist.
        ButterKnife.bind(this, view);
        // Needs the property set in onCreate; with no photos, the slider is hidden and the
        // placeholder image is shown instead.
        showPhotos(slider, ivPropertyImage);
        return view;
    }
}

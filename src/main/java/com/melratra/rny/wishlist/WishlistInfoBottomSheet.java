package com.melratra.rny.wishlist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.moreinfo.PropertyInfoBottomSheet;
import com.daimajia.slider.library.SliderLayout;

public class WishlistInfoBottomSheet extends PropertyInfoBottomSheet {
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.ivPropertyImage)
    ImageView ivPropertyImage;
    @BindView(R.id.tvForWhom)
    TextView tvForWhom;
    @BindView(R.id.tvFloorNumber)
    TextView tvFloorNumber;
    @BindView(R.id.tvPropertyType)
    TextView tvPropertyType;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvHouseCondition)
    TextView tvHouseCondition;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvAvailableFrom)
    TextView tvAvailableFrom;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llDirection)
    LinearLayout llDirection;
    @BindView(R.id.llWishlist)
    LinearLayout llWishlist;
    @BindView(R.id.tvPropertyName)
    TextView tvPropertyName;
    @BindView(R.id.tvLocality)
    TextView tvLocality;
    @BindView(R.id.tvAmenities)
    TextView tvAmenities;
    @BindView(R.id.tvAmenitiesHeading)
    TextView tvAmenitiesHeading;
    @BindView(R.id.tvPropertyNature)
    TextView tvPropertyNature;
    @BindView(R.id.ivDealType)
    ImageView ivDealType;
    @BindView(R.id.tvOwner)
    TextView tvOwner;
}

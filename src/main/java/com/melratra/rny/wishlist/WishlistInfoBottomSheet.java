/*
 * Shows one wishlisted property in a bottom sheet, reusing the parent sheet's stored property,
 * type, photo display and star writing. newInstance fixes the rent or sale type from the property.
 * onCreateView fills the views once from it, with separate rent and sale layouts, then asks for
 * one location fix to show the distance. The sheet's wishlist action removes the current user's
 * star and closes it.
 */
package com.melratra.rny.wishlist;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.home.buyer.model.EpropertyType;
import com.melratra.rny.home.buyer.moreinfo.PropertyInfoBottomSheet;
import com.melratra.rny.util.Common;
import com.daimajia.slider.library.SliderLayout;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

/**
 * A wishlisted property, filled as the map's info windows fill theirs; its wishlist action removes it.
 */
public class WishlistInfoBottomSheet extends PropertyInfoBottomSheet {
    /**
     * Bound and filled once in onCreateView; only the distance is set later, from the location
     * callback.
     */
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

    public static WishlistInfoBottomSheet newInstance(BoProperty property) {
        // RENT when the property reports itself rented, otherwise SELL; onCreateView chooses its
        // layout from this type.
        return withProperty(new WishlistInfoBottomSheet(), property, property.isRented() ? EpropertyType.RENT : EpropertyType.SELL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment attaches the returned view itself; binding must
        // follow the inflate, since every field read below comes from it.
        View view = inflater.inflate(R.layout.bottom_sheet_wishlist, container, false);
        ButterKnife.bind(this, view);
        showPhotos(slider, ivPropertyImage);
        BoProperty item = property;
        tvPropertyName.setText(item.getPropertyNameToDisplay());
        tvLocality.setText("{gmd-location-on}" + item.getLocalityToDisplay());
        tvOwner.setText("{gmd-call} " + item.getOwnerName() + " : " + item.getOwnerContactNumber());
        tvHouseCondition.setText("{ion-ios-analytics} " + item.getPropertyCondition());
        tvFloorNumber.setText(item.getFloorNumber());
        tvPropertyType.setText(item.getPropertyType());
        tvPropertyNature.setText("{gmd-home} " + item.getPropertyNature());
        if (type == EpropertyType.RENT) {
            ivDealType.setImageResource(R.drawable.sv_for_rent);
            tvPrice.setText(item.getDisplayRent());
            tvAvailableFrom.setText("{fou-calendar} " + item.getAvailabilityToDisplay());
            tvForWhom.setText("{ion-ios-people} " + item.getForWhom());
        } else {
            ivDealType.setImageResource(R.drawable.sv_for_sale);
            tvPrice.setText(item.getDisplaySellingPrice());
            tvAvailableFrom.setVisibility(View.GONE);
            tvForWhom.setText("{fou-graph-pie} " + item.getDisplayArea());
            // Plots have no condition, floor or type.
            for (View v : new View[]{tvHouseCondition, tvFloorNumber, tvPropertyType}) {
                // Set both ways rather than only hidden, so visibility always follows the nature:
                // "Plot" hides all three views, and any other nature shows them.
                v.setVisibility("Plot".equals(item.getPropertyNature()) ? View.GONE : View.VISIBLE);
            }
        }
        String am = item.getAmenitiesAsText();
        tvAmenities.setText(am);
        // Only null hides the amenities; an empty string leaves the heading shown over empty text.
        if (am == null) {
            tvAmenitiesHeading.setVisibility(View.GONE);
            tvAmenities.setVisibility(View.GONE);
        }
        // Only a single fix is requested, and the distance stays unset if that fix comes back
        // null.
        SmartLocation.with(getContext()).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                if (location != null) {
                    tvDistance.setText("{gmd-near-me} " + property.getDistanceFrom(location) + " away");
                }
            }
        });
        return view;
    }

    // Takes the property off the wishlist: the entry and its star go, starCount drops.
    @Override
    public void onAddToWishlist() {
        // Removed from the property's star map before writeStar runs, and the sheet is dismissed
        // straight after that call.
        property.getStars().remove(Common.getUid());
        writeStar(null, null, "Removed from your wishlist", "Unable to remove from wishlist");
        dismiss();
    }
}

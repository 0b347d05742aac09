/*
 * Builds the map info window for a rental marker: the marker title looks up the listing through
 * the dashboard fragment, a layout is inflated and bound to this adapter, and the fields every
 * deal shares are filled before render adds the deal-specific ones. getLayout and render are the
 * two hooks a subclass replaces. The bound view fields are reused across calls, so each call
 * rebinds them to the newest window. A marker with no matching listing falls back to the map's
 * default window.
 */
package com.melratra.rny.home.buyer.moreinfo;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.FragmentDashboard;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.util.Common;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The buyer's map pop-up for a rental; the marker's title is the property id.
 */
public class AdapterRentInfo implements GoogleMap.InfoWindowAdapter {
    /**
     * Supplies the listing lookup, the distance text, the activity used for inflating and the
     * context used for image loading.
     */
    private final FragmentDashboard parent;

    @BindView(R.id.ivPropertyImage)
    ImageView ivPropertyImage;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPropertyName)
    TextView tvPropertyName;
    @BindView(R.id.tvAvailableFrom)
    TextView tvAvailableFrom;
    @BindView(R.id.tvLocality)
    TextView tvLocality;
    @BindView(R.id.ivDealType)
    ImageView ivDealType;
    @BindView(R.id.tvForWhom)
    TextView tvForWhom;
    @BindView(R.id.tvFloorNumber)
    TextView tvFloorNumber;
    @BindView(R.id.tvPropertyType)
    TextView tvPropertyType;
    @BindView(R.id.tvHouseCondition)
    TextView tvHouseCondition;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvFooter)
    TextView tvFooter;
    @BindView(R.id.tvPropertyNature)
    TextView tvPropertyNature;
    @BindView(R.id.tvActionMessage)
    TextView tvAction;
    @BindView(R.id.tvImageStatus)
    TextView tvImageStatus;

    public AdapterRentInfo(FragmentDashboard parent) {
        this.parent = parent;
    }

    /**
     * Returning null here makes the map keep its default frame and ask getInfoContents for the
     * inner view.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The device's own marker has no listing and keeps the plain title window.
        BoProperty item = parent.getPropertyById(marker.getTitle());
        if (item == null) {
            return null;
        }
        // The null root means the view is not attached to any parent; the map takes the returned
        // view as the window content.
        View window = parent.getActivity().getLayoutInflater().inflate(getLayout(), null);
        // Rebinding on every call points the shared fields at this window. Otherwise they would
        // still hold views from an earlier marker's window.
        ButterKnife.bind(this, window);
        // A listing without a hero image shows the image-status label and the rent placeholder in
        // its place.
        if (item.getHeroImageUrl() == null) {
            tvImageStatus.setVisibility(View.VISIBLE);
            ivPropertyImage.setImageResource(R.drawable.bg_renter_place_holder);
        } else {
            Common.showBigImage(parent.getContext(), ivPropertyImage, item.getHeroImageUrl());
        }
        tvPropertyName.setText(item.getPropertyNameToDisplay());
        tvLocality.setText("{gmd-location-on}" + item.getLocalityToDisplay());
        tvHouseCondition.setText("{ion-ios-analytics} " + item.getPropertyCondition());
        tvFloorNumber.setText(item.getFloorNumber());
        tvPropertyType.setText(item.getPropertyType());
        // The distance figure comes from the dashboard, so its unit and format are set there.
        tvDistance.setText("{gmd-near-me} " + parent.getDistance(item) + " away");
        tvCall.setText("{gmd-call} " + item.getOwnerName() + " : " + item.getOwnerContactNumber());
        tvAction.setText("{gmd-info-outline} Tap here for more details");
        // Runs last, so a subclass can hide or overwrite any of the shared fields filled above.
        render(item);
        return window;
    }

    /**
     * Overridden by the sale adapter; the returned layout must contain every view id bound by this
     * class and its subclass.
     */
    int getLayout() {
        return R.layout.info_window_rent;
    }

    /**
     * What only a rental shows: rent, availability, for whom and amenities.
     */
    void render(BoProperty item) {
        ivDealType.setImageResource(R.drawable.sv_for_rent);
        tvPrice.setText(item.getDisplayRent());
        tvAvailableFrom.setText("{fou-calendar} " + item.getAvailabilityToDisplay());
        tvForWhom.setText("{ion-ios-people} " + item.getForWhom());
        tvPropertyNature.setText("{gmd-home} " + item.getPropertyNature());
        // With no amenities text, the footer is removed from the layout (GONE), not left as an
        // empty line.
        String am = item.getAmenitiesAsText();
        if (am != null) {
            tvFooter.setText(Html.fromHtml("<strong>Amenities : </strong>" + am));
        } else {
            tvFooter.setVisibility(View.GONE);
        }
    }
}

/*
 * Supplies the body of a map marker's info window on the seller screen. getInfoWindow returns
 * null, so the map keeps its default frame and asks getInfoContents for the inner view. For each
 * marker except the user's own, getInfoContents inflates a fresh layout, binds it into this
 * adapter's view fields, and looks up the property using the marker title as its id. It then fills
 * the views differently for rented and for-sale properties.
 */
package com.melratra.rny.home.seller;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.util.Common;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class AdapterInfoWindowOwner implements GoogleMap.InfoWindowAdapter {

    private final HomeSellerActivity parent;
    /**
     * Holds the most recently inflated window; each call replaces it.
     */
    private View mWindow;

    /**
     * These fields are rebound on every render, so they always point into the latest inflated
     * window.
     */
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

    @BindView(R.id.tvFooter)
    TextView tvFooter;

    @BindView(R.id.tvPropertyNature)
    TextView tvPropertyNature;
    @BindView(R.id.tvChangePropertyStatus)
    TextView tvChangePropertyStatus;

    @BindView(R.id.tvImageStatus)
    TextView tvImageStatus;

    AdapterInfoWindowOwner(HomeSellerActivity activity) {
        this.parent = activity;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here keeps the default window frame and hands the body to
        // getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // The user's own location marker gets null, so the map shows its default content for it,
        // not a property card.
        if (marker.getTitle().equals("You are here")) {
            return null;
        }

        // A new view is inflated on every call, so values set for one marker never carry over to
        // the next.
        mWindow = parent.getLayoutInflater().inflate(R.layout.info_window_owner, null);

        render(mWindow, marker.getTitle());
        return mWindow;

    }


    private void render(View mWindow, String propertyId) {
        // Binding must come before any field is touched; it repoints every bound field at this new
        // view.
        ButterKnife.bind(this, mWindow);
        BoProperty item = parent.getPropertyById(propertyId);
        if (item != null) {
            // Without a hero image, the placeholder drawable and the status text are shown in its
            // place.
            if (item.getHeroImageUrl() == null) {
                tvImageStatus.setVisibility(View.VISIBLE);
                ivPropertyImage.setImageResource(R.drawable.bg_renter_place_holder);
            } else {
                tvImageStatus.setVisibility(View.GONE);
                Common.showBigImage(parent, ivPropertyImage, item.getHeroImageUrl());
            }

            tvLocality.setText("{gmd-location-on}" + item.getLocalityToDisplay());
            tvPropertyNature.setText("{gmd-home} " + item.getPropertyNature());

            // Rented properties show rent, availability and amenities; the other branch shows
            // selling price, area and other attractions.
            if (item.isRented()) {
                tvChangePropertyStatus.setText(Html.fromHtml("<strong><u>Change Property Status</u></strong>"));
                ivDealType.setImageResource(R.drawable.sv_for_rent);
                tvPropertyName.setText(item.getPropertyNameToDisplay());
                tvAvailableFrom.setText("{fou-calendar} " + item.getAvailabilityToDisplay());
                tvFloorNumber.setText(item.getFloorNumber());
                tvForWhom.setText("{ion-ios-people} " + item.getForWhom());
                tvHouseCondition.setText("{ion-ios-analytics} " + item.getPropertyCondition());
                tvPropertyType.setText(item.getPropertyType());
                tvPrice.setText(item.getDisplayRent());
                String amenities = item.getAmenitiesAsText();
                // The footer is hidden when there are no amenities to list.
                if (amenities != null) {
                    tvFooter.setText(Html.fromHtml("<strong>Amenities : </strong>" + amenities));
                } else {
                    tvFooter.setVisibility(View.GONE);
                }

            } else {
                ivDealType.setImageResource(R.drawable.sv_for_sale);
                tvPropertyName.setText(item.getPropertyNameToDisplay());
                // For sale listings, tvForWhom is reused to show the area.
                tvForWhom.setText("{fou-graph-pie} " + item.getDisplayArea());
                tvFloorNumber.setText(item.getFloorNumber());
                // This replaces the nature text set above for all properties, changing only the
                // icon token.
                tvPropertyNature.setText("{fou-home} " + item.getPropertyNature());
                tvHouseCondition.setText("{ion-ios-analytics} " + item.getPropertyCondition());
                tvPropertyType.setText(item.getPropertyType());


                // For sale listings have no availability row.
                tvAvailableFrom.setVisibility(View.GONE);
                String otherAttractions = item.getOtherAttractiveFeatures();

                if (otherAttractions != null) {
                    tvFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sv_other_attraction, 0, 0, 0);
                    tvFooter.setText(Html.fromHtml("<strong>Other Attraction : </strong>" + otherAttractions));
                } else {
                    tvFooter.setVisibility(View.GONE);
                }
                tvPrice.setText(item.getDisplaySellingPrice());

                // Plots hide condition, floor and type, which the lines above had just filled.
                if (item.getPropertyNature().equals("Plot")) {
                    tvHouseCondition.setVisibility(View.GONE);
                    tvFloorNumber.setVisibility(View.GONE);
                    tvPropertyType.setVisibility(View.GONE);
                }
            }
        } else {
            // When no property matches the title, only a toast is shown, and the freshly inflated,
            // unfilled window is still returned.
            parent.toast("Unable to fetch property detail");
        }
    }
}

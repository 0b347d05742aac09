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
 * The buyer's map pop-up for a property on sale; the marker's title is the property id.
 */
public class AdapterSellInfo implements GoogleMap.InfoWindowAdapter {
    private final FragmentDashboard parent;

    @BindView(R.id.ivPropertyImage)
    ImageView ivPropertyImage;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPropertyName)
    TextView tvPropertyName;
    @BindView(R.id.tvLocality)
    TextView tvLocality;
    @BindView(R.id.ivDealType)
    ImageView ivDealType;
    @BindView(R.id.tvArea)
    TextView tvArea;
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

    public AdapterSellInfo(FragmentDashboard parent) {
        this.parent = parent;
    }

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
        View window = parent.getActivity().getLayoutInflater().inflate(R.layout.info_window_sale, null);
        ButterKnife.bind(this, window);
        if (item.getHeroImageUrl() == null) {
            tvImageStatus.setVisibility(View.VISIBLE);
            ivPropertyImage.setImageResource(R.drawable.bg_renter_place_holder);
        } else {
            Common.showBigImage(parent.getContext(), ivPropertyImage, item.getHeroImageUrl());
        }
        ivDealType.setImageResource(R.drawable.sv_for_sale);
        tvPropertyName.setText(item.getPropertyNameToDisplay());
        tvPrice.setText(item.getDisplaySellingPrice());
        tvLocality.setText("{gmd-location-on}" + item.getLocalityToDisplay());
        tvArea.setText("{fou-graph-pie} " + item.getDAreaToDisplay());
        tvHouseCondition.setText("{ion-ios-analytics} " + item.getPropertyCondition());
        tvFloorNumber.setText(item.getFloorNumber());
        tvPropertyType.setText(item.getPropertyType());
        tvPropertyNature.setText("{fou-home} " + item.getPropertyNature());
        // Plots have no condition, floor or type.
        if ("Plot".equals(item.getPropertyNature())) {
            tvHouseCondition.setVisibility(View.GONE);
            tvFloorNumber.setVisibility(View.GONE);
            tvPropertyType.setVisibility(View.GONE);
        }
        tvDistance.setText("{gmd-near-me} " + parent.getDistance(item) + " away");
        String f = item.getOtherAttractiveFeatures();
        if (f != null) {
            tvFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sv_other_attraction, 0, 0, 0);
            tvFooter.setText(Html.fromHtml("<strong>Other Attraction : </strong>" + f));
        } else {
            tvFooter.setVisibility(View.GONE);
        }
        tvCall.setText("{gmd-call} " + item.getOwnerName() + " : " + item.getOwnerContactNumber());
        tvAction.setText("{gmd-info-outline} Tap here for more details");
        return window;
    }
}

package com.melratra.rny.home.buyer.moreinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melratra.rny.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class AdapterSellInfo implements GoogleMap.InfoWindowAdapter {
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

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}

package com.melratra.rny.home.seller;

import android.os.Bundle;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.home.buyer.model.BoProperty;

public class HomeSellerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_seller);
        init();
    }

    @Override
    public void init() {
    }

    public BoProperty getPropertyById(String propertyId) {
        return null;
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}

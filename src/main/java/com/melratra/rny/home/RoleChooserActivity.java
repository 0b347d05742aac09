/*
 * Shown after sign-in with two buttons: btnSeller opens HomeSellerActivity and btnBuyer opens
 * HomeBuyerActivity. The chooser does not finish itself, so Back from either home screen returns
 * here.
 */
package com.melratra.rny.home;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.home.buyer.HomeBuyerActivity;
import com.melratra.rny.home.seller.HomeSellerActivity;

/**
 * After sign-in the user says whether they list properties or look for one.
 */
public class RoleChooserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that bind can find btnSeller and btnBuyer and attach
        // their click methods.
        setContentView(R.layout.activity_role_chooser);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
    }

    @OnClick(R.id.btnSeller)
    public void forSeller() {
        // Each tap starts a new home screen on top of this one.
        startActivity(new Intent(this, HomeSellerActivity.class));
    }

    @OnClick(R.id.btnBuyer)
    public void forBuyer() {
        startActivity(new Intent(this, HomeBuyerActivity.class));
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}

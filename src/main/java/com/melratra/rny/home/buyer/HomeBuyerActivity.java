package com.melratra.rny.home.buyer;

import android.os.Bundle;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseActivity;

public class HomeBuyerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_buyer);
        init();
    }

    @Override
    public void init() {
    }

    public void updateTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}

/*
 * Hosts the buyer's dashboard in frameLayout and a filter panel in flFilter. The rent and buy
 * buttons swap in a new FragmentRent or FragmentBuy and hide the filter; rentShown records which
 * one is shown, so btnFilter opens the matching filter. Applying or cancelling a filter hides the
 * panel and posts a BOEventData on the default EventBus. The auth listener is registered in each
 * onStart and removed by BaseActivity in onStop, so a sign-out while the screen is started sends
 * the user back to login.
 */
package com.melratra.rny.home.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseActivity;
import com.melratra.rny.home.buyer.filter.FragmentRentFilter;
import com.melratra.rny.home.buyer.filter.FragmentSaleFilter;
import com.melratra.rny.home.buyer.model.BoFilter;
import com.melratra.rny.home.buyer.radius.FragmentRadiusSelector;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.wishlist.WishlistActivity;

import de.greenrobot.event.EventBus;

/**
 * The buyer's home: the rent or the purchase dashboard, with the filter for the one shown laid
 * over it, and the radius dialog.
 */
public class HomeBuyerActivity extends BaseActivity {
    @BindView(R.id.flFilter)
    FrameLayout flFilter;

    /**
     * True while the rent dashboard is shown; onFilter uses it to choose the filter type.
     */
    private boolean rentShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_buyer);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // Rent is the dashboard shown on every creation.
        onRent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with BaseActivity.onStop, which removes the listener, so it exists only while the
        // screen is started.
        registerAuthListener();
    }

    @OnClick(R.id.btnRent)
    public void onRent() {
        showDashboard(FragmentRent.newInstance(), true);
    }

    @OnClick(R.id.btnBuy)
    public void onBuy() {
        showDashboard(FragmentBuy.newInstance(), false);
    }

    private void showDashboard(FragmentDashboard dashboard, boolean rent) {
        // Set before the swap, so a filter opened right afterwards matches the new dashboard.
        rentShown = rent;
        // Any open filter panel is hidden, because it belonged to the previous dashboard.
        flFilter.setVisibility(View.GONE);
        // replace destroys the old dashboard, and its onDestroy stops its radius query.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, dashboard).commit();
    }

    @OnClick(R.id.btnFilter)
    public void onFilter() {
        Fragment filter;
        // Each open builds a new filter fragment with its own listener, and replace swaps out any
        // earlier one.
        if (rentShown) {
            FragmentRentFilter rentFilter = FragmentRentFilter.newInstance();
            rentFilter.setFilterSelectionListener(new FragmentRentFilter.OnFilterSelection() {
                @Override
                public void onApply(BoFilter boFilter) {
                    applyFilter(11, boFilter);
                }

                @Override
                public void onCancel() {
                    cancelFilter();
                }
            });
            filter = rentFilter;
        } else {
            FragmentSaleFilter saleFilter = FragmentSaleFilter.newInstance();
            saleFilter.setFilterSelectionListener(new FragmentSaleFilter.OnFilterSelection() {
                @Override
                public void onApply(BoFilter boFilter) {
                    applyFilter(12, boFilter);
                }

                @Override
                public void onCancel() {
                    cancelFilter();
                }
            });
            filter = saleFilter;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flFilter, filter).commit();
        flFilter.setVisibility(View.VISIBLE);
    }

    // 11: rent filter applied, 12: sale filter applied, 20: filter cleared
    private void applyFilter(int eventType, BoFilter filter) {
        // The filter rides in the last argument, with the two middle ones fixed at 0 and null.
        EventBus.getDefault().post(new BOEventData(eventType, 0, null, filter));
        flFilter.setVisibility(View.GONE);
    }

    private void cancelFilter() {
        flFilter.setVisibility(View.GONE);
        // A cancel posts the two-argument form, which carries no filter.
        EventBus.getDefault().post(new BOEventData(20, 0));
    }

    @OnClick(R.id.btnRadius)
    public void onRadius() {
        // Shown as a dialog through the support fragment manager with the tag "radius".
        FragmentRadiusSelector.newInstance().show(getSupportFragmentManager(), "radius");
    }

    @OnClick(R.id.btnWishlist)
    public void onWishlist() {
        startActivity(new Intent(this, WishlistActivity.class));
    }

    public void updateTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}

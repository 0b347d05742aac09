package com.melratra.rny.home.buyer.moreinfo;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melratra.rny.R;
import com.melratra.rny.home.buyer.FragmentDashboard;
import com.melratra.rny.home.buyer.model.BoProperty;

/**
 * The buyer's map pop-up for a property on sale: the rental's window with price, area and other
 * attractions instead of the rent details.
 */
public class AdapterSellInfo extends AdapterRentInfo {
    /**
     * Only this class binds it, so only info_window_sale needs tvArea. That layout must also hold
     * every view the rental binds.
     */
    @BindView(R.id.tvArea)
    TextView tvArea;

    public AdapterSellInfo(FragmentDashboard parent) {
        super(parent);
    }

    @Override
    int getLayout() {
        return R.layout.info_window_sale;
    }

    @Override
    void render(BoProperty item) {
        // tvAvailableFrom and tvForWhom are not set here and keep whatever the layout gives them.
        ivDealType.setImageResource(R.drawable.sv_for_sale);
        tvPrice.setText(item.getDisplaySellingPrice());
        tvArea.setText("{fou-graph-pie} " + item.getDisplayArea());
        tvPropertyNature.setText("{fou-home} " + item.getPropertyNature());
        // Plots have no condition, floor or type.
        if ("Plot".equals(item.getPropertyNature())) {
            // Hiding is enough, because each marker gets a freshly inflated window.
            tvHouseCondition.setVisibility(View.GONE);
            tvFloorNumber.setVisibility(View.GONE);
            tvPropertyType.setVisibility(View.GONE);
        }
        String f = item.getOtherAttractiveFeatures();
        if (f != null) {
            tvFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sv_other_attraction, 0, 0, 0);
            tvFooter.setText(Html.fromHtml("<strong>Other Attraction : </strong>" + f));
        } else {
            tvFooter.setVisibility(View.GONE);
        }
    }
}

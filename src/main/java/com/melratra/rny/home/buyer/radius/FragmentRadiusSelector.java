/*
 * Dialog that lets the user pick a radius from a spinner. Its labels and values come from two
 * parallel resource arrays. The dialog restores the last chosen index from preferences, and on
 * Apply it stores the index and value, posts event 19 on the default EventBus and closes.
 */
package com.melratra.rny.home.buyer.radius;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseDialog;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.util.Pref;

import de.greenrobot.event.EventBus;

public class FragmentRadiusSelector extends BaseDialog {
    /**
     * Labels shown in the spinner; entry i pairs with radius[i], so both resource arrays must keep
     * the same length and order.
     */
    String[] displayRadius;
    int[] radius;


    @BindView(R.id.spRadius)
    Spinner spRadius;

    public static FragmentRadiusSelector newInstance() {
        return new FragmentRadiusSelector();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_radius_selector, null);
        ButterKnife.bind(this, view);
        // init must run after bind, because it uses spRadius, which ButterKnife sets here.
        init();
        return view;
    }

    @Override
    public void init() {
        displayRadius = getActivity().getResources().getStringArray(R.array.array_display_radius);
        radius = getActivity().getResources().getIntArray(R.array.array_radius);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, displayRadius);
        spRadius.setAdapter(adapter);
        // The stored index selects the same entry again, so it stays valid only while the arrays
        // keep their order.
        int preSelectedPosition = Pref.ReadInt(getContext(), "radiusIndex");
        spRadius.setSelection(preSelectedPosition);
    }

    @OnClick(R.id.btApply)
    public void onApply() {
        int position = spRadius.getSelectedItemPosition();
        // Position indexes both arrays; the int value is widened to double for the event, while
        // preferences keep the int.
        double selectedRadius = radius[position];

        Pref.WriteInt(getContext(), "radiusIndex", position);
        Pref.WriteInt(getContext(), "selectedRadius", radius[position]);
        // 19: event code for an updated home radius
        EventBus.getDefault().post(new BOEventData(19, position, displayRadius[position], Double.valueOf(selectedRadius)));
        dismiss();
    }

    @Override
    public void log(String message) {

    }

}

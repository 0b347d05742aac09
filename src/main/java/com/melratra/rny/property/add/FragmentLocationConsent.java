/*
 * Dialog that offers two ways to choose a location. Each button dismisses the dialog and reports
 * the choice by posting a BOEventData on the default EventBus. Whichever subscriber receives the
 * event does the actual location work.
 */
package com.melratra.rny.property.add;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseDialogFragment;
import com.melratra.rny.other.BOEventData;

import de.greenrobot.event.EventBus;

public class FragmentLocationConsent extends BaseDialogFragment {

    private View view;

    public static FragmentLocationConsent newInstance() {
        return new FragmentLocationConsent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against a
        // container.
        view = inflater.inflate(R.layout.fragment_location_consent, null);
        // Binding after inflation attaches the @OnClick methods to the buttons in this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnLandmark)
    public void openPlacePicker() {
        // The dialog is dismissed before the event is posted, so the choice is sent only after the
        // dialog is closed.
        dismiss();
        hideDialog();
        // event code: launch the place picker
        EventBus.getDefault().post(new BOEventData(13, 0));
    }

    @OnClick(R.id.btnCurrentLocation)
    public void getCurrentLocation() {
        dismiss();
        // event code: use the current location
        EventBus.getDefault().post(new BOEventData(14, 0));
    }
}

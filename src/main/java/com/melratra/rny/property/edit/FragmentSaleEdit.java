/*
 * Sale fragment for the edit screen. newInstance stores the property as a Serializable argument
 * under "ExProperty". init reads it back after the base init and passes it to fillData. A null
 * property sets no arguments, so fillData is skipped.
 */
package com.melratra.rny.property.edit;

import android.os.Bundle;

import com.melratra.rny.home.buyer.model.BoProperty;
import com.melratra.rny.property.FragmentSaleBase;

public class FragmentSaleEdit extends FragmentSaleBase {

    public static FragmentSaleEdit newInstance(BoProperty mBoProperty) {
        FragmentSaleEdit fragmentSaleEdit = new FragmentSaleEdit();
        if (mBoProperty != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ExProperty", mBoProperty);
            fragmentSaleEdit.setArguments(bundle);
        }
        return fragmentSaleEdit;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            BoProperty property = (BoProperty) bundle.getSerializable("ExProperty");
            if (property != null) {
                fillData(property);
            }
        }
    }
}

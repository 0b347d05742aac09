/*
 * Sale fragment for the add screen. newInstance attaches no arguments, unlike FragmentSaleEdit.
 */
package com.melratra.rny.property.add;

import com.melratra.rny.property.FragmentSaleBase;

public class FragmentSaleAdd extends FragmentSaleBase {
    public static FragmentSaleBase newInstance() {
        return new FragmentSaleAdd();
    }
}

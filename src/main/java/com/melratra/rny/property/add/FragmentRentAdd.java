/*
 * Rent fragment for the add screen. newInstance attaches no arguments, unlike FragmentRentEdit.
 */
package com.melratra.rny.property.add;

import com.melratra.rny.property.FragmentRentBase;

public class FragmentRentAdd extends FragmentRentBase {
    public static FragmentRentBase newInstance() {
        return new FragmentRentAdd();
    }
}

package com.melratra.rny.property.bo;

import com.melratra.rny.home.buyer.model.BoProperty;

/**
 * A property in the owner's own list, with the row's display names.
 */
public class BoPropertyMy extends BoProperty {

    public String getDispalyRent() {
        return getDisplayRent();
    }

    public String getDisplayArea() {
        return getDAreaToDisplay();
    }
}

/*
 * Holds a buyer's property search filter: five text criteria (condition, type, floor, for whom,
 * nature) and an integer price range from priceStart to priceEnd. The constructor fills all seven
 * fields at once, and each field can then be read or changed through its getter and setter or
 * directly, because every field is public. It implements Serializable so a filter can be passed as
 * a serialized object. No value is checked, so nulls and a start price above the end price are
 * stored as given.
 */
package com.melratra.rny.home.buyer.model;

import java.io.Serializable;

public class BoFilter implements Serializable {
    public String propertyCondition;

    public String getPropertyCondition() {
        return propertyCondition;
    }

    public void setPropertyCondition(String propertyCondition) {
        this.propertyCondition = propertyCondition;
    }

    public String getForWhom() {
        return forWhom;
    }

    public void setForWhom(String forWhom) {
        this.forWhom = forWhom;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyNature() {
        return propertyNature;
    }

    public void setPropertyNature(String propertyNature) {
        this.propertyNature = propertyNature;
    }

    public int getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(int priceStart) {
        this.priceStart = priceStart;
    }

    public int getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(int priceEnd) {
        this.priceEnd = priceEnd;
    }

    /**
     * These fields are public, so code can change them without going through the setters above.
     */
    public String forWhom;
    public String floorNumber;
    public String propertyType;
    public String propertyNature;
    public int priceStart;
    public int priceEnd;

    /**
     * The parameter order differs from the field order: after propertyCondition come propertyType,
     * floorNumber and then forWhom, so callers passing positional strings must follow this order.
     */
    public BoFilter(String propertyCondition, String propertyType, String floorNumber, String forWhom,
                    String propertyNature, int priceStart, int priceEnd) {
        this.propertyCondition = propertyCondition;
        this.forWhom = forWhom;
        this.floorNumber = floorNumber;
        this.propertyType = propertyType;
        this.propertyNature = propertyNature;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
    }
}

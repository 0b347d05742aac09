/*
 * Pairs a text label shown to the user with its numeric radius; both are set in the constructor
 * and only read through getters afterwards.
 */
package com.melratra.rny.home.buyer.radius;

public class BoRadius {

    private String displayRadius;
    private double radius;

    public String getDisplayRadius() {
        return displayRadius;
    }

    public double getRadius() {
        return radius;
    }

    public BoRadius(String displayRadius, double radius) {
        this.displayRadius = displayRadius;
        this.radius = radius;
    }

}

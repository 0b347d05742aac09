package com.melratra.rny.property.add;

/**
 * One entry of the cities node.
 */
public class BoCity {
    private String name;

    /**
     * Nothing in this class sets name, so it stays null unless it is filled from a stored entry.
     */
    public String getName() {
        return name;
    }
}

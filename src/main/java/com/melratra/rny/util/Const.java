package com.melratra.rny.util;

/**
 * Build-wide switches, read as compile-time constants.
 */
public class Const {
    /**
     * Test builds prefill the property form; the shipped app keeps this false.
     */
    public static final boolean IS_TEST = false;
}

/*
 * Lists the deal categories: All, plus RENT, BUY and SELL.
 */
package com.melratra.rny.home.buyer.model;

public enum EpropertyType {
    All,RENT,BUY,SELL
}

/*
 * Holds an int catering type and a text food number, with no accessors.
 */
package com.dornenex.nutritionscale.entity;

public class FoodAddBean {
    private int cateringType;
    private String foodNo;
}

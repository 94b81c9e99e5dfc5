/*
 * Serializable holder of three public float values and an int day count, with no accessors or
 * methods.
 */
package com.dornenex.nutritionscale.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable{

    /**
     * 体重
     */
    public float lwLostWeight;
    public float lwRiceWeight;
    public int lwDays;
    public float lwKcal;
}

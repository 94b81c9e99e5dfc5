/*
 * Serializable holder for one chart point: a float value, a label string and a date string, set
 * through the constructors or setters. CurMarkView reads the date of the item whose list index
 * matches a highlighted entry's x.
 */
package com.dornenex.nutritionscale.business.home.curve.vo;

import java.io.Serializable;

public class ChartDataEntity implements Serializable {

    public float data;
    public String lable;
    public String date;

    /**
     * Leaves data at 0 and both strings null until they are set.
     */
    public ChartDataEntity() {
    }

    public float getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getLable() {
        return lable;
    }

    public void setData(float data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    /**
     * Leaves date null.
     */
    public ChartDataEntity(float data, String lable) {
        this.data = data;
        this.lable = lable;
    }

    public ChartDataEntity(float data, String lable, String date) {
        this.data = data;
        this.lable = lable;
        this.date = date;
    }

}

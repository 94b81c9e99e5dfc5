/*
 * Holds one date's intake and output values as doubles, plus a display flag and two extra fields,
 * createTime and dateType, that only the setters fill. The three-argument constructor sets the two
 * values and the date string, while the no-argument one leaves every number at 0 and every string
 * at null. It implements Serializable, and with no explicit serialVersionUID the stream id is
 * computed from the class shape, so adding or removing fields makes earlier serialized copies
 * unreadable.
 */
package com.dornenex.nutritionscale.entity;

import java.io.Serializable;

public class CaloricEntity implements Serializable {
    public double hotInValue;
    public double hotOutValue;
    public String recordDate;
    /**
     * Starts false in both constructors and changes only through setShow.
     */
    public boolean isShow = false;
    public String createTime;
    public int dateType;

    /**
     * Leaves createTime null and dateType 0 until the setters are called.
     */
    public CaloricEntity(double hotInValue, double hotOutValue, String recordDate) {
        this.hotInValue = hotInValue;
        this.hotOutValue = hotOutValue;
        this.recordDate = recordDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDateType() {
        return dateType;
    }

    public double getHotInValue() {
        return hotInValue;
    }

    public double getHotOutValue() {
        return hotOutValue;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setHotInValue(double hotInValue) {
        this.hotInValue = hotInValue;
    }

    public void setHotOutValue(double hotOutValue) {
        this.hotOutValue = hotOutValue;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "CaloricEntity{" +
                "hotInValue=" + hotInValue +
                ", hotOutValue=" + hotOutValue +
                ", recordDate='" + recordDate + '\'' +
                ", isShow=" + isShow +
                ", createTime='" + createTime + '\'' +
                ", dateType=" + dateType +
                '}';
    }

    /**
     * Every value stays at its default: 0, null, and false for isShow.
     */
    public CaloricEntity() {
    }
}

/*
 * Serializable list-item holder that pairs one body-fat history entry with a checked flag, a show
 * flag and an optional message. The flags are plain public fields that the setters and getters
 * also expose, and isShow starts false until setShow is called.
 */
package com.dornenex.nutritionscale.business.device.vo;

import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.io.Serializable;

public class ItemBean implements Serializable {

    
    public boolean isChecked;
    
    public String msg;

    public boolean isShow;

    public HistoricalResult.ObjBean.ListBean bodyFat;
    public ItemBean(boolean isChecked, HistoricalResult.ObjBean.ListBean bodyFat) {
        this.isChecked = isChecked;
        this.bodyFat = bodyFat;
    }

    public HistoricalResult.ObjBean.ListBean getBodyFat() {
        return bodyFat;
    }

    public String getMsg() {
        // A message that was never set reads as an empty string, so callers can display it without
        // a null check.
        if (msg == null){
            return "";
        }
        return msg;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBodyFat(HistoricalResult.ObjBean.ListBean bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}

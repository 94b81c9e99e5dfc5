package com.dornenex.nutritionscale.entity;

/**
 * Answer to a report.
 */
public class ReportResponseSuccess {
    public int msg;
    public boolean status;
    public String tips;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }
}

/*
 * Holds a membership status: a flag, start and end times kept as strings, and an int count byNum.
 */
package com.dornenex.nutritionscale.business.recipe2.vo;

import java.io.Serializable;

public class Recipe2MemberVo implements Serializable {

    public String endTime;
    public boolean isMember;
    public String startTime;
    public int byNum;

    public int getByNum() {
        return byNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The getter and setter are named isMember() and setMember(boolean), so under JavaBeans naming
     * the property is member while the field is isMember.
     */
    public boolean isMember() {
        return isMember;
    }

    public void setByNum(int byNum) {
        this.byNum = byNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

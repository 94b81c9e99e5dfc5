/*
 * Holds one step record as two Strings, the time of the count and the step count, with plain
 * accessors and a toString for logging.
 */
package com.dornenex.nutritionscale.db.passometer.bean;

public class StepEntity {


    public StepEntity() {
        super();
    }

    /*
    当前计步的时间
     */
    public String curDate;

    /*
    当前的步数
     */
    public String steps;

    /**
     * Stores both values as given; nothing parses or checks them, so either may be null.
     */
    public StepEntity(String curDate, String steps) {
        this.curDate = curDate;
        this.steps = steps;
    }

    public String getCurDate() {
        return curDate;
    }

    public String getSteps() {
        return steps;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "StepEntity{" +
                "curDate='" + curDate + '\'' +
                ", steps=" + steps +
                '}';
    }
}

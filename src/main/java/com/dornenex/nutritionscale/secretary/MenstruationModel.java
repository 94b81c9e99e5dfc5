package com.dornenex.nutritionscale.secretary;

/**
 * One period: begin and end are day timestamps in ms, date is the first day of the month the
 * record belongs to. con is true for a stored record and false for a prediction.
 */
public class MenstruationModel {
    private long date;
    private long beginTime;
    private long endTime;
    private int cycle;
    private int durationDay;
    private boolean con;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    public boolean isCon() {
        return con;
    }

    public void setCon(boolean con) {
        this.con = con;
    }

    @Override
    public String toString() {
        return "MenstruationModel{date=" + date + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", cycle=" + cycle + ", durationDay=" + durationDay + ", con=" + con + '}';
    }
}

/*
 * Holds the state of one date card: a day number, two integer codes and several flags, all as
 * public mutable fields, plus a toString that prints every field.
 */
package com.dornenex.nutritionscale.secretary;

public class DateCardModel {
    public int date;
    public boolean isToday;
    public int type;
    /**
     * isStart is an int, not a boolean, so it can hold more than two values, and nothing in this
     * class limits its range.
     */
    public int isStart;

    public boolean istoMonth;
    public boolean isClick;
    public boolean isPailuan;

    /**
     * Copies each argument into the field of the same name without checks, so any combination of
     * values is accepted.
     */
    public DateCardModel(int date, boolean isToday, int type, int isStart, boolean istoMonth, boolean isClick, boolean isPailuan) {
        this.date = date;
        this.isToday = isToday;
        this.type = type;
        this.isStart = isStart;
        this.istoMonth = istoMonth;
        this.isClick = isClick;
        this.isPailuan = isPailuan;
    }

    @Override
    public String toString() {
        return "DateCardModel{" +
                "date=" + date +
                ", isToday=" + isToday +
                ", type=" + type +
                ", isStart=" + isStart +
                ", istoMonth=" + istoMonth +
                ", isClick=" + isClick +
                ",isPailuan=" + isPailuan +
                '}';
    }
}

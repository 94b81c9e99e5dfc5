package com.dornenex.nutritionscale.secretary;

/**
 * Cycle settings of the period calendar: the period length in days (number) and the cycle length
 * in days (cycle).
 */
public class MenstruationCycle {
    private int number;
    private int cycle;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
}

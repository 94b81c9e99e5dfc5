/*
 * Stores one energy row: an id, a sport id, a weight band from begin_weight to end_weight, a
 * calculating unit, a sex value and a kcal figure. It only holds values. Nothing here checks that
 * begin_weight is not above end_weight or tests whether a given weight falls inside the band.
 */
package com.dornenex.nutritionscale.entity;

public class Energy {
    /**
     * Boxed Integer, so it stays null after the no-arg constructor, and auto-unboxing it then
     * throws NullPointerException. The same holds for sport_id.
     */
    public Integer id;
    public Integer sport_id;
    //最小体重
    public double begin_weight;
    //最大体重
    public double end_weight;
    public double calculating_unit;
    /**
     * Stored as a double, like the weights and kcal.
     */
    public double sex;
    //卡路里
    public double kcal;

    /**
     * The class has no toString override, so printing an instance shows only the class name and
     * hash code.
     */
    public Energy() {
    }

    public double getBegin_weight() {
        return begin_weight;
    }

    public void setBegin_weight(double begin_weight) {
        this.begin_weight = begin_weight;
    }

    public double getCalculating_unit() {
        return calculating_unit;
    }

    public void setCalculating_unit(double calculating_unit) {
        this.calculating_unit = calculating_unit;
    }

    public double getEnd_weight() {
        return end_weight;
    }

    public void setEnd_weight(double end_weight) {
        this.end_weight = end_weight;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public double getSex() {
        return sex;
    }

    public void setSex(double sex) {
        this.sex = sex;
    }

    public Integer getSport_id() {
        return sport_id;
    }

    public void setSport_id(Integer sport_id) {
        this.sport_id = sport_id;
    }

    /**
     * Parameters follow field order. The five doubles after sport_id can be swapped with no
     * compile error, so callers must match them by position.
     */
    public Energy(Integer id, Integer sport_id, double begin_weight, double end_weight, double calculating_unit, double sex, double kcal) {
        this.id = id;
        this.sport_id = sport_id;
        this.begin_weight = begin_weight;
        this.end_weight = end_weight;
        this.calculating_unit = calculating_unit;
        this.sex = sex;
        this.kcal = kcal;
    }
}

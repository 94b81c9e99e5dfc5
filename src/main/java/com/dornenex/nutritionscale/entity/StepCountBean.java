/*
 * Mutable holder of two integer ids, a begin weight, an end weight and a calculating unit as
 * floats, and an int sex code. It carries the same six values as SportBean.ObjBean, without kcal
 * or the nested model, but with float weights and snake-case names.
 */
package com.dornenex.nutritionscale.entity;

public class StepCountBean {

    public int ssc_id;
    public int sse_id;
    /**
     * Weights are floats here, so a value such as 60.5 is kept, which SportBean's int weights
     * cannot hold.
     */
    public float begin_weight;
    public float end_weight;
    public float calculating_unit;
    public int sex;

    /**
     * This is the only constructor, so every instance must supply all six values; Java provides no
     * no-argument form once this one is declared.
     */
    public StepCountBean(int ssc_id, int sse_id, float begin_weight, float end_weight, float calculating_unit, int sex) {
        this.ssc_id = ssc_id;
        this.sse_id = sse_id;
        this.begin_weight = begin_weight;
        this.end_weight = end_weight;
        this.calculating_unit = calculating_unit;
        this.sex = sex;
    }

    public float getBegin_weight() {
        return begin_weight;
    }

    public float getCalculating_unit() {
        return calculating_unit;
    }

    public float getEnd_weight() {
        return end_weight;
    }

    public int getSex() {
        return sex;
    }

    public int getSsc_id() {
        return ssc_id;
    }

    public int getSse_id() {
        return sse_id;
    }

    public void setBegin_weight(float begin_weight) {
        this.begin_weight = begin_weight;
    }

    public void setCalculating_unit(float calculating_unit) {
        this.calculating_unit = calculating_unit;
    }

    public void setEnd_weight(float end_weight) {
        this.end_weight = end_weight;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSsc_id(int ssc_id) {
        this.ssc_id = ssc_id;
    }

    public void setSse_id(int sse_id) {
        this.sse_id = sse_id;
    }

    @Override
    public String toString() {
        return "StepCountBean{" +
                "ssc_id=" + ssc_id +
                ", sse_id=" + sse_id +
                ", begin_weight=" + begin_weight +
                ", end_weight=" + end_weight +
                ", calculating_unit=" + calculating_unit +
                ", sex=" + sex +
                '}';
    }
}

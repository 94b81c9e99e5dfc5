/*
 * Holds one nutrient's name, amount, note and unit code; clear() resets all four so an instance
 * can be reused.
 */
package com.dornenex.nutritionscale.entity;

/**
 *  营养元素类
 */
public class NutElementBean {
    public String nutName; //营养元素名称
    /**
     * The amount is kept as a String, so callers must parse it before doing any arithmetic.
     */
    public String nutNum;  //营养元素含量
    public String nutNote; //营养元素备注
    /**
     * An int code rather than unit text; 0 is both the default and the value that clear() sets.
     */
    public int unit; //营养元素单位

    public NutElementBean() {

    }

    /**
     * Returns the fields to the state the no-arg constructor leaves: three nulls and a unit of 0.
     */
    public void clear() {
        nutName = null;
        nutNum = null;
        nutNote = null;
        unit = 0;
    }

    public String getNutName() {
        return nutName;
    }

    public String getNutNote() {
        return nutNote;
    }

    public String getNutNum() {
        return nutNum;
    }

    public int getUnit() {
        return unit;
    }

    public void setNutName(String nutName) {
        this.nutName = nutName;
    }

    public void setNutNote(String nutNote) {
        this.nutNote = nutNote;
    }

    public void setNutNum(String nutNum) {
        this.nutNum = nutNum;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "NutElementBean{" +
                "nutName='" + nutName + '\'' +
                ", nutNum='" + nutNum + '\'' +
                ", nutNote='" + nutNote + '\'' +
                ", unit=" + unit +
                '}';
    }
}

/*
 * Holds one weight reading: a float weight, a date string, an optional FatRecord and an int
 * dataType, all public and also reachable through getters and setters.
 */
package com.dornenex.nutritionscale.entity;

/**
 * 体重实体类
 */
public class WeightEntity {
    public float weight; //体重
    public String createDate; //时间
    public FatRecord fatRecord; //脂肪实体类
    public int dataType; //数据的类型

    /**
     * Gives createDate an empty string instead of null, while fatRecord stays null.
     */
    public WeightEntity() {
        weight = 0;
        createDate = "";
        dataType=0;
    }

    /**
     * Leaves fatRecord null and dataType at its default of 0.
     */
    public WeightEntity(float weight, String createDate) {
        this.weight = weight;
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Widens the float to double, so 65.3f reads back as 65.30000305175781. setWeight still takes
     * a float.
     */
    public double getWeight() {
        return weight;
    }

    public FatRecord getFatRecord() {
        return fatRecord;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFatRecord(FatRecord fatRecord) {
        this.fatRecord = fatRecord;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        return "WeightEntity{" +
                "weight=" + weight +
                ", createDate='" + createDate + '\'' +
                ", fatRecord=" + fatRecord +
                ", dataType=" + dataType +
                '}';
    }
}

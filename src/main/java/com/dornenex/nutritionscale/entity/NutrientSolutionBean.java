/*
 * Mutable holder for one listed item: identifiers, a name, a weight and a count kept as text, a
 * unit, a calorie value, an image address, a code, and counters for ordering, item type and
 * totals. Every field is public, so callers can read or write it directly or through the paired
 * accessors with the same effect. No method validates or converts anything, so callers must parse
 * dietWeight and dietNumber themselves. toString gathers most of the fields for logging.
 */
package com.dornenex.nutritionscale.entity;

public class NutrientSolutionBean {

    public int tseId;
    public long sscId;
    public String name;
    /**
     * Weight and number are strings, so values such as "100" or "1.5" stay unparsed here, and a
     * non-numeric string is stored as is.
     */
    public String dietWeight;
    public String dietNumber;
    public int healthLight;
    public String unit;
    /**
     * calorie is a double while recommendValue stays a string, so comparing the two needs a
     * conversion that the caller chooses.
     */
    public double calorie;
    public String imageUrl;
    public String code;
    /**
     * index and foodSportType start at 0, the same value Java would assign anyway, so a bean that
     * was never set reports 0 rather than an unset marker.
     */
    public int index = 0;
    public int foodSportType = 0;

    public double foodSportTotal;
    public String recommendValue;
    /**
     * Both isiSexcess and iSexcess() read this one field, so a change made through setiSexcess is
     * seen by either reader.
     */
    public boolean iSexcess = false;
    public int  stepNum;

    public int getTseId() {
        return tseId;
    }

    public void setTseId(int tseId) {
        this.tseId = tseId;
    }

    public long getSscId() {
        return sscId;
    }

    public void setSscId(long sscId) {
        this.sscId = sscId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDietWeight() {
        return dietWeight;
    }

    public void setDietWeight(String dietWeight) {
        this.dietWeight = dietWeight;
    }

    public String getDietNumber() {
        return dietNumber;
    }

    public void setDietNumber(String dietNumber) {
        this.dietNumber = dietNumber;
    }

    public int getHealthLight() {
        return healthLight;
    }

    public void setHealthLight(int healthLight) {
        this.healthLight = healthLight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isiSexcess() {
        return iSexcess;
    }

    public void setiSexcess(boolean iSexcess) {
        this.iSexcess = iSexcess;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFoodSportType() {
        return foodSportType;
    }

    public void setFoodSportType(int foodSportType) {
        this.foodSportType = foodSportType;
    }

    public String getRecommendValue() {
        return recommendValue;
    }

    public void setRecommendValue(String recommendValue) {
        this.recommendValue = recommendValue;
    }


    public double getFoodSportTotal() {
        return foodSportTotal;
    }

    public void setFoodSportTotal(double foodSportTotal) {
        this.foodSportTotal = foodSportTotal;
    }
    public boolean iSexcess() {
        return iSexcess;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    @Override
    public String toString() {
        // The output leaves out stepNum, so a bean with stepNum 3000 prints the same as one with
        // 0; read the field directly when debugging step values.
        return "NutrientSolutionBean{" +
                "tseId=" + tseId +
                ", sscId=" + sscId +
                ", name='" + name + '\'' +
                ", dietWeight='" + dietWeight + '\'' +
                ", dietNumber='" + dietNumber + '\'' +
                ", healthLight=" + healthLight +
                ", unit='" + unit + '\'' +
                ", calorie=" + calorie +
                ", imageUrl='" + imageUrl + '\'' +
                ", code='" + code + '\'' +
                ", index=" + index +
                ", foodSportType=" + foodSportType +
                ", foodSportTotal=" + foodSportTotal +
                ", recommendValue='" + recommendValue + '\'' +
                ", iSexcess=" + iSexcess +
                '}';
    }
}

/*
 * Holds one intake line: advice text, a name, the taken weight and the advised weight as doubles,
 * a unit string and two flags. Nothing here compares the two weights. isMoreThan and isLoadMore
 * start false and change only through their setters or the public fields.
 */
package com.dornenex.nutritionscale.entity;

public class FoodIntakeBean {
    public String foodAdvice;
    public String intakeName;
    /**
     * Both weights are doubles, so values such as 12.5 keep their fraction. The unit sits apart in
     * weightUnit.
     */
    public double intakeWeight;
    public double adviceIntakeWeight;
    public String weightUnit;
    /**
     * The fields keep the is prefix while the accessors are isLoadMore/setLoadMore and
     * isMoreThan/setMoreThan. JavaBeans-style tools therefore see the properties as loadMore and
     * moreThan.
     */
    public boolean isLoadMore = false;
    public boolean isMoreThan = false;


    public double getAdviceIntakeWeight() {
        return adviceIntakeWeight;
    }

    public void setAdviceIntakeWeight(double adviceIntakeWeight) {
        this.adviceIntakeWeight = adviceIntakeWeight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getIntakeName() {
        return intakeName;
    }

    public void setIntakeName(String intakeName) {
        this.intakeName = intakeName;
    }

    public double getIntakeWeight() {
        return intakeWeight;
    }

    public void setIntakeWeight(double intakeWeight) {
        this.intakeWeight = intakeWeight;
    }


    public String getFoodAdvice() {
        return foodAdvice;
    }

    public void setFoodAdvice(String foodAdvice) {
        this.foodAdvice = foodAdvice;
    }


    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Assigns the prefixed field; the parameter name drops the prefix, so no this. is needed.
     */
    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public boolean isMoreThan() {
        return isMoreThan;
    }

    public void setMoreThan(boolean moreThan) {
        isMoreThan = moreThan;
    }

    @Override
    public String toString() {
        // Prints both flags along with the weights and strings.
        return "FoodIntakeBean{" +
                "foodAdvice='" + foodAdvice + '\'' +
                ", intakeName='" + intakeName + '\'' +
                ", intakeWeight=" + intakeWeight +
                ", adviceIntakeWeight=" + adviceIntakeWeight +
                ", weightUnit='" + weightUnit + '\'' +
                ", isLoadMore=" + isLoadMore +
                ", isMoreThan=" + isMoreThan +
                '}';
    }
}

/*
 * Carries one eaten-food record: a long id plus the food's two int identifiers, name, code,
 * reference weight, calorie text, thumbnail link, health light value, eaten weight, eaten calorie
 * text and unit. Its fields match those of EatHistoryBean.ObjBean.FoodListBean with id added, so
 * an entry can be copied across field by field. Nothing here computes or checks values. Callers
 * set them through the full constructor, the setters or the public fields.
 */
package com.dornenex.nutritionscale.entity;

public class EatHistory {

    /**
     * This is a long, while tfpId and foodId below are int, so code that copies ids between them
     * must not narrow this one.
     */
    public long id;
    public int tfpId;
    public int foodId;
    public String name;
    public String code;
    public int weight;
    /**
     * Calorie values are kept as strings, so any arithmetic on calory or eatCalory must parse them
     * first. The weights are plain ints.
     */
    public String calory;
    public String thumbImageUrl;
    public int healthLight;
    public int eatWeight;
    public String eatCalory;
    public String unit;

    /**
     * Takes all twelve values in field order. tfpId and foodId are adjacent ints, and so are
     * healthLight and eatWeight, so swapping either pair still compiles and goes unnoticed.
     */
    public EatHistory(long id, int tfpId, int foodId, String name, String code, int weight,
                      String calory, String thumbImageUrl, int healthLight, int eatWeight,
                      String eatCalory, String unit) {
        this.id = id;
        this.tfpId = tfpId;
        this.foodId = foodId;
        this.name = name;
        this.code = code;
        this.weight = weight;
        this.calory = calory;
        this.thumbImageUrl = thumbImageUrl;
        this.healthLight = healthLight;
        this.eatWeight = eatWeight;
        this.eatCalory = eatCalory;
        this.unit = unit;
    }

    /**
     * Leaves id and every number at 0 and every string at null until they are set.
     */
    public EatHistory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTfpId() {
        return tfpId;
    }

    public void setTfpId(int tfpId) {
        this.tfpId = tfpId;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCalory() {
        return calory;
    }

    public void setCalory(String calory) {
        this.calory = calory;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public int getHealthLight() {
        return healthLight;
    }

    public void setHealthLight(int healthLight) {
        this.healthLight = healthLight;
    }

    public int getEatWeight() {
        return eatWeight;
    }

    public void setEatWeight(int eatWeight) {
        this.eatWeight = eatWeight;
    }

    public String getEatCalory() {
        return eatCalory;
    }

    public void setEatCalory(String eatCalory) {
        this.eatCalory = eatCalory;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Quotes every String field, so a null one prints as 'null' inside quotes.
        return "EatHistory{" +
                "id=" + id +
                ", tfpId=" + tfpId +
                ", foodId=" + foodId +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", weight=" + weight +
                ", calory='" + calory + '\'' +
                ", thumbImageUrl='" + thumbImageUrl + '\'' +
                ", healthLight=" + healthLight +
                ", eatWeight=" + eatWeight +
                ", eatCalory='" + eatCalory + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }
}

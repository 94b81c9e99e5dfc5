/*
 * Stores one favourited food entry as public fields with getters and setters. It is built either
 * from all nine values at once or empty and then filled by setters.
 */
package com.dornenex.nutritionscale.entity;

/**
 * 食物数据库，收藏实体类
 */
public class FavoriteFood {
    /**
     * A long kept separately from foodId; the nine-argument constructor stores both exactly as
     * given, and nothing here keeps them in step.
     */
    public long id;
    public int foodId;
    public String name;
    public String code;
    public int weight;
    public String calory;
    public String thumbImageUrl;
    public int healthLight;
    public int collectionStatus;//收藏状态


    /**
     * Assigns each argument in order with no checks, so a null name, code, calory or thumbImageUrl
     * is stored as null.
     */
    public FavoriteFood(long id, int foodId, String name, String code, int weight, String calory, String thumbImageUrl, int healthLight, int collectionStatus) {
        this.id = id;
        this.foodId = foodId;
        this.name = name;
        this.code = code;
        this.weight = weight;
        this.calory = calory;
        this.thumbImageUrl = thumbImageUrl;
        this.healthLight = healthLight;
        this.collectionStatus = collectionStatus;
    }
    /**
     * Leaves the numeric fields at 0 and the Strings at null until setters run.
     */
    public FavoriteFood() {
    }

    public String getCalory() {
        return calory;
    }

    public String getCode() {
        return code;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public int getFoodId() {
        return foodId;
    }

    public int getHealthLight() {
        return healthLight;
    }

    public long getId() {
        return id;
    }



    public String getName() {
        return name;
    }


    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public int getWeight() {
        return weight;
    }

    public void setCalory(String calory) {
        this.calory = calory;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setHealthLight(int healthLight) {
        this.healthLight = healthLight;
    }

    public void setId(long id) {
        this.id = id;
    }



    public void setName(String name) {
        this.name = name;
    }


    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

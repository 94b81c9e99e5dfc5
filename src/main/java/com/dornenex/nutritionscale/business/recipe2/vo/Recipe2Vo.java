/*
 * Lists one recipe for both fastjson and Gson, which map the JSON keys recipesId, coverImage and
 * title onto objId, image and title. day has no annotation, so both libraries use the key day.
 */
package com.dornenex.nutritionscale.business.recipe2.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Recipe2Vo implements Serializable {

    @JSONField(name = "recipesId")
    @SerializedName("recipesId")
    public String objId;

    @JSONField(name = "coverImage")
    @SerializedName("coverImage")
    public String image;

    @JSONField(name = "title")
    @SerializedName("title")
    public String title;

    public int day;
}

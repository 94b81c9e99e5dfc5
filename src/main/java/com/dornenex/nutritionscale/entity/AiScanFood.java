/*
 * Holds one food returned by a scan: an int id, a short description, the edible share and energy
 * as Strings, a thumbnail URL, a code and two int flags, with plain accessors and a toString that
 * lists all eight fields.
 */
package com.dornenex.nutritionscale.entity;

public class AiScanFood {
    /**
     * foodId : 9
     * shrt_desc : 苹果
     * endible : 0.71
     * energ_kcal : 41
     * code : 03430
     * isLiquid : 0
     * healthLight : 1
     */

    public int foodId;
    public String shrt_desc;
    /**
     * endible and energ_kcal are Strings, so any arithmetic needs parsing first, and parsing a
     * non-numeric value would throw.
     */
    public String endible;
    public String energ_kcal;
    /**
     * thumb_image_url is missing from the sample above and stays null when unset.
     */
    public String thumb_image_url;
    /**
     * code is a String, so a code with leading zeros, like the sample's, keeps them.
     */
    public String code;
    /**
     * isLiquid and healthLight are ints with no range check and read 0 when unset.
     */
    public int isLiquid;
    public int healthLight;

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getShrt_desc() {
        return shrt_desc;
    }

    public void setShrt_desc(String shrt_desc) {
        this.shrt_desc = shrt_desc;
    }

    public String getEndible() {
        return endible;
    }

    public void setEndible(String endible) {
        this.endible = endible;
    }

    public String getEnerg_kcal() {
        return energ_kcal;
    }

    public void setEnerg_kcal(String energ_kcal) {
        this.energ_kcal = energ_kcal;
    }

    public String getThumb_image_url() {
        return thumb_image_url;
    }

    public void setThumb_image_url(String thumb_image_url) {
        this.thumb_image_url = thumb_image_url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsLiquid() {
        return isLiquid;
    }

    public void setIsLiquid(int isLiquid) {
        this.isLiquid = isLiquid;
    }

    public int getHealthLight() {
        return healthLight;
    }

    public void setHealthLight(int healthLight) {
        this.healthLight = healthLight;
    }

    @Override
    public String toString() {
        return "AiScanFood{" +
                "foodId=" + foodId +
                ", shrt_desc='" + shrt_desc + '\'' +
                ", endible='" + endible + '\'' +
                ", energ_kcal='" + energ_kcal + '\'' +
                ", thumb_image_url='" + thumb_image_url + '\'' +
                ", code='" + code + '\'' +
                ", isLiquid=" + isLiquid +
                ", healthLight=" + healthLight +
                '}';
    }
}

/*
 * Mutable holder for a single int image id, which reads 0 until setImgId is called.
 */
package com.dornenex.nutritionscale.entity;

public class ImageBean {
    private int imgId;

    public int getImgId() {
        return imgId;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "imgId=" + imgId +
                '}';
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}

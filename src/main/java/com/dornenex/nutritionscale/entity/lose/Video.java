/*
 * Holds a JSON text string and an int id, both public; dataJson stays null until set.
 */
package com.dornenex.nutritionscale.entity.lose;

public class Video {

    public String dataJson;
    public int tsvdId;

    public String getDataJson() {
        return dataJson;
    }

    public int getTsvdId() {
        return tsvdId;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setTsvdId(int tsvdId) {
        this.tsvdId = tsvdId;
    }
}

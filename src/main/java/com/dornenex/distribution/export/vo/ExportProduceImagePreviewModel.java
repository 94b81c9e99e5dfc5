package com.dornenex.distribution.export.vo;

import java.io.Serializable;

/**
 * A picked gallery image of the export screen: its address and its position in the gallery
 * (position 0 is exported as the rendered preview card instead of the picture).
 */
public class ExportProduceImagePreviewModel implements Serializable {

    public String imgUrl;
    public int index;

    public ExportProduceImagePreviewModel(String imgUrl, int index) {
        this.imgUrl = imgUrl;
        this.index = index;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }
}

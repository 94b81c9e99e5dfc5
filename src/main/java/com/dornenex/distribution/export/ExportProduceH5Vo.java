/*
 * Carries the product reference passed into ExportProduceActivity as a serializable intent extra.
 * The activity reads goodsId and platform to request the product; relationId is only stored.
 */
package com.dornenex.distribution.export;

import java.io.Serializable;

public class ExportProduceH5Vo implements Serializable {

    /**
     * 商品id
     */
    public String goodsId;

    /**
     * 渠道
     */
    public int platform;

    /**
     * 关联id
     */
    public String relationId;

    public String getGoodsId() {
        return goodsId;
    }

    public int getPlatform() {
        return platform;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}

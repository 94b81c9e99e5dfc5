/*
 * Serializable carrier for one product being exported: image URLs, title, prices, coupon amount,
 * platform code, share text, a goods URL and a product-info URL. Every field is public and also
 * has a plain getter and setter. DistributionImagePreviewView reads an instance from
 * ExportProduceCache and builds its preview card from these values. The class does no validation,
 * so any field may be null.
 */
package com.dornenex.distribution.export;

import java.io.Serializable;
import java.util.List;

public class ExportProduceVo implements Serializable {

    /**
     * Only the first entry is loaded by the preview card; a null or empty list leaves the card
     * without a product image.
     */
    public List<String> imageUrl;
    /**
     * 商品标题
     */
    public String itemName;
    /**
     * Not read by the preview card, which shows goodsPrice and goodsCouponPrice instead.
     */
    public Double promotionPrice;
    /**
     * Platform code that the preview card turns into a display name through
     * NavigationUtils.getPlatformName.
     */
    public Integer platform;
    /**
     * 商品ID
     */
    public String itemId;

    /**
     * 优惠券面額
     */
    public Integer couponAmount;

    /**
     * 商品原价
     */
    public Double goodsPrice;

    /**
     * 券后折扣价（商品实际价格）
     */
    public Double goodsCouponPrice;
    /**
     * 文案信息
     */
    public String shareContent;

    public Integer getCouponAmount() {
        return couponAmount;
    }

    public Double getGoodsCouponPrice() {
        return goodsCouponPrice;
    }

    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public Integer getPlatform() {
        return platform;
    }

    public Double getPromotionPrice() {
        return promotionPrice;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Not read by the preview card.
     */
    public String goodsUrl;
    /**
     * When non-empty, the preview card encodes this string into its QR code; when empty, no code
     * is drawn.
     */
    public String productsInfoUrl;

    public String getShareContent() {
        return shareContent;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getProductsInfoUrl() {
        return productsInfoUrl;
    }

    public void setCouponAmount(Integer couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setGoodsCouponPrice(Double goodsCouponPrice) {
        this.goodsCouponPrice = goodsCouponPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setProductsInfoUrl(String productsInfoUrl) {
        this.productsInfoUrl = productsInfoUrl;
    }

    public void setPromotionPrice(Double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}

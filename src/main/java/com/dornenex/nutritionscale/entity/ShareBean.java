package com.dornenex.nutritionscale.entity;

import java.io.Serializable;

/**
 * What the shop page asks to share as a web page (bridge types 8 to 11, 14, 15): title, link,
 * description and the address of the thumbnail image.
 */
public class ShareBean implements Serializable {

    public String title;
    public String link;
    public String description;
    public String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

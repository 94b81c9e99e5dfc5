package com.dornenex.nutritionscale.entity;

import java.util.List;

public class CarouselBanner {
    public int status;
    public String tips;

    public int getStatus() {
        return status;
    }

    public static class ContentBean {
    }
}

package com.dornenex.nutritionscale.entity;

import java.util.List;

public class TopPunch {
    public int status;
    public String tips;

    public int getStatus() {
        return status;
    }

    public static class ContentBean {

        public static class ResultsBean {
        }
    }
}

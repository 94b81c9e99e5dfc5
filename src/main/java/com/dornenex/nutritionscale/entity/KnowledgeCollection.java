package com.dornenex.nutritionscale.entity;

import java.util.List;

public class KnowledgeCollection {
    public int status;
    public String tips;

    public int getStatus() {
        return status;
    }

    public static class ContentBean {
    }
}

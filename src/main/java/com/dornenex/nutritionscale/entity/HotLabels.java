package com.dornenex.nutritionscale.entity;

import java.util.List;

public class HotLabels {
    public int status;
    public String tips;

    public int getStatus() {
        return status;
    }

    public static class ContentBean {

        public static class LabelTypeBean {
        }

        public static class PageBeanBean {

            public static class ResultsBean {
            }
        }
    }
}

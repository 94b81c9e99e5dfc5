package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * One page of weighing check-ins: who weighed in, on which day of their streak, and their figures.
 */
public class Weighingsignin {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        public List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * exhibition 0 hides the figures; userFigurecontrast asks for the fatter/thinner mark.
         */
        public static class ResultsBean {
            public int userID;
            public String name;
            public String imageUrl;
            public long createDate;
            public int weighingdays;
            public double weightKg;
            public double fat;
            public double bmi;
            public int exhibition;
            public boolean userFigurecontrast;

            public int getUserID() {
                return userID;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public long getCreateDate() {
                return createDate;
            }

            public int getWeighingdays() {
                return weighingdays;
            }

            public double getWeightKg() {
                return weightKg;
            }

            public double getFat() {
                return fat;
            }

            public double getBmi() {
                return bmi;
            }

            public int getExhibition() {
                return exhibition;
            }

            public boolean isUserFigurecontrast() {
                return userFigurecontrast;
            }
        }
    }
}

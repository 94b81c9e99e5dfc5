package com.dornenex.nutritionscale.entity;

/**
 * Reply of the plan intro texts (foodTypeUrl): obj holds the HTML of each section of the page.
 */
public class LoseWeightPlan {

    public int msg;
    public boolean status;
    public String tips;
    public ObjBean obj;

    public String getTips() {
        return tips;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        public String intro;
        public String reward;
        public String tips;
        public String power;
        public String contact;

        public String getIntro() {
            return intro;
        }

        public String getReward() {
            return reward;
        }

        public String getTips() {
            return tips;
        }

        public String getPower() {
            return power;
        }

        public String getContact() {
            return contact;
        }
    }
}

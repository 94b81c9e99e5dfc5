/*
 * Groups the three parts of one result: a KcalList of calorie and sport lists, a Video, and a
 * SlimPlan. Each field is public and may be null.
 */
package com.dornenex.nutritionscale.entity.lose;

public class LoseWeighBean {

    public KcalList kcalList;
    public Video video;
    public SlimPlan slimPlan;

    public KcalList getKcalList() {
        return kcalList;
    }

    public SlimPlan getSlimPlan() {
        return slimPlan;
    }

    public Video getVideo() {
        return video;
    }

    public void setKcalList(KcalList kcalList) {
        this.kcalList = kcalList;
    }

    public void setSlimPlan(SlimPlan slimPlan) {
        this.slimPlan = slimPlan;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Each part prints through its own toString; null parts print as "null", and Video, having
        // no override, prints its default identity form.
        return "LoseWeighBean{" +
                "kcalList=" + kcalList +
                ", video=" + video +
                ", slimPlan=" + slimPlan +
                '}';
    }
}

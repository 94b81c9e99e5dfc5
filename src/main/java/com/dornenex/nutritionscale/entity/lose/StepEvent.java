/*
 * Carries a tag string and a result string, both set by the constructor and changeable later
 * through the setters.
 */
package com.dornenex.nutritionscale.entity.lose;

/**
 * describe:事件
 */
public class StepEvent {
    public String Tag;
    @Override
    public String toString() {
        return "StepEvent{" +
                "Tag='" + Tag + '\'' +
                ", result='" + result + '\'' +
                '}';
    }

    public String result;

    public StepEvent(String tag, String result) {
        // The field Tag differs from the parameter tag only by case, so this unqualified
        // assignment reaches the field.
        Tag = tag;
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public String getTag() {
        return Tag;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}

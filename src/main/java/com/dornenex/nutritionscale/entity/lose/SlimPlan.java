/*
 * Holds one plan record: a string id, current, target and end weights in kilograms, day counts for
 * duration and cycle, a long create time, and int flags for finished, successful and deleted. All
 * state sits in public fields accessed directly by the getters and setters.
 */
package com.dornenex.nutritionscale.entity.lose;

public class SlimPlan {

    @Override
    public String toString() {
        // Placed before the field declarations, which Java allows. tspId is quoted, so a null id
        // prints as tspId='null', while the float weights print in Java's float form, e.g. 62.5
        // prints as 62.5 and 60 as 60.0.
        return "SlimPlan{" +
                "tspId='" + tspId + '\'' +
                ", weightKg=" + weightKg +
                ", targetWeightKg=" + targetWeightKg +
                ", endWeightKg=" + endWeightKg +
                ", durationDay=" + durationDay +
                ", cycleDay=" + cycleDay +
                ", createTime=" + createTime +
                ", isFinish=" + isFinish +
                ", successful=" + successful +
                ", isDelete=" + isDelete +
                '}';
    }

    public String tspId;
    /**
     * Weights are single-precision floats, so values such as 62.3 are stored as the nearest float.
     */
    public float weightKg;
    public float targetWeightKg;
    public float endWeightKg;
    public int durationDay;
    public int cycleDay;
    public long createTime;
    /**
     * isFinish, successful and isDelete are int flags that default to 0 until set.
     */
    public int isFinish;
    public int successful;
    public int isDelete;

    public String getTspId() {
        return tspId;
    }

    public float getWeightKg() {
        return weightKg;
    }

    public float getTargetWeightKg() {
        return targetWeightKg;
    }

    public float getEndWeightKg() {
        return endWeightKg;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public int getCycleDay() {
        return cycleDay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getSuccessful() {
        return successful;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setTspId(String tspId) {
        this.tspId = tspId;
    }

    public void setWeightKg(float weightKg) {
        this.weightKg = weightKg;
    }

    public void setTargetWeightKg(float targetWeightKg) {
        this.targetWeightKg = targetWeightKg;
    }

    public void setEndWeightKg(float endWeightKg) {
        this.endWeightKg = endWeightKg;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setSuccessful(int successful) {
        this.successful = successful;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}

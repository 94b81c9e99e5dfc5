/*
 * Serializable holder for the upgrade state that RightsCenterActivity reads: the current level,
 * the counts oneLevel and twoLevel, and the targets conditionOne, conditionTwo and conditionThree.
 * The activity compares oneLevel with conditionOne at level 1 and with conditionTwo at level 2,
 * and twoLevel with conditionThree. Every int defaults to 0, and the activity skips the progress
 * division for a target of 0.
 */
package com.dornenex.distribution.rightcenter;

import java.io.Serializable;

public class RightsCenterUpleverInfoVo implements Serializable {

    public int conditionOne;
    public int twoLevel;
    public int conditionThree;
    public int conditionTwo;
    public int oneLevel;
    public int currentLevel;

    public int getConditionOne() {
        return conditionOne;
    }

    public void setConditionOne(int conditionOne) {
        this.conditionOne = conditionOne;
    }

    public int getTwoLevel() {
        return twoLevel;
    }

    public void setTwoLevel(int twoLevel) {
        this.twoLevel = twoLevel;
    }

    public int getConditionThree() {
        return conditionThree;
    }

    public void setConditionThree(int conditionThree) {
        this.conditionThree = conditionThree;
    }

    public int getConditionTwo() {
        return conditionTwo;
    }

    public void setConditionTwo(int conditionTwo) {
        this.conditionTwo = conditionTwo;
    }

    public int getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(int oneLevel) {
        this.oneLevel = oneLevel;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }
}

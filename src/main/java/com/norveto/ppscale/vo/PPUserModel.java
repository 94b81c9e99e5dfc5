/*
 * Carries the user's height, age, sex and athlete flag into the body-composition code; a Builder
 * collects them through chained setters, each returning the same builder, and build() hands it to
 * the constructor, which copies the values into a new model.
 */
package com.norveto.ppscale.vo;

/**
 * The person on the scale, as the body-composition code needs it. Build with Builder; a Builder
 * left unset gives a 25-year-old woman of 160 cm.
 */
public class PPUserModel {
    public double userHeight;
    public int age;
    public PPUserGender sex;
    public boolean isAthleteMode;

    /**
     * Copies the four builder values as they are, with no range or null check; they are primitives
     * and an enum reference, so later changes to the builder do not reach a model already built.
     */
    public PPUserModel(Builder builder) {
        this.userHeight = builder.userHeight;
        this.age = builder.age;
        this.sex = builder.sex;
        this.isAthleteMode = builder.isAthleteMode;
    }

    public PPUserGender getSex() {
        return sex;
    }

    @Override
    public String toString() {
        return "PPUserModel{userHeight=" + userHeight + ", age=" + age + ", sex=" + sex
                + ", isAthleteMode=" + isAthleteMode + '}';
    }

    public static class Builder {
        public double userHeight = 160;
        public int age = 25;
        public PPUserGender sex = PPUserGender.PPUserGenderFemale;
        public boolean isAthleteMode = false;

        public Builder setUserHeight(double userHeight) {
            this.userHeight = userHeight;
            return this;
        }

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setSex(PPUserGender sex) {
            this.sex = sex;
            return this;
        }

        public Builder setAthleteMode(boolean athleteMode) {
            this.isAthleteMode = athleteMode;
            return this;
        }

        /**
         * Each call makes a fresh model from the current values, so one builder can produce
         * several models, for example after changing only the age.
         */
        public PPUserModel build() {
            return new PPUserModel(this);
        }
    }
}

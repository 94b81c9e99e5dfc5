/*
 * Holds three lists of per-entry records for charting: food calorie entries, sport calorie entries
 * and body-composition measurements. Each kind of entry is a static nested class with public
 * fields and matching getters and setters. Callers fill the object through the setters or by
 * assigning the public fields directly, since both reach the same storage, and read it back the
 * same way. No method computes or validates anything, each list stays null until set, and toString
 * prints a nested dump of all three.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class ChartDataResult {
    /**
     * The setter stores the list reference as given, so later changes to the caller's list also
     * show here.
     */
    public List<ListFoodBean> listFood;
    public List<ListSportBean> listSport;
    /**
     * Measurement entries of type ListBean; like the other two lists, it has no default and may be
     * null.
     */
    public List<ListBean> list;

    public List<ListFoodBean> getListFood() {
        return listFood;
    }

    public void setListFood(List<ListFoodBean> listFood) {
        this.listFood = listFood;
    }

    public List<ListSportBean> getListSport() {
        return listSport;
    }

    public void setListSport(List<ListSportBean> listSport) {
        this.listSport = listSport;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Concatenation calls each list's toString, which calls each element's toString, so nested
        // beans print in full, e.g. listFood=[ListFoodBean{...}]; a null list prints as null.
        return "ChartDataResult{" +
                "listFood=" + listFood +
                ", listSport=" + listSport +
                ", list=" + list +
                '}';
    }

    /**
     * One food record: an account id, a count, a creation time kept as text, an int date, an int
     * calorie figure in foodKalol and an int type, with no range or format enforced on any of
     * them.
     */
    public static class ListFoodBean {

        public String accountUid;
        public int count;
        public String createTime;
        public int date;
        public int foodKalol;
        public int type;

        public String getAccountUid() {
            return accountUid;
        }

        public void setAccountUid(String accountUid) {
            this.accountUid = accountUid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getFoodKalol() {
            return foodKalol;
        }

        public void setFoodKalol(int foodKalol) {
            this.foodKalol = foodKalol;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so an empty accountUid prints as
            // accountUid='' while a null one prints as accountUid='null'.
            return "ListFoodBean{" +
                    "accountUid='" + accountUid + '\'' +
                    ", count=" + count +
                    ", createTime='" + createTime + '\'' +
                    ", date=" + date +
                    ", foodKalol=" + foodKalol +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Same shape as ListFoodBean, with sportKalol in place of foodKalol; the two classes share no
     * supertype, so code handling both must treat them separately.
     */
    public static class ListSportBean {

        public String accountUid;
        public int count;
        public String createTime;
        public int date;
        public int sportKalol;
        public int type;

        public String getAccountUid() {
            return accountUid;
        }

        public void setAccountUid(String accountUid) {
            this.accountUid = accountUid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getSportKalol() {
            return sportKalol;
        }

        public void setSportKalol(int sportKalol) {
            this.sportKalol = sportKalol;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ListSportBean{" +
                    "accountUid='" + accountUid + '\'' +
                    ", count=" + count +
                    ", createTime='" + createTime + '\'' +
                    ", date=" + date +
                    ", sportKalol=" + sportKalol +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * One body-composition record: eight float measurements plus identifiers, a creation time and
     * int counters. The setters for bmi and weightKg take float, while those for bmr, bones, fat,
     * muscle, visceralFat and waterContent take int, which Java widens to float on assignment.
     * Through those six setters the stored value is always a whole number, e.g. setFat(18) stores
     * 18.0, whereas assigning the public field directly can keep a fraction such as 18.5.
     */
    public static class ListBean {


        public float bmi;
        public float weightKg;
        public float bmr;
        public float bones;
        public float fat;
        public float muscle;
        public float visceralFat;
        public float waterContent;
        public String accountUid;
        /**
         * uid is stored independently of accountUid; nothing here links or checks the two.
         */
        public String uid;
        public String createTime;
        public int count;
        public int accuracyType;
        public int date;
        public int type;



        public String getAccountUid() {
            return accountUid;
        }

        public void setAccountUid(String accountUid) {
            this.accountUid = accountUid;
        }

        public int getAccuracyType() {
            return accuracyType;
        }

        public void setAccuracyType(int accuracyType) {
            this.accuracyType = accuracyType;
        }

        public float getBmi() {
            return bmi;
        }

        public void setBmi(float bmi) {
            this.bmi = bmi;
        }

        public float getBmr() {
            return bmr;
        }

        /**
         * A float argument needs an explicit cast, which truncates toward zero, e.g. (int) 1523.7
         * becomes 1523 and is stored as 1523.0.
         */
        public void setBmr(int bmr) {
            this.bmr = bmr;
        }

        public float getBones() {
            return bones;
        }

        public void setBones(int bones) {
            this.bones = bones;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public float getFat() {
            return fat;
        }

        public void setFat(int fat) {
            this.fat = fat;
        }

        public float getMuscle() {
            return muscle;
        }

        public void setMuscle(int muscle) {
            this.muscle = muscle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public float getVisceralFat() {
            return visceralFat;
        }

        /**
         * Same int parameter as the other measurement setters, so a reading such as 7.5 must be
         * cast and arrives as 7.0.
         */
        public void setVisceralFat(int visceralFat) {
            this.visceralFat = visceralFat;
        }

        public float getWaterContent() {
            return waterContent;
        }

        public void setWaterContent(int waterContent) {
            this.waterContent = waterContent;
        }

        public float getWeightKg() {
            return weightKg;
        }

        /**
         * Unlike the int-taking setters above, this keeps fractional weights, e.g. 62.4 stays
         * 62.4.
         */
        public void setWeightKg(float weightKg) {
            this.weightKg = weightKg;
        }

        @Override
        public String toString() {
            // Floats print through Float.toString, so a whole value set through an int setter
            // appears with a trailing .0, e.g. fat=18.0.
            return "ListBean{" +
                    "accountUid='" + accountUid + '\'' +
                    ", bmi=" + bmi +
                    ", bmr=" + bmr +
                    ", bones=" + bones +
                    ", count=" + count +
                    ", createTime='" + createTime + '\'' +
                    ", date=" + date +
                    ", fat=" + fat +
                    ", muscle=" + muscle +
                    ", type=" + type +
                    ", uid='" + uid + '\'' +
                    ", visceralFat=" + visceralFat +
                    ", waterContent=" + waterContent +
                    ", weightKg=" + weightKg +
                    '}';
        }
    }
}

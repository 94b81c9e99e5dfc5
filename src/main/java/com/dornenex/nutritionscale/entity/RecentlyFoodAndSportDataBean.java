/*
 * Wraps a code, a success flag and an untyped error around a nested ObjBean that pairs a sport
 * total with a food total. The outer toString embeds the nested bean's own toString, so a single
 * call logs both levels.
 */
package com.dornenex.nutritionscale.entity;

public class RecentlyFoodAndSportDataBean {

    public int msg;
    public boolean status;
    /**
     * Stays null until set; string concatenation in toString then prints obj=null instead of
     * failing.
     */
    public ObjBean obj;
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public static class ObjBean {

        /**
         * sportKalol keeps fractions but foodKalol holds whole numbers only, so adding 120.5 and
         * 300, for example, gives the double 420.5.
         */
        public double sportKalol;
        public int foodKalol;

        public double getSportKalol() {
            return sportKalol;
        }

        public void setSportKalol(double sportKalol) {
            this.sportKalol = sportKalol;
        }

        public int getFoodKalol() {
            return foodKalol;
        }

        public void setFoodKalol(int foodKalol) {
            this.foodKalol = foodKalol;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "foodKalol=" + foodKalol +
                    ", sportKalol=" + sportKalol +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "RecentlyFoodAndSportDataBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }
}

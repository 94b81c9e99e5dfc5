/*
 * Result envelope whose obj is a list of ObjBean entries. Each entry pairs two integer ids with a
 * begin and end weight, a calculating unit, a sex code and a kcal value, plus a nested
 * SportEventsModelBean that carries a sport name and three untyped values. toString at each level
 * embeds the next level, so printing the outer bean lists every entry and its nested model.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class SportBean  {

    public int msg;
    public boolean status;
    public Object webError;
    /**
     * Stays null until set; getObj hands back the same list reference, so changes made through it
     * alter this bean.
     */
    public List<ObjBean> obj;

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

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "SportBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    public static class ObjBean {

        public int sscId;
        public int sseId;
        /**
         * beginWeight and endWeight are ints, so fractional weights cannot be stored here, and
         * nothing checks that begin is at most end.
         */
        public int beginWeight;
        public int endWeight;
        /**
         * calculatingUnit and kcal are doubles and keep fractions, unlike the int weights above.
         */
        public double calculatingUnit;
        /**
         * sex is a bare int code; this class gives its values no meaning.
         */
        public int sex;
        public double kcal;
        /**
         * May be null, in which case toString prints sportEventsModel=null instead of failing.
         */
        public SportEventsModelBean sportEventsModel;

        public int getSscId() {
            return sscId;
        }

        public void setSscId(int sscId) {
            this.sscId = sscId;
        }

        public int getSseId() {
            return sseId;
        }

        public void setSseId(int sseId) {
            this.sseId = sseId;
        }

        public int getBeginWeight() {
            return beginWeight;
        }

        public void setBeginWeight(int beginWeight) {
            this.beginWeight = beginWeight;
        }

        public int getEndWeight() {
            return endWeight;
        }

        public void setEndWeight(int endWeight) {
            this.endWeight = endWeight;
        }

        public double getCalculatingUnit() {
            return calculatingUnit;
        }

        public void setCalculatingUnit(double calculatingUnit) {
            this.calculatingUnit = calculatingUnit;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public double getKcal() {
            return kcal;
        }

        public void setKcal(double kcal) {
            this.kcal = kcal;
        }

        public SportEventsModelBean getSportEventsModel() {
            return sportEventsModel;
        }

        public void setSportEventsModel(SportEventsModelBean sportEventsModel) {
            this.sportEventsModel = sportEventsModel;
        }

        @Override
        public String toString() {
            // Lists the scalar fields in declaration order, then the nested model.
            return "ObjBean{" +
                    "sscId=" + sscId +
                    ", sseId=" + sseId +
                    ", beginWeight=" + beginWeight +
                    ", endWeight=" + endWeight +
                    ", calculatingUnit=" + calculatingUnit +
                    ", sex=" + sex +
                    ", kcal=" + kcal +
                    ", sportEventsModel=" + sportEventsModel +
                    '}';
        }

        public static class SportEventsModelBean {

            /**
             * Typed Object, unlike the int sseId of the enclosing ObjBean, so reading it as a
             * number needs a cast or conversion that the caller chooses.
             */
            public Object sseId;
            public String sportName;
            public Object ssdId;
            /**
             * ssdId and fixedCondtions are also untyped, so they can hold any value, including
             * null, and nothing here interprets them.
             */
            public Object fixedCondtions;

            public Object getSseId() {
                return sseId;
            }

            public void setSseId(Object sseId) {
                this.sseId = sseId;
            }

            public String getSportName() {
                return sportName;
            }

            public void setSportName(String sportName) {
                this.sportName = sportName;
            }

            public Object getSsdId() {
                return ssdId;
            }

            public void setSsdId(Object ssdId) {
                this.ssdId = ssdId;
            }

            public Object getFixedCondtions() {
                return fixedCondtions;
            }

            public void setFixedCondtions(Object fixedCondtions) {
                this.fixedCondtions = fixedCondtions;
            }

            @Override
            public String toString() {
                // Prints sportName quoted and the untyped fields through their own toString.
                return "SportEventsModelBean{" +
                        "sseId=" + sseId +
                        ", sportName='" + sportName + '\'' +
                        ", ssdId=" + ssdId +
                        ", fixedCondtions=" + fixedCondtions +
                        '}';
            }
        }
    }
}

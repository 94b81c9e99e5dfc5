/*
 * Mutable value holders give the same outer shape as CommunityVideoDetail (an integer, a status
 * flag and an untyped error slot), but obj is a list of ObjBean entries. Each entry carries its
 * own nested PicsBean. Fields are public and mirrored by plain getters and setters over the same
 * storage, and toString prints the whole nested structure.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class CommunityVideoList {

    /**
     * Primitive int, so an unset value reads as 0.
     */
    public int msg;
    public boolean status;
    /**
     * Typed Object, so its runtime type must be checked before casting; it is null until set.
     */
    public Object webError;
    /**
     * A List rather than the single object used by CommunityVideoDetail. It is stored and returned
     * by reference and is null until set.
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

    /**
     * Keeps the caller's list itself, so later edits to that list show up here.
     */
    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // Prints obj last, so in long output the list of entries follows the scalar fields.
        return "CommunityVideoList{" +
                "msg=" + msg +
                ", status=" + status +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    /**
     * Unrelated to CommunityVideoDetail.ObjBean despite the shared simple name; the two are
     * distinct nested types and neither converts to the other.
     */
    public static class ObjBean {

        public String courseId;
        /**
         * Primitive int, so it reads 0 if never set.
         */
        public int days;
        public String name;
        public double kk;
        public PicsBean pics;


        public int totalTime;

        /**
         * A String, unlike the Object-typed kcal in CommunityVideoDetail's IntroduceBean.
         */
        public String kcal;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getKk() {
            return kk;
        }

        public void setKk(double kk) {
            this.kk = kk;
        }

        public PicsBean getPics() {
            return pics;
        }

        public void setPics(PicsBean pics) {
            this.pics = pics;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public String getKcal() {
            return kcal;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "courseId='" + courseId + '\'' +
                    ", days=" + days +
                    ", name='" + name + '\'' +
                    ", kk=" + kk +
                    ", pics=" + pics +
                    ", totalTime=" + totalTime +
                    ", kcal='" + kcal + '\'' +
                    '}';
        }

        /**
         * Same members as CommunityVideoDetail.ObjBean.PicsBean but a separate type, so values
         * must be copied field by field between the two.
         */
        public static class PicsBean {


            public String _$670x208;

            public String _$750x400;

            public String get_$670x208() {
                return _$670x208;
            }

            public void set_$670x208(String image670x208) {
                this._$670x208 = image670x208;
            }

            public String get_$750x400() {
                return _$750x400;
            }

            public void set_$750x400(String image750x400) {
                this._$750x400 = image750x400;
            }

            @Override
            public String toString() {
                return "PicsBean{" +
                        "_$670x208='" + _$670x208 + '\'' +
                        ", _$750x400='" + _$750x400 + '\'' +
                        '}';
            }
        }
    }


}

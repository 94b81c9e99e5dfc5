/*
 * Result envelope around a nested ObjBean that groups a slim plan record, a list of video entries
 * and a Knowledge object. SlimPlanBean holds plan identifiers, start, target and end weights, two
 * day counts, a creation time and three integer flags. VideoBean holds a course id, an image
 * address, a name, energy as text and a total time. Every level uses public fields with accessors
 * and no validation, so any combination can be stored, including null parts.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class SportAdviceBean {

    public int msg;
    public boolean status;
    public String tips;
    /**
     * Stays null until set; getObj returns it as is, so callers must check for null before
     * reaching slimPlan, video or knowledge.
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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
         * The three parts are independent and each may be null; nothing here requires a plan when
         * videos are present, or the reverse.
         */
        public SlimPlanBean slimPlan;
        public List<VideoBean> video;
        public Knowledge knowledge;

        public Knowledge getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(Knowledge knowledge) {
            this.knowledge = knowledge;
        }

        public SlimPlanBean getSlimPlan() {
            return slimPlan;
        }

        public void setSlimPlan(SlimPlanBean slimPlan) {
            this.slimPlan = slimPlan;
        }

        /**
         * Returns the stored list reference itself, so adding or removing entries through the
         * result changes this bean's list.
         */
        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        @Override
        public String toString() {
            // Leaves out knowledge, so the log output shows only the plan and the video list.
            return "ObjBean{" +
                    "slimPlan=" + slimPlan +
                    ", video=" + video +
                    '}';
        }

        public static class SlimPlanBean {

            public int tspId;
            public long userInfoId;
            /**
             * weightKg is a float while the target and end weights are doubles; comparing them
             * widens the float, so a stored 70.1f compares as about 70.09999847, not exactly 70.1.
             */
            public float weightKg;
            public double targetWeightKg;
            public double endWeightKg;
            /**
             * durationDay and cycleDay are separate ints, and nothing here keeps one below the
             * other.
             */
            public int durationDay;
            public int cycleDay;
            /**
             * createTime is a long, so it can hold values beyond the int range; this class fixes
             * no unit for it.
             */
            public long createTime;
            /**
             * isFinish, successful and isDelete are plain ints rather than booleans, so any
             * integer can be stored, and each starts at 0.
             */
            public int isFinish;
            public int successful;
            public int isDelete;

            public int getTspId() {
                return tspId;
            }

            public void setTspId(int tspId) {
                this.tspId = tspId;
            }

            public long getUserInfoId() {
                return userInfoId;
            }

            public void setUserInfoId(long userInfoId) {
                this.userInfoId = userInfoId;
            }

            public float getWeightKg() {
                return weightKg;
            }

            public void setWeightKg(float weightKg) {
                this.weightKg = weightKg;
            }

            public double getTargetWeightKg() {
                return targetWeightKg;
            }

            public void setTargetWeightKg(double targetWeightKg) {
                this.targetWeightKg = targetWeightKg;
            }

            public double getEndWeightKg() {
                return endWeightKg;
            }

            public void setEndWeightKg(double endWeightKg) {
                this.endWeightKg = endWeightKg;
            }

            public int getDurationDay() {
                return durationDay;
            }

            public void setDurationDay(int durationDay) {
                this.durationDay = durationDay;
            }

            public int getCycleDay() {
                return cycleDay;
            }

            public void setCycleDay(int cycleDay) {
                this.cycleDay = cycleDay;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public int getSuccessful() {
                return successful;
            }

            public void setSuccessful(int successful) {
                this.successful = successful;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            @Override
            public String toString() {
                // Prints every plan field in declaration order, including the three integer flags.
                return "SlimPlanBean{" +
                        "tspId=" + tspId +
                        ", userInfoId=" + userInfoId +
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
        }

        public static class VideoBean {

            /**
             * courseId is text, so identifiers with leading zeros or letters are kept unchanged.
             */
            public String courseId;
            public String imageUrl;
            public String name;
            /**
             * kcal is text while totalTime is an int, so summing energy across videos needs each
             * kcal string to be parsed first.
             */
            public String kcal;
            public int totalTime;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKcal() {
                return kcal;
            }

            public void setKcal(String kcal) {
                this.kcal = kcal;
            }

            public int getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(int totalTime) {
                this.totalTime = totalTime;
            }

            @Override
            public String toString() {
                // Quotes the string fields and prints totalTime bare, matching their types.
                return "VideoBean{" +
                        "courseId='" + courseId + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", name='" + name + '\'' +
                        ", kcal='" + kcal + '\'' +
                        ", totalTime=" + totalTime +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // Embeds ObjBean's text, which in turn embeds the plan and each video's toString through
        // the list's own string form.
        return "SportAdviceBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }
}

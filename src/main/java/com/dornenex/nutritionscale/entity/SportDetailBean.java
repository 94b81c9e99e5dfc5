/*
 * Stores a nested record as plain mutable objects: the outer class holds an id, a name, a play
 * count, three nested beans and a list of ItemsBean entries, and PointBean in turn holds a list of
 * RequiredEquBean. Every nested class is static, so each can be built on its own. No method checks
 * or converts anything; setters store the argument as given and getters return that same
 * reference. The toString overrides call into each other through string concatenation to dump the
 * whole tree as text, except where a class has no override of its own.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class SportDetailBean {

    /**
     * Null until set; toString then prints downloadUrl=null instead of throwing, because string
     * concatenation turns a null reference into the text null.
     */
    private DownloadUrlBean downloadUrl;
    private String itemId;
    private String name;
    /**
     * Primitive int, so it reads 0 when never set, and an unset value cannot be told apart from a
     * real zero.
     */
    private int playNumber;
    private PointBean point;
    private VideoUrlBean videoUrl;
    /**
     * Null until setItems is called; no empty list is created here.
     */
    private List<ItemsBean> items;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, numbers and nested beans are not, and each nested
        // bean adds its own toString output; for example itemId "7", name null and playNumber 3
        // appear as itemId='7', name='null', playNumber=3.
        return "SportDetailBean{" +
                "downloadUrl=" + downloadUrl +
                ", itemId='" + itemId + '\'' +
                ", name='" + name + '\'' +
                ", playNumber=" + playNumber +
                ", point=" + point +
                ", videoUrl=" + videoUrl +
                ", items=" + items +
                '}';
    }

    public DownloadUrlBean getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(DownloadUrlBean downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public PointBean getPoint() {
        return point;
    }

    public void setPoint(PointBean point) {
        this.point = point;
    }

    public VideoUrlBean getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(VideoUrlBean videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static, so it needs no SportDetailBean instance; it wraps a single string field.
     */
    public static class DownloadUrlBean {

        @Override
        public String toString() {
            return "DownloadUrlBean{" +
                    "$480p='" + $480p + '\'' +
                    '}';
        }

        /**
         * A Java identifier may not begin with a digit but may begin with $, which keeps this name
         * legal; the accessors repeat the $ in their names.
         */
        private String $480p;

        public String get$480p() {
            return $480p;
        }

        /**
         * Accepts null and stores it as is; no format check is made on the text.
         */
        public void set$480p(String $480p) {
            this.$480p = $480p;
        }
    }

    /**
     * Groups three strings, a double, an int and two lists; the outer bean reaches it through its
     * point field.
     */
    public static class PointBean {

        @Override
        public String toString() {
            // The lists print through List's own toString; RequiredEquBean has no toString
            // override, so its elements show as class name and hash code, not as link and name.
            return "PointBean{" +
                    "desc='" + desc + '\'' +
                    ", kcal='" + kcal + '\'' +
                    ", kk=" + kk +
                    ", name='" + name + '\'' +
                    ", trainingTime=" + trainingTime +
                    ", extNames=" + extNames +
                    ", requiredEqu=" + requiredEqu +
                    '}';
        }

        private String desc;
        /**
         * Held as a String while kk is a double; nothing here parses or checks it, so any text is
         * stored as is.
         */
        private String kcal;
        /**
         * Reads 0.0 when never set.
         */
        private double kk;
        private String name;
        /**
         * An int that reads 0 when unset; no unit is applied or checked here.
         */
        private int trainingTime;
        /**
         * Both lists stay null until their setters run, and their getters hand back the stored
         * reference, so callers see null rather than an empty list.
         */
        private List<String> extNames;
        private List<RequiredEquBean> requiredEqu;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getKcal() {
            return kcal;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        public double getKk() {
            return kk;
        }

        public void setKk(double kk) {
            this.kk = kk;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTrainingTime() {
            return trainingTime;
        }

        public void setTrainingTime(int trainingTime) {
            this.trainingTime = trainingTime;
        }

        public List<String> getExtNames() {
            return extNames;
        }

        public void setExtNames(List<String> extNames) {
            this.extNames = extNames;
        }

        public List<RequiredEquBean> getRequiredEqu() {
            return requiredEqu;
        }

        public void setRequiredEqu(List<RequiredEquBean> requiredEqu) {
            this.requiredEqu = requiredEqu;
        }

        /**
         * Nested inside the static PointBean, so outside code names it
         * SportDetailBean.PointBean.RequiredEquBean and can build it without any enclosing
         * instance.
         */
        public static class RequiredEquBean {

            private String link;
            private String name;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Same pattern as DownloadUrlBean, with three $-prefixed string fields instead of one.
     */
    public static class VideoUrlBean {

        @Override
        public String toString() {
            // Each value is single-quoted, so an unset field prints as, for example, $480p='null'.
            return "VideoUrlBean{" +
                    "$1080p='" + $1080p + '\'' +
                    ", $480p='" + $480p + '\'' +
                    ", $720p='" + $720p + '\'' +
                    '}';
        }

        private String $1080p;
        private String $480p;
        private String $720p;

        public String get$1080p() {
            return $1080p;
        }

        public void set$1080p(String $1080p) {
            this.$1080p = $1080p;
        }

        public String get$480p() {
            return $480p;
        }

        public void set$480p(String $480p) {
            this.$480p = $480p;
        }

        public String get$720p() {
            return $720p;
        }

        public void set$720p(String $720p) {
            this.$720p = $720p;
        }
    }

    /**
     * Holds one element of the outer items list: many strings, ints and doubles plus one
     * VoicepromptBean.
     */
    public static class ItemsBean {

        @Override
        public String toString() {
            // Prints all 26 fields in declaration order, quoting strings only; the dump covers
            // just the fields named in this method, so a new field stays out of it until it is
            // added here.
            return "ItemsBean{" +
                    "actionname='" + actionname + '\'' +
                    ", actionnameurl='" + actionnameurl + '\'' +
                    ", code='" + code + '\'' +
                    ", computetype=" + computetype +
                    ", content='" + content + '\'' +
                    ", explainvideocode='" + explainvideocode + '\'' +
                    ", explainvideosize=" + explainvideosize +
                    ", explainvideourl='" + explainvideourl + '\'' +
                    ", group=" + group +
                    ", instrument='" + instrument + '\'' +
                    ", intensity='" + intensity + '\'' +
                    ", interval=" + interval +
                    ", isstatic=" + isstatic +
                    ", issupport='" + issupport + '\'' +
                    ", measurebynext='" + measurebynext + '\'' +
                    ", measurebysecond='" + measurebysecond + '\'' +
                    ", order=" + order +
                    ", part='" + part + '\'' +
                    ", repeatmusicurl='" + repeatmusicurl + '\'' +
                    ", repeatvideocode='" + repeatvideocode + '\'' +
                    ", repeatvideopic='" + repeatvideopic + '\'' +
                    ", repeatvideorate=" + repeatvideorate +
                    ", repeatvideosize=" + repeatvideosize +
                    ", repeatvideourl='" + repeatvideourl + '\'' +
                    ", stage=" + stage +
                    ", voiceprompt=" + voiceprompt +
                    '}';
        }

        private String actionname;
        private String actionnameurl;
        private String code;
        private int computetype;
        private String content;
        private String explainvideocode;
        /**
         * A double, unlike the int fields around it, so it reads 0.0 when unset and no rounding is
         * applied.
         */
        private double explainvideosize;
        private String explainvideourl;
        private int group;
        private String instrument;
        private String intensity;
        private int interval;
        /**
         * An int rather than a boolean, so any int is stored, not only 0 or 1; nothing here limits
         * its range.
         */
        private int isstatic;
        /**
         * A String, while isstatic is an int; neither is parsed or checked.
         */
        private String issupport;
        private String measurebynext;
        private String measurebysecond;
        /**
         * Stored as given; no method in this class orders entries by it, so list position and this
         * value may differ.
         */
        private int order;
        private String part;
        private String repeatmusicurl;
        private String repeatvideocode;
        private String repeatvideopic;
        private int repeatvideorate;
        /**
         * Another double, reading 0.0 when unset, while repeatvideorate beside it is an int.
         */
        private double repeatvideosize;
        private String repeatvideourl;
        private int stage;
        /**
         * When set, toString shows only Object's default class-name-and-hash form for it, since
         * VoicepromptBean declares no fields and no toString.
         */
        private VoicepromptBean voiceprompt;

        public String getActionname() {
            return actionname;
        }

        public void setActionname(String actionname) {
            this.actionname = actionname;
        }

        public String getActionnameurl() {
            return actionnameurl;
        }

        public void setActionnameurl(String actionnameurl) {
            this.actionnameurl = actionnameurl;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getComputetype() {
            return computetype;
        }

        public void setComputetype(int computetype) {
            this.computetype = computetype;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExplainvideocode() {
            return explainvideocode;
        }

        public void setExplainvideocode(String explainvideocode) {
            this.explainvideocode = explainvideocode;
        }

        public double getExplainvideosize() {
            return explainvideosize;
        }

        public void setExplainvideosize(double explainvideosize) {
            this.explainvideosize = explainvideosize;
        }

        public String getExplainvideourl() {
            return explainvideourl;
        }

        public void setExplainvideourl(String explainvideourl) {
            this.explainvideourl = explainvideourl;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public String getInstrument() {
            return instrument;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public String getIntensity() {
            return intensity;
        }

        public void setIntensity(String intensity) {
            this.intensity = intensity;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getIsstatic() {
            return isstatic;
        }

        public void setIsstatic(int isstatic) {
            this.isstatic = isstatic;
        }

        public String getIssupport() {
            return issupport;
        }

        public void setIssupport(String issupport) {
            this.issupport = issupport;
        }

        public String getMeasurebynext() {
            return measurebynext;
        }

        public void setMeasurebynext(String measurebynext) {
            this.measurebynext = measurebynext;
        }

        public String getMeasurebysecond() {
            return measurebysecond;
        }

        public void setMeasurebysecond(String measurebysecond) {
            this.measurebysecond = measurebysecond;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getRepeatmusicurl() {
            return repeatmusicurl;
        }

        public void setRepeatmusicurl(String repeatmusicurl) {
            this.repeatmusicurl = repeatmusicurl;
        }

        public String getRepeatvideocode() {
            return repeatvideocode;
        }

        public void setRepeatvideocode(String repeatvideocode) {
            this.repeatvideocode = repeatvideocode;
        }

        public String getRepeatvideopic() {
            return repeatvideopic;
        }

        public void setRepeatvideopic(String repeatvideopic) {
            this.repeatvideopic = repeatvideopic;
        }

        public int getRepeatvideorate() {
            return repeatvideorate;
        }

        public void setRepeatvideorate(int repeatvideorate) {
            this.repeatvideorate = repeatvideorate;
        }

        public double getRepeatvideosize() {
            return repeatvideosize;
        }

        public void setRepeatvideosize(double repeatvideosize) {
            this.repeatvideosize = repeatvideosize;
        }

        public String getRepeatvideourl() {
            return repeatvideourl;
        }

        public void setRepeatvideourl(String repeatvideourl) {
            this.repeatvideourl = repeatvideourl;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public VoicepromptBean getVoiceprompt() {
            return voiceprompt;
        }

        public void setVoiceprompt(VoicepromptBean voiceprompt) {
            this.voiceprompt = voiceprompt;
        }

        /**
         * Declares no members at all, so an instance holds no data of its own.
         */
        public static class VoicepromptBean {
        }
    }
}

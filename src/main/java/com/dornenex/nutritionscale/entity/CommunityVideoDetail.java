/*
 * Mutable value holders nest several levels deep, all reachable from the outer instance. The outer
 * class keeps an integer, a status flag, an untyped error slot and one ObjBean. ObjBean keeps
 * text, a PicsBean of image strings and a list of VideoItemsBean, and each video item keeps URL
 * holders, a PointBean and a list of ItemsBean, whose VoicepromptBean holds eight separate
 * time-and-url classes. Every field is public and also has a getter and setter over that same
 * field, and no setter checks or copies what it receives. Each toString calls its children's
 * toString, so printing the outer object prints the whole tree.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to build an
 * instance. All state arrives afterwards through the public fields or the setters, and nothing is
 * checked on the way in.
 */
public class CommunityVideoDetail {


    /**
     * A primitive int cannot be null, so a value that was never set reads as 0, the same as a
     * stored 0.
     */
    public int msg;
    /**
     * Holds a single ObjBean, where CommunityVideoList keeps a List of its own ObjBean type; it is
     * null until set.
     */
    public ObjBean obj;
    /**
     * Defaults to false, so a fresh instance reads as false whether or not a status was ever
     * supplied.
     */
    public boolean status;
    /**
     * Declared as Object, so any type can be stored here and a caller must check the runtime type
     * before casting; it is null until set.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, so changing the returned ObjBean changes this object's
     * tree as well.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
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

    @Override
    public String toString() {
        // Prints status before obj although obj is declared first, and null references print as
        // the word null. A fresh instance prints CommunityVideoDetail{msg=0, status=false,
        // obj=null, webError=null}.
        return "CommunityVideoDetail{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * Static nested, so it is built without an outer instance and keeps no link back to one;
     * several outer objects can even share one ObjBean if a caller stores the same reference in
     * each.
     */
    public static class ObjBean {


        /**
         * A String, so two ids must be compared with equals; == only tests whether both fields
         * hold the same object.
         */
        public String id;
        public IntroduceBean introduce;
        public String name;
        /**
         * A different type from CommunityVideoList.ObjBean.PicsBean even though both declare the
         * same two fields. A value of one cannot be assigned where the other is expected without
         * copying the strings across.
         */
        public PicsBean pics;
        /**
         * Primitive, so an unset value reads as 0 and cannot mark absence.
         */
        public int playType;
        public String subName;

        /**
         * Entries keep whatever order the caller supplied, and nothing here sorts them or removes
         * duplicates. A null list is distinct from an empty one.
         */
        public List<VideoItemsBean> videoItems;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public IntroduceBean getIntroduce() {
            return introduce;
        }

        public void setIntroduce(IntroduceBean introduce) {
            this.introduce = introduce;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public PicsBean getPics() {
            return pics;
        }

        public void setPics(PicsBean pics) {
            this.pics = pics;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }



        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * object's contents.
         */
        public List<VideoItemsBean> getVideoItems() {
            return videoItems;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes made through that
         * reference show up here too.
         */
        public void setVideoItems(List<VideoItemsBean> videoItems) {
            this.videoItems = videoItems;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, while nested objects and the list print
            // through their own toString. A null string still prints inside the quotes, as
            // name='null', which reads like text.
            return "ObjBean{" +
                    "id='" + id + '\'' +
                    ", introduce=" + introduce +
                    ", name='" + name + '\'' +
                    ", pics=" + pics +
                    ", playType=" + playType +
                    ", subName='" + subName + '\'' +
                    ", videoItems=" + videoItems +
                    '}';
        }

        /**
         * Holds the descriptive texts and figures of one ObjBean. Every field is independent, and
         * nothing ties a title field to its matching text field, so either may be set while the
         * other stays null.
         */
        public static class IntroduceBean {

            public String announcements;


            public String courseDataTitle;

            public String introduceText;

            public String introduceTitle;

            /**
             * A primitive double, so an unset value reads and prints as 0.0.
             */
            public double kk;

            /**
             * Typed Object here, while PointBean and CommunityVideoList.ObjBean declare their kcal
             * as String. Code reading this one has to inspect its runtime type instead of treating
             * it as text.
             */
            public Object kcal;

            public String partsText;

            public String partsTitle;

            /**
             * A plain int with no range or unit enforced; 0 is both the default and a storable
             * value.
             */
            public int trainingTime;

            /**
             * Stored and returned by reference. Its printed form in toString is whatever the
             * supplied List implementation produces.
             */
            public List<String> courseDataTexts;

            public String getAnnouncements() {
                return announcements;
            }

            public void setAnnouncements(String announcements) {
                this.announcements = announcements;
            }



            public String getCourseDataTitle() {
                return courseDataTitle;
            }

            public void setCourseDataTitle(String courseDataTitle) {
                this.courseDataTitle = courseDataTitle;
            }

            public String getIntroduceText() {
                return introduceText;
            }

            public void setIntroduceText(String introduceText) {
                this.introduceText = introduceText;
            }

            public String getIntroduceTitle() {
                return introduceTitle;
            }

            public void setIntroduceTitle(String introduceTitle) {
                this.introduceTitle = introduceTitle;
            }

            public double getKk() {
                return kk;
            }

            public void setKk(double kk) {
                this.kk = kk;
            }

            /**
             * Returns the raw Object with no conversion, so interpreting it is left to the caller.
             */
            public Object getKcal() {
                return kcal;
            }

            public void setKcal(Object kcal) {
                this.kcal = kcal;
            }

            public String getPartsText() {
                return partsText;
            }

            public void setPartsText(String partsText) {
                this.partsText = partsText;
            }

            public String getPartsTitle() {
                return partsTitle;
            }

            public void setPartsTitle(String partsTitle) {
                this.partsTitle = partsTitle;
            }

            public int getTrainingTime() {
                return trainingTime;
            }

            public void setTrainingTime(int trainingTime) {
                this.trainingTime = trainingTime;
            }

            public List<String> getCourseDataTexts() {
                return courseDataTexts;
            }

            /**
             * Same sharing rule as videoItems: the object keeps the caller's list, not a copy.
             */
            public void setCourseDataTexts(List<String> courseDataTexts) {
                this.courseDataTexts = courseDataTexts;
            }

            @Override
            public String toString() {
                // Prints the fields in declaration order. A double such as kk set to 1.5 prints as
                // kk=1.5, while an unset one prints kk=0.0.
                return "IntroduceBean{" +
                        "announcements='" + announcements + '\'' +
                        ", courseDataTitle='" + courseDataTitle + '\'' +
                        ", introduceText='" + introduceText + '\'' +
                        ", introduceTitle='" + introduceTitle + '\'' +
                        ", kk=" + kk +
                        ", kcal=" + kcal +
                        ", partsText='" + partsText + '\'' +
                        ", partsTitle='" + partsTitle + '\'' +
                        ", trainingTime=" + trainingTime +
                        ", courseDataTexts=" + courseDataTexts +
                        '}';
            }
        }

        /**
         * Two independent strings with no link between them; either may be null while the other is
         * set.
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
                // Shows both strings in single quotes. With neither set it prints
                // PicsBean{_$670x208='null', _$750x400='null'}.
                return "PicsBean{" +
                        "_$670x208='" + _$670x208 + '\'' +
                        ", _$750x400='" + _$750x400 + '\'' +
                        '}';
            }
        }

        /**
         * One element of ObjBean.videoItems. It owns its own URL holders, point data and list of
         * ItemsBean, none of which are shared with sibling entries unless a caller stores the same
         * reference in more than one.
         */
        public static class VideoItemsBean {
            /**
             * A separate type from VideoUrlBean, so the two URL holders cannot be swapped between
             * these fields.
             */
            public DownloadUrlBean downloadUrl;
            public String itemId;
            /**
             * Shared by reference like the other lists. A null here differs from an empty list, so
             * a caller iterating it must check for null first.
             */
            public List<ItemsBean> items;
            public String name;
            /**
             * Primitive int, so an entry built without it reads 0.
             */
            public int playNumber;
            public PointBean point;
            public VideoUrlBean videoUrl;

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

            /**
             * Hands back the stored list itself rather than a copy.
             */
            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Stores the given list as is, including null.
             */
            public void setItems(List<ItemsBean> items) {
                this.items = items;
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

            @Override
            public String toString() {
                // Prints items last although the field is declared third. In long output the item
                // list therefore trails the name, point and URL values.
                return "VideoItemsBean{" +
                        "downloadUrl=" + downloadUrl +
                        ", itemId='" + itemId + '\'' +
                        ", name='" + name + '\'' +
                        ", playNumber=" + playNumber +
                        ", point=" + point +
                        ", videoUrl=" + videoUrl +
                        ", items=" + items +
                        '}';
            }

            /**
             * A flat record of strings, ints and doubles plus one nested VoicepromptBean. None of
             * the setters check ranges or formats, so a negative interval or an empty code is
             * stored as given.
             */
            public static class ItemsBean {

                public String actionname;
                public String actionnameurl;
                public String code;
                /**
                 * Stored as a raw int; no constant or check in this class limits which values are
                 * allowed.
                 */
                public int computetype;
                public String content;
                public String explainvideocode;
                /**
                 * Primitive double defaulting to 0.0, so an unset size cannot be told apart from a
                 * stored zero.
                 */
                public double explainvideosize;
                public String explainvideourl;
                public int group;
                public String instrument;
                public String intensity;
                /**
                 * Primitive int with no sign check; 0, negative and positive values are all stored
                 * unchanged.
                 */
                public int interval;
                /**
                 * An int rather than a boolean, so any integer can be stored, not only two states.
                 */
                public int isstatic;
                /**
                 * A String rather than a boolean or int, so tests on it need string equality, not
                 * ==.
                 */
                public String issupport;
                public String measurebynext;
                public String measurebysecond;
                /**
                 * Only a stored number. This class never sorts by it, so the position in
                 * VideoItemsBean.items and this value can disagree.
                 */
                public int order;
                public String part;
                public String repeatmusicurl;
                public String repeatvideocode;
                public String repeatvideopic;
                /**
                 * Primitive int defaulting to 0.
                 */
                public int repeatvideorate;
                /**
                 * Primitive double defaulting to 0.0, the same as explainvideosize.
                 */
                public double repeatvideosize;
                public String repeatvideourl;
                /**
                 * Primitive int defaulting to 0.
                 */
                public int stage;

                /**
                 * Null until set; toString then prints voiceprompt=null.
                 */
                public VoicepromptBean voiceprompt;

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

                /**
                 * Returns the nested object itself, so edits made through it change this item.
                 */
                public VoicepromptBean getVoiceprompt() {
                    return voiceprompt;
                }

                public void setVoiceprompt(VoicepromptBean voiceprompt) {
                    this.voiceprompt = voiceprompt;
                }

                @Override
                public String toString() {
                    // Lists every field in declaration order, ending with the nested voiceprompt.
                    // String fields are quoted and numeric ones are not, so an unset instance
                    // shows both group=0 and code='null'.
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

                /**
                 * Holds eight nested objects, each of its own class. Any of them can be null on
                 * its own, and no method here walks over them as a group.
                 */
                public static class VoicepromptBean {

                    /**
                     * Each of these eight fields has a distinct class, even though all eight
                     * classes declare the same time and url members. A $30Bean value therefore
                     * cannot be stored in the _$59 slot.
                     */
                    public $30Bean _$30;

                    public $59Bean _$59;

                    public $51Bean _$51;

                    public $53Bean _$53;
                    public $58Bean _$58;
                    public $57Bean _$57;
                    public $56Bean _$56;

                    public $55Bean _$55;

                    /**
                     * Each getter in this class returns the stored nested object directly, so
                     * changing its time or url through the result changes this object too.
                     */
                    public $30Bean get_$30() {
                        return _$30;
                    }

                    /**
                     * Each setter in this class stores the given reference as is, including null,
                     * with no copy.
                     */
                    public void set_$30($30Bean clip30Bean) {
                        this._$30 = clip30Bean;
                    }

                    public $59Bean get_$59() {
                        return _$59;
                    }

                    public void set_$59($59Bean clip59Bean) {
                        this._$59 = clip59Bean;
                    }

                    public $58Bean get_$58() {
                        return _$58;
                    }

                    public void set_$58($58Bean clip58Bean) {
                        this._$58 = clip58Bean;
                    }

                    public $57Bean get_$57() {
                        return _$57;
                    }

                    public void set_$57($57Bean clip57Bean) {
                        this._$57 = clip57Bean;
                    }

                    public $56Bean get_$56() {
                        return _$56;
                    }

                    public void set_$56($56Bean clip56Bean) {
                        this._$56 = clip56Bean;
                    }

                    public $55Bean get_$55() {
                        return _$55;
                    }

                    public void set_$55($55Bean clip55Bean) {
                        this._$55 = clip55Bean;
                    }


                    public $51Bean get_$51() {
                        return _$51;
                    }

                    public void set_$51($51Bean clip51) {
                        this._$51 = clip51;
                    }

                    public $53Bean get_$53() {
                        return _$53;
                    }

                    public void set_$53($53Bean clip53) {
                        this._$53 = clip53;
                    }

                    @Override
                    public String toString() {
                        // Prints _$59 before _$30 even though _$30 is declared first. The rest
                        // follow as _$58, _$57, _$56, _$55, _$51 and _$53.
                        return "VoicepromptBean{" +
                                "_$59=" + _$59 +
                                ", _$30=" + _$30 +
                                ", _$58=" + _$58 +
                                ", _$57=" + _$57 +
                                ", _$56=" + _$56 +
                                ", _$55=" + _$55 +
                                ", _$51=" + _$51 +
                                ", _$53=" + _$53 +
                                '}';
                    }

                    /**
                     * This class and the seven after it share one shape: an int time defaulting to
                     * 0 and a String url defaulting to null. They differ only in type and in the
                     * name their toString prints first.
                     */
                    public static class $53Bean {

                        /**
                         * Primitive int, so an unset time reads 0 and cannot be told apart from a
                         * stored 0.
                         */
                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            // With time set to 3 and url never set, this prints $53Bean{time=3,
                            // url='null'}.
                            return "$53Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Same two members as $53Bean; only VoicepromptBean's _$51 accessors take or
                     * return this type.
                     */
                    public static class $51Bean {

                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            return "$51Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Same two members as the others; only the _$55 slot of VoicepromptBean
                     * accepts it.
                     */
                    public static class $55Bean {

                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            return "$55Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Same shape again; the type ties it to the _$56 field and nowhere else.
                     */
                    public static class $56Bean {

                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            return "$56Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Same shape; used only through the _$57 accessors.
                     */
                    public static class $57Bean {

                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            return "$57Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Same shape; used only through the _$58 accessors.
                     */
                    public static class $58Bean {

                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            return "$58Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Same two members as the other seven classes; the _$30 getter and setter are
                     * the only ones that accept this type.
                     */
                    public static class $30Bean {

                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            return "$30Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Same shape; the toString of the owning VoicepromptBean prints this one
                     * first.
                     */
                    public static class $59Bean {

                        public int time;
                        public String url;

                        public int getTime() {
                            return time;
                        }

                        public void setTime(int time) {
                            this.time = time;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        @Override
                        public String toString() {
                            return "$59Bean{" +
                                    "time=" + time +
                                    ", url='" + url + '\'' +
                                    '}';
                        }
                    }


                }
            }

            /**
             * Summary data for one video item: texts, a number, a time and two lists, one of plain
             * strings and one of RequiredEquBean.
             */
            public static class PointBean {
                public String desc;
                /**
                 * Primitive double defaulting to 0.0, unlike kcal beside it, which is a String
                 * that is null when unset.
                 */
                public double kk;
                /**
                 * A String here, whereas IntroduceBean.kcal is an Object, so code moving values
                 * between the two has to convert.
                 */
                public String kcal;
                public String name;
                /**
                 * Primitive int defaulting to 0, with no unit or range enforced.
                 */
                public int trainingTime;
                /**
                 * Stored by reference, and a null list is distinct from an empty one.
                 */
                public List<String> extNames;
                /**
                 * Each element is a separate RequiredEquBean. Duplicates are kept as supplied
                 * because the list is never checked.
                 */
                public List<RequiredEquBean> requiredEqu;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public double getKk() {
                    return kk;
                }

                public void setKk(double kk) {
                    this.kk = kk;
                }

                public String getKcal() {
                    return kcal;
                }

                public void setKcal(String kcal) {
                    this.kcal = kcal;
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

                /**
                 * Returns the live list, so changes made through the result show in later toString
                 * calls.
                 */
                public List<RequiredEquBean> getRequiredEqu() {
                    return requiredEqu;
                }

                /**
                 * Keeps the caller's list reference rather than a copy.
                 */
                public void setRequiredEqu(List<RequiredEquBean> requiredEqu) {
                    this.requiredEqu = requiredEqu;
                }

                @Override
                public String toString() {
                    // Prints both lists through their own toString, so each RequiredEquBean
                    // element shows in its RequiredEquBean{...} form inside the list text.
                    return "PointBean{" +
                            "desc='" + desc + '\'' +
                            ", kk=" + kk +
                            ", kcal='" + kcal + '\'' +
                            ", name='" + name + '\'' +
                            ", trainingTime=" + trainingTime +
                            ", extNames=" + extNames +
                            ", requiredEqu=" + requiredEqu +
                            '}';
                }

                /**
                 * A pair of independent strings with no check on either.
                 */
                public static class RequiredEquBean {

                    public String link;
                    public String name;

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

                    @Override
                    public String toString() {
                        // With only name set to a value, link still prints as link='null'.
                        return "RequiredEquBean{" +
                                "link='" + link + '\'' +
                                ", name='" + name + '\'' +
                                '}';
                    }
                }
            }

            /**
             * A single-string holder. It is a separate class from VideoUrlBean even though both
             * declare a _$480p field.
             */
            public static class DownloadUrlBean {

                public String _$480p;

                public String get_$480p() {
                    return _$480p;
                }

                public void set_$480p(String url480p) {
                    this._$480p = url480p;
                }

                @Override
                public String toString() {
                    // An unset string prints as DownloadUrlBean{_$480p='null'}.
                    return "DownloadUrlBean{" +
                            "_$480p='" + _$480p + '\'' +
                            '}';
                }
            }

            /**
             * Three independent strings. Any subset may be set, and nothing here picks one or
             * falls back from one to another.
             */
            public static class VideoUrlBean {

                /**
                 * Null until set, and unrelated to the field of the same name in DownloadUrlBean.
                 */
                public String _$480p;

                public String _$1080p;

                /**
                 * 720p
                 */
                public String _$720p;

                public String get_$480p() {
                    return _$480p;
                }

                public void set_$480p(String url480p) {
                    this._$480p = url480p;
                }

                public String get_$1080p() {
                    return _$1080p;
                }

                public void set_$1080p(String url1080p) {
                    this._$1080p = url1080p;
                }

                public String get_$720p() {
                    return _$720p;
                }

                public void set_$720p(String url720p) {
                    this._$720p = url720p;
                }

                @Override
                public String toString() {
                    // Prints all three in declaration order, each in single quotes, so an unset
                    // one shows as 'null'.
                    return "VideoUrlBean{" +
                            "_$480p='" + _$480p + '\'' +
                            ", _$1080p='" + _$1080p + '\'' +
                            ", _$720p='" + _$720p + '\'' +
                            '}';
                }

            }
        }

    }


}

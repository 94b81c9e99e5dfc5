/*
 * Holds the data of one community feed as plain mutable objects: a top-level holder with seven
 * lists, and nested static classes for the list elements. Four lists carry post-like entries with
 * one shared field layout, and each of those entries points to its own nested user-record class.
 * The talent list holds user records directly, and the carousel list holds small image-link
 * entries. No method computes anything: each getter returns its field as stored and each setter
 * overwrites it, so the public fields and the accessors can be used interchangeably and no call
 * order is required. Fields typed Object accept any value, so readers must check the runtime type
 * before casting.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

/**
 * Every list field here has no initializer and starts as null, so a reader should null-check
 * before iterating; a null list and an empty list are distinct states. The nested classes are
 * static, so their instances need no CommunityFind instance, for example new
 * CommunityFind.CarouselListBean().
 */
public class CommunityFind {

    /**
     * Being static, this is one class-wide constant and not part of any instance's state. Being
     * final, no code can reassign it, and no accessor exposes it.
     */
    public static final long serialVersionUID = -8295238475381724571L;

    /**
     * The wildcard element type lets any kind of List be stored. Through this reference, though,
     * only null can be added, and elements read back come out typed as Object, so a caller needs a
     * cast or an instanceof check to use them.
     */
    public List<?> newPersonList;
    /**
     * Elements here are full user records, unlike the four post lists below, whose elements wrap a
     * user record inside their userinfoModel field.
     */
    public List<TalentPersonnListBean> talentPersonnList;
    /**
     * BeautifulManListBean declares the same fields as WillPersonListBean, BeautifulWomanListBean
     * and HotHitCardListBean, but the four are unrelated classes. A list of one cannot be assigned
     * to a field of another without copying each element.
     */
    public List<BeautifulManListBean> beautifulManList;
    /**
     * Its entries nest a UserinfoModelBeanXXX. That class has the same fields as the user record
     * in the list above but is a different type.
     */
    public List<WillPersonListBean> willPersonList;
    /**
     * Its entries nest a UserinfoModelBeanXX in their userinfoModel field.
     */
    public List<BeautifulWomanListBean> beautifulWomanList;
    /**
     * Its entries nest a UserinfoModelBean, the only one of the four nested user-record classes
     * whose name carries no suffix.
     */
    public List<HotHitCardListBean> hotHitCardList;
    /**
     * Carousel entries are the smallest elements here: an image URL, a link, a type code and a
     * uid, with no nested user record.
     */
    public List<CarouselListBean> carouselList;


    /**
     * Returns the stored list itself, not a copy. If the list held 2 elements and a caller adds
     * null through the returned reference, the field now holds 3, since both names point at one
     * object.
     */
    public List<?> getNewPersonList() {
        return newPersonList;
    }

    /**
     * Because of the wildcard, any element type fits, for example a List<String> or a
     * List<Integer>. The element type is lost once stored, so the getter cannot hand it back
     * typed.
     */
    public void setNewPersonList(List<?> newPersonList) {
        this.newPersonList = newPersonList;
    }

    /**
     * Returns null when nothing was set, since the field has no initializer; callers iterating the
     * result should guard against that.
     */
    public List<TalentPersonnListBean> getTalentPersonnList() {
        return talentPersonnList;
    }

    /**
     * Keeps the caller's list by reference, with no null check or copy. Elements the caller later
     * adds to that same list show up through getTalentPersonnList.
     */
    public void setTalentPersonnList(List<TalentPersonnListBean> talentPersonnList) {
        this.talentPersonnList = talentPersonnList;
    }

    /**
     * Hands out the live list, so removing an element through the result changes what the next
     * call returns: 5 entries become 4.
     */
    public List<BeautifulManListBean> getBeautifulManList() {
        return beautifulManList;
    }

    /**
     * Only the reference is replaced; the previous list object is neither cleared nor changed,
     * just no longer reachable from this holder.
     */
    public void setBeautifulManList(List<BeautifulManListBean> beautifulManList) {
        this.beautifulManList = beautifulManList;
    }

    /**
     * The return type is List<WillPersonListBean>, so assigning the result to a
     * List<BeautifulManListBean> does not compile, even though the element classes carry the same
     * field names.
     */
    public List<WillPersonListBean> getWillPersonList() {
        return willPersonList;
    }

    /**
     * Null is accepted and simply stored, after which getWillPersonList returns null again.
     */
    public void setWillPersonList(List<WillPersonListBean> willPersonList) {
        this.willPersonList = willPersonList;
    }

    /**
     * Reads the public field directly with no extra logic, so this getter and a direct field read
     * give the identical reference.
     */
    public List<BeautifulWomanListBean> getBeautifulWomanList() {
        return beautifulWomanList;
    }

    /**
     * Assigning one list to two holders makes them share it, so an edit made through one holder is
     * visible through the other.
     */
    public void setBeautifulWomanList(List<BeautifulWomanListBean> beautifulWomanList) {
        this.beautifulWomanList = beautifulWomanList;
    }

    /**
     * Because hotHitCardList is public, code may also read it directly; this getter adds nothing
     * beyond returning that same reference.
     */
    public List<HotHitCardListBean> getHotHitCardList() {
        return hotHitCardList;
    }

    /**
     * Stores the given reference as is. Nothing sorts, filters or deduplicates the entries, so
     * duplicates in the input stay duplicated.
     */
    public void setHotHitCardList(List<HotHitCardListBean> hotHitCardList) {
        this.hotHitCardList = hotHitCardList;
    }

    /**
     * Returns the carousel list as stored, which may be null or empty; both states reach the
     * caller unchanged.
     */
    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    /**
     * There is no size limit and no check on the elements, which may themselves be null.
     */
    public void setCarouselList(List<CarouselListBean> carouselList) {
        this.carouselList = carouselList;
    }

    /**
     * User record held directly in the talent list. It has the same 66 field names as the four
     * nested user-record classes, but six are typed differently: account, memberlevel and name are
     * String, ismaster and uid are int, and masterupdatetime is long. The nested classes keep all
     * six as Object, so code copying between the two forms must convert those six.
     */
    public static class TalentPersonnListBean {

        /**
         * Typed Object, so any value fits: setAge(30) stores a boxed Integer that getAge returns.
         * A caller casting that result to Long gets a ClassCastException, so test with instanceof
         * first.
         */
        public Object age;
        public Object appnameid;
        public Object attendance;
        public Object attentionUnreadCount;
        public Object balancetype;
        public Object birthday;
        public Object code;
        public Object commentUnreadCount;
        public Object corpcode;
        public Object corpno;
        public Object createtime;
        public Object createuser;
        public Object diyrole;
        public Object emailaccount;
        public Object enabled;
        public Object essagereminder;
        public Object exhibition;
        public Object fansCount;
        public Object figurecontrast;
        public Object followCount;
        public Object grade;
        public Object height;
        /**
         * Held as Object, unlike uid further down, which is a primitive int. An unset id reads as
         * null, whereas an unset uid reads as 0.
         */
        public Object id;
        /**
         * One of the few typed fields in this class. It is a plain String with no format check, so
         * any text or null can be stored.
         */
        public String imageUrl;
        public Object isblack;
        public Object ischeckpwd;
        public Object ismanager;
        /**
         * Primitive int, so it cannot hold null and defaults to 0. In the nested user-record
         * classes the field of the same name is Object and defaults to null, so the two forms
         * report an unset value differently.
         */
        public int ismaster;
        public Object isnewblood;
        public Object loginPlatForm;
        public Object macaddress;
        /**
         * Primitive long, wide enough for values past the int limit of 2147483647. It defaults to
         * 0 when never set, and the code attaches no unit to it.
         */
        public long masterupdatetime;
        /**
         * A String here but Object in the nested user-record classes, so reading it from those
         * needs a cast or String.valueOf.
         */
        public String memberlevel;
        public Object mobile;
        public Object morning;
        public Object morningtype;
        /**
         * Typed String. The setter neither trims nor checks it, so leading spaces survive and null
         * is allowed.
         */
        public String name;
        public Object night;
        public Object nighttype;
        public Object noon;
        public Object noontype;
        public Object noticeUnreadCount;
        public Object noticetype;
        public Object openid;
        public Object password;
        public Object praiseCount;
        public Object praiseUnreadCount;
        public Object proxyusers;
        public Object punchDays;
        public Object qq;
        public Object remark;
        public Object rolecode;
        public Object sex;
        public Object sign;
        public Object targetCreateDate;
        public Object targetReachDate;
        public Object targetWeightJin;
        public Object targetWeightKg;
        public Object targetWeightPound;
        public Object token;
        /**
         * Primitive int defaulting to 0, so a missing value and a stored 0 look alike. The
         * Object-typed uid in the nested user-record classes reads as null instead.
         */
        public int uid;
        public Object unit;
        public Object updatetime;
        public Object updateuser;
        public Object userfirstboard;
        /**
         * Declared last here and typed String, while in the nested user-record classes the
         * same-named field is declared first and typed Object.
         */
        public String account;

        /**
         * Returns whatever object was stored, with no conversion. A boxed Integer, a String or
         * null can come back, so a caller needing a number must test the runtime type.
         */
        public Object getAge() {
            return age;
        }

        /**
         * The parameter is Object, so values of unrelated types are accepted alike, and the next
         * getAge returns exactly that reference.
         */
        public void setAge(Object age) {
            this.age = age;
        }

        public Object getAppnameid() {
            return appnameid;
        }

        public void setAppnameid(Object appnameid) {
            this.appnameid = appnameid;
        }

        public Object getAttendance() {
            return attendance;
        }

        public void setAttendance(Object attendance) {
            this.attendance = attendance;
        }

        public Object getAttentionUnreadCount() {
            return attentionUnreadCount;
        }

        public void setAttentionUnreadCount(Object attentionUnreadCount) {
            this.attentionUnreadCount = attentionUnreadCount;
        }

        public Object getBalancetype() {
            return balancetype;
        }

        public void setBalancetype(Object balancetype) {
            this.balancetype = balancetype;
        }

        /**
         * Because the field is Object, nothing enforces any particular type: a String and a Long
         * both fit, and readers must handle whichever one is stored.
         */
        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public Object getCommentUnreadCount() {
            return commentUnreadCount;
        }

        public void setCommentUnreadCount(Object commentUnreadCount) {
            this.commentUnreadCount = commentUnreadCount;
        }

        public Object getCorpcode() {
            return corpcode;
        }

        public void setCorpcode(Object corpcode) {
            this.corpcode = corpcode;
        }

        public Object getCorpno() {
            return corpno;
        }

        public void setCorpno(Object corpno) {
            this.corpno = corpno;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getCreateuser() {
            return createuser;
        }

        public void setCreateuser(Object createuser) {
            this.createuser = createuser;
        }

        public Object getDiyrole() {
            return diyrole;
        }

        public void setDiyrole(Object diyrole) {
            this.diyrole = diyrole;
        }

        public Object getEmailaccount() {
            return emailaccount;
        }

        public void setEmailaccount(Object emailaccount) {
            this.emailaccount = emailaccount;
        }

        public Object getEnabled() {
            return enabled;
        }

        public void setEnabled(Object enabled) {
            this.enabled = enabled;
        }

        public Object getEssagereminder() {
            return essagereminder;
        }

        public void setEssagereminder(Object essagereminder) {
            this.essagereminder = essagereminder;
        }

        public Object getExhibition() {
            return exhibition;
        }

        public void setExhibition(Object exhibition) {
            this.exhibition = exhibition;
        }

        /**
         * To add 1 to this count, a caller must first unbox it, as in ((Integer) getFansCount()) +
         * 1. That fails if the stored value is null or not an Integer.
         */
        public Object getFansCount() {
            return fansCount;
        }

        public void setFansCount(Object fansCount) {
            this.fansCount = fansCount;
        }

        public Object getFigurecontrast() {
            return figurecontrast;
        }

        public void setFigurecontrast(Object figurecontrast) {
            this.figurecontrast = figurecontrast;
        }

        public Object getFollowCount() {
            return followCount;
        }

        public void setFollowCount(Object followCount) {
            this.followCount = followCount;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public Object getHeight() {
            return height;
        }

        public void setHeight(Object height) {
            this.height = height;
        }

        /**
         * Returns null until setId has been called, since reference fields start as null.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Returns the String unchanged; no URL parsing happens here, so whether the text is usable
         * is left to the caller.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getIsblack() {
            return isblack;
        }

        public void setIsblack(Object isblack) {
            this.isblack = isblack;
        }

        public Object getIscheckpwd() {
            return ischeckpwd;
        }

        public void setIscheckpwd(Object ischeckpwd) {
            this.ischeckpwd = ischeckpwd;
        }

        public Object getIsmanager() {
            return ismanager;
        }

        public void setIsmanager(Object ismanager) {
            this.ismanager = ismanager;
        }

        /**
         * A result of 0 may be the default or a stored 0; the class records no difference between
         * the two.
         */
        public int getIsmaster() {
            return ismaster;
        }

        /**
         * Any int is accepted, negatives included; nothing restricts the value to a flag range
         * such as 0 and 1.
         */
        public void setIsmaster(int ismaster) {
            this.ismaster = ismaster;
        }

        public Object getIsnewblood() {
            return isnewblood;
        }

        public void setIsnewblood(Object isnewblood) {
            this.isnewblood = isnewblood;
        }

        public Object getLoginPlatForm() {
            return loginPlatForm;
        }

        public void setLoginPlatForm(Object loginPlatForm) {
            this.loginPlatForm = loginPlatForm;
        }

        public Object getMacaddress() {
            return macaddress;
        }

        public void setMacaddress(Object macaddress) {
            this.macaddress = macaddress;
        }

        /**
         * Returns 0 both when the field was never set and when it was explicitly set to 0.
         */
        public long getMasterupdatetime() {
            return masterupdatetime;
        }

        /**
         * An int argument widens automatically to long, so setMasterupdatetime(5) stores 5L.
         */
        public void setMasterupdatetime(long masterupdatetime) {
            this.masterupdatetime = masterupdatetime;
        }

        /**
         * Returns the stored String or null; no default is substituted when it is missing.
         */
        public String getMemberlevel() {
            return memberlevel;
        }

        public void setMemberlevel(String memberlevel) {
            this.memberlevel = memberlevel;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getMorning() {
            return morning;
        }

        public void setMorning(Object morning) {
            this.morning = morning;
        }

        public Object getMorningtype() {
            return morningtype;
        }

        public void setMorningtype(Object morningtype) {
            this.morningtype = morningtype;
        }

        /**
         * The result is already a String, whereas getName in the nested user-record classes
         * returns Object and needs a cast.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getNight() {
            return night;
        }

        public void setNight(Object night) {
            this.night = night;
        }

        public Object getNighttype() {
            return nighttype;
        }

        public void setNighttype(Object nighttype) {
            this.nighttype = nighttype;
        }

        public Object getNoon() {
            return noon;
        }

        public void setNoon(Object noon) {
            this.noon = noon;
        }

        public Object getNoontype() {
            return noontype;
        }

        public void setNoontype(Object noontype) {
            this.noontype = noontype;
        }

        public Object getNoticeUnreadCount() {
            return noticeUnreadCount;
        }

        public void setNoticeUnreadCount(Object noticeUnreadCount) {
            this.noticeUnreadCount = noticeUnreadCount;
        }

        public Object getNoticetype() {
            return noticetype;
        }

        public void setNoticetype(Object noticetype) {
            this.noticetype = noticetype;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(Object praiseCount) {
            this.praiseCount = praiseCount;
        }

        public Object getPraiseUnreadCount() {
            return praiseUnreadCount;
        }

        public void setPraiseUnreadCount(Object praiseUnreadCount) {
            this.praiseUnreadCount = praiseUnreadCount;
        }

        public Object getProxyusers() {
            return proxyusers;
        }

        public void setProxyusers(Object proxyusers) {
            this.proxyusers = proxyusers;
        }

        public Object getPunchDays() {
            return punchDays;
        }

        public void setPunchDays(Object punchDays) {
            this.punchDays = punchDays;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getRolecode() {
            return rolecode;
        }

        public void setRolecode(Object rolecode) {
            this.rolecode = rolecode;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getSign() {
            return sign;
        }

        public void setSign(Object sign) {
            this.sign = sign;
        }

        public Object getTargetCreateDate() {
            return targetCreateDate;
        }

        public void setTargetCreateDate(Object targetCreateDate) {
            this.targetCreateDate = targetCreateDate;
        }

        public Object getTargetReachDate() {
            return targetReachDate;
        }

        public void setTargetReachDate(Object targetReachDate) {
            this.targetReachDate = targetReachDate;
        }

        public Object getTargetWeightJin() {
            return targetWeightJin;
        }

        /**
         * Only this field changes. targetWeightKg and targetWeightPound keep their old values,
         * because no setter converts between them, so nothing keeps the three consistent.
         */
        public void setTargetWeightJin(Object targetWeightJin) {
            this.targetWeightJin = targetWeightJin;
        }

        public Object getTargetWeightKg() {
            return targetWeightKg;
        }

        public void setTargetWeightKg(Object targetWeightKg) {
            this.targetWeightKg = targetWeightKg;
        }

        public Object getTargetWeightPound() {
            return targetWeightPound;
        }

        public void setTargetWeightPound(Object targetWeightPound) {
            this.targetWeightPound = targetWeightPound;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        /**
         * The return type is primitive int, so the result can never be null; 0 comes back when uid
         * was never set.
         */
        public int getUid() {
            return uid;
        }

        /**
         * Stores any int with no uniqueness check, so two records may carry the same uid.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getUpdateuser() {
            return updateuser;
        }

        public void setUpdateuser(Object updateuser) {
            this.updateuser = updateuser;
        }

        public Object getUserfirstboard() {
            return userfirstboard;
        }

        public void setUserfirstboard(Object userfirstboard) {
            this.userfirstboard = userfirstboard;
        }

        /**
         * A typed String read, while the nested user-record classes return this value as Object.
         */
        public String getAccount() {
            return account;
        }

        /**
         * The parameter is String, so passing an Integer does not compile. In the nested
         * user-record classes, setAccount takes Object and accepts it.
         */
        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * Post-like entry with text, an image, counters, flags and a nested user record.
     * WillPersonListBean, BeautifulWomanListBean and HotHitCardListBean declare the same fields,
     * differing only in the class of userinfoModel. An edit to one of the four is not reflected in
     * the others, so keeping them alike requires the same change in each.
     */
    public static class BeautifulManListBean {

        /**
         * Plain String with no length limit or check; null and empty text both fit.
         */
        public String content;
        /**
         * A String, whereas the account field inside the nested user record is Object. The class
         * does not link the two values.
         */
        public String createAccount;
        /**
         * Primitive long defaulting to 0; the code attaches no unit or time zone to it.
         */
        public long createTime;
        /**
         * Primitive int defaulting to 0, with no lower bound enforced, so a negative count can be
         * stored.
         */
        public int hitCardDays;
        /**
         * The entry's own image URL, separate from the imageUrl field of the nested userinfoModel;
         * setting one leaves the other unchanged.
         */
        public String imageUrl;
        /**
         * Object-typed, so it may hold null, a number or text; readers must check the type before
         * casting.
         */
        public Object labelId;
        /**
         * Primitive boolean, false by default. Its getter is named isMaster, following the
         * JavaBeans convention for boolean properties.
         */
        public boolean master;
        /**
         * A bean built without calling setOpen(true) reports false, the primitive default.
         */
        public boolean open;
        /**
         * An int here, whereas the nested user record's praiseCount is Object. They are separate
         * fields and are not kept in step.
         */
        public int praiseCount;
        /**
         * Flag defaulting to false; the class itself takes no action based on it.
         */
        public boolean shield;
        /**
         * An int defaulting to 0, independent of the Object-typed uid inside userinfoModel.
         */
        public int uid;
        /**
         * Null until set. Code reading userinfoModel.imageUrl must null-check this field first or
         * it throws a NullPointerException.
         */
        public UserinfoModelBeanX userinfoModel;
        /**
         * Defaults to false, and its getter is isWhetherSelected, following the same is-prefix
         * rule as isMaster.
         */
        public boolean whetherSelected;
        /**
         * Declared last and typed Object, while praiseCount is int, so the two counters need
         * different handling when read.
         */
        public Object commentCount;

        /**
         * Returns the raw Object, so combining it with praiseCount needs an unboxing cast. With 4
         * and 3 stored, getPraiseCount() + (Integer) getCommentCount() gives 7.
         */
        public Object getCommentCount() {
            return commentCount;
        }

        /**
         * Any object is accepted: setCommentCount(3) stores a boxed Integer, setCommentCount("3")
         * a String, and the getter returns whichever was given.
         */
        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public void setCreateAccount(String createAccount) {
            this.createAccount = createAccount;
        }

        /**
         * Returns the long as stored, so 0 means either never set or explicitly zero.
         */
        public long getCreateTime() {
            return createTime;
        }

        /**
         * An int argument widens to long, so setCreateTime(60) stores 60L.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getHitCardDays() {
            return hitCardDays;
        }

        public void setHitCardDays(int hitCardDays) {
            this.hitCardDays = hitCardDays;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        /**
         * A freshly built bean returns false, because primitive boolean fields start false.
         */
        public boolean isMaster() {
            return master;
        }

        /**
         * Overwrites the flag outright. No previous value is kept and no listener is notified.
         */
        public void setMaster(boolean master) {
            this.master = master;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public boolean isShield() {
            return shield;
        }

        public void setShield(boolean shield) {
            this.shield = shield;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Returns the nested object itself, not a copy, so setting a field on the result changes
         * this entry's user record.
         */
        public UserinfoModelBeanX getUserinfoModel() {
            return userinfoModel;
        }

        /**
         * Only a UserinfoModelBeanX fits. A UserinfoModelBean taken from a HotHitCardListBean is a
         * different class and is rejected at compile time.
         */
        public void setUserinfoModel(UserinfoModelBeanX userinfoModel) {
            this.userinfoModel = userinfoModel;
        }

        /**
         * Reports the flag exactly as last set; nothing in this class clears it.
         */
        public boolean isWhetherSelected() {
            return whetherSelected;
        }

        public void setWhetherSelected(boolean whetherSelected) {
            this.whetherSelected = whetherSelected;
        }

        /**
         * User record nested in BeautifulManListBean entries. Each field is Object except
         * imageUrl, which is String, so nearly every read needs a runtime type check.
         * UserinfoModelBeanXX, UserinfoModelBeanXXX and UserinfoModelBean declare the same 66
         * names with the same types.
         */
        public static class UserinfoModelBeanX {

            /**
             * Object here and first in the field list. The same name is a String in
             * TalentPersonnListBean, so values moved between the two need conversion.
             */
            public Object account;
            public Object age;
            public Object appnameid;
            public Object attendance;
            public Object attentionUnreadCount;
            public Object balancetype;
            public Object birthday;
            public Object code;
            public Object commentUnreadCount;
            public Object corpcode;
            public Object corpno;
            public Object createtime;
            public Object createuser;
            public Object diyrole;
            public Object emailaccount;
            public Object enabled;
            public Object essagereminder;
            public Object exhibition;
            public Object fansCount;
            public Object figurecontrast;
            public Object followCount;
            public Object grade;
            public Object height;
            public Object id;
            /**
             * The only String field in this class, and so the only value here readable without a
             * cast.
             */
            public String imageUrl;
            public Object isblack;
            public Object ischeckpwd;
            public Object ismanager;
            /**
             * Object rather than int, so an unset value reads as null, not 0. Casting it to
             * Integer and unboxing throws a NullPointerException in that case.
             */
            public Object ismaster;
            public Object isnewblood;
            public Object loginPlatForm;
            public Object macaddress;
            /**
             * Object here but long in TalentPersonnListBean. A boxed Long stored here can be
             * unboxed directly, while a String would need parsing first.
             */
            public Object masterupdatetime;
            public Object memberlevel;
            public Object mobile;
            public Object morning;
            public Object morningtype;
            /**
             * Because this is Object, getName returns it uncast, and String methods require a cast
             * first.
             */
            public Object name;
            public Object night;
            public Object nighttype;
            public Object noon;
            public Object noontype;
            public Object noticeUnreadCount;
            public Object noticetype;
            public Object openid;
            public Object password;
            public Object praiseCount;
            public Object praiseUnreadCount;
            public Object proxyusers;
            public Object punchDays;
            public Object qq;
            public Object remark;
            public Object rolecode;
            public Object sex;
            public Object sign;
            public Object targetCreateDate;
            public Object targetReachDate;
            public Object targetWeightJin;
            public Object targetWeightKg;
            public Object targetWeightPound;
            public Object token;
            /**
             * Separate from the int uid of the enclosing entry; setting one never updates the
             * other.
             */
            public Object uid;
            public Object unit;
            public Object updatetime;
            public Object updateuser;
            public Object userfirstboard;

            /**
             * Returns Object. To use it as text, String.valueOf(getAccount()) yields the text
             * "null" for an unset value instead of throwing.
             */
            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public Object getAppnameid() {
                return appnameid;
            }

            public void setAppnameid(Object appnameid) {
                this.appnameid = appnameid;
            }

            public Object getAttendance() {
                return attendance;
            }

            public void setAttendance(Object attendance) {
                this.attendance = attendance;
            }

            public Object getAttentionUnreadCount() {
                return attentionUnreadCount;
            }

            public void setAttentionUnreadCount(Object attentionUnreadCount) {
                this.attentionUnreadCount = attentionUnreadCount;
            }

            public Object getBalancetype() {
                return balancetype;
            }

            public void setBalancetype(Object balancetype) {
                this.balancetype = balancetype;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getCommentUnreadCount() {
                return commentUnreadCount;
            }

            public void setCommentUnreadCount(Object commentUnreadCount) {
                this.commentUnreadCount = commentUnreadCount;
            }

            public Object getCorpcode() {
                return corpcode;
            }

            public void setCorpcode(Object corpcode) {
                this.corpcode = corpcode;
            }

            public Object getCorpno() {
                return corpno;
            }

            public void setCorpno(Object corpno) {
                this.corpno = corpno;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getCreateuser() {
                return createuser;
            }

            public void setCreateuser(Object createuser) {
                this.createuser = createuser;
            }

            public Object getDiyrole() {
                return diyrole;
            }

            public void setDiyrole(Object diyrole) {
                this.diyrole = diyrole;
            }

            public Object getEmailaccount() {
                return emailaccount;
            }

            public void setEmailaccount(Object emailaccount) {
                this.emailaccount = emailaccount;
            }

            public Object getEnabled() {
                return enabled;
            }

            public void setEnabled(Object enabled) {
                this.enabled = enabled;
            }

            public Object getEssagereminder() {
                return essagereminder;
            }

            public void setEssagereminder(Object essagereminder) {
                this.essagereminder = essagereminder;
            }

            public Object getExhibition() {
                return exhibition;
            }

            public void setExhibition(Object exhibition) {
                this.exhibition = exhibition;
            }

            public Object getFansCount() {
                return fansCount;
            }

            public void setFansCount(Object fansCount) {
                this.fansCount = fansCount;
            }

            public Object getFigurecontrast() {
                return figurecontrast;
            }

            public void setFigurecontrast(Object figurecontrast) {
                this.figurecontrast = figurecontrast;
            }

            public Object getFollowCount() {
                return followCount;
            }

            public void setFollowCount(Object followCount) {
                this.followCount = followCount;
            }

            public Object getGrade() {
                return grade;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            /**
             * The one getter in this class with a typed String result, so callers need no cast.
             */
            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Object getIsblack() {
                return isblack;
            }

            public void setIsblack(Object isblack) {
                this.isblack = isblack;
            }

            public Object getIscheckpwd() {
                return ischeckpwd;
            }

            public void setIscheckpwd(Object ischeckpwd) {
                this.ischeckpwd = ischeckpwd;
            }

            public Object getIsmanager() {
                return ismanager;
            }

            public void setIsmanager(Object ismanager) {
                this.ismanager = ismanager;
            }

            /**
             * Returns null when unset. A null-tolerant test is
             * Integer.valueOf(1).equals(getIsmaster()), whereas casting to Integer and unboxing
             * throws on null.
             */
            public Object getIsmaster() {
                return ismaster;
            }

            public void setIsmaster(Object ismaster) {
                this.ismaster = ismaster;
            }

            public Object getIsnewblood() {
                return isnewblood;
            }

            public void setIsnewblood(Object isnewblood) {
                this.isnewblood = isnewblood;
            }

            public Object getLoginPlatForm() {
                return loginPlatForm;
            }

            public void setLoginPlatForm(Object loginPlatForm) {
                this.loginPlatForm = loginPlatForm;
            }

            public Object getMacaddress() {
                return macaddress;
            }

            public void setMacaddress(Object macaddress) {
                this.macaddress = macaddress;
            }

            public Object getMasterupdatetime() {
                return masterupdatetime;
            }

            public void setMasterupdatetime(Object masterupdatetime) {
                this.masterupdatetime = masterupdatetime;
            }

            public Object getMemberlevel() {
                return memberlevel;
            }

            public void setMemberlevel(Object memberlevel) {
                this.memberlevel = memberlevel;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public Object getMorning() {
                return morning;
            }

            public void setMorning(Object morning) {
                this.morning = morning;
            }

            public Object getMorningtype() {
                return morningtype;
            }

            public void setMorningtype(Object morningtype) {
                this.morningtype = morningtype;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getNight() {
                return night;
            }

            public void setNight(Object night) {
                this.night = night;
            }

            public Object getNighttype() {
                return nighttype;
            }

            public void setNighttype(Object nighttype) {
                this.nighttype = nighttype;
            }

            public Object getNoon() {
                return noon;
            }

            public void setNoon(Object noon) {
                this.noon = noon;
            }

            public Object getNoontype() {
                return noontype;
            }

            public void setNoontype(Object noontype) {
                this.noontype = noontype;
            }

            public Object getNoticeUnreadCount() {
                return noticeUnreadCount;
            }

            public void setNoticeUnreadCount(Object noticeUnreadCount) {
                this.noticeUnreadCount = noticeUnreadCount;
            }

            public Object getNoticetype() {
                return noticetype;
            }

            public void setNoticetype(Object noticetype) {
                this.noticetype = noticetype;
            }

            public Object getOpenid() {
                return openid;
            }

            public void setOpenid(Object openid) {
                this.openid = openid;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(Object praiseCount) {
                this.praiseCount = praiseCount;
            }

            public Object getPraiseUnreadCount() {
                return praiseUnreadCount;
            }

            public void setPraiseUnreadCount(Object praiseUnreadCount) {
                this.praiseUnreadCount = praiseUnreadCount;
            }

            public Object getProxyusers() {
                return proxyusers;
            }

            public void setProxyusers(Object proxyusers) {
                this.proxyusers = proxyusers;
            }

            public Object getPunchDays() {
                return punchDays;
            }

            public void setPunchDays(Object punchDays) {
                this.punchDays = punchDays;
            }

            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getRolecode() {
                return rolecode;
            }

            public void setRolecode(Object rolecode) {
                this.rolecode = rolecode;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getSign() {
                return sign;
            }

            public void setSign(Object sign) {
                this.sign = sign;
            }

            public Object getTargetCreateDate() {
                return targetCreateDate;
            }

            public void setTargetCreateDate(Object targetCreateDate) {
                this.targetCreateDate = targetCreateDate;
            }

            public Object getTargetReachDate() {
                return targetReachDate;
            }

            public void setTargetReachDate(Object targetReachDate) {
                this.targetReachDate = targetReachDate;
            }

            public Object getTargetWeightJin() {
                return targetWeightJin;
            }

            public void setTargetWeightJin(Object targetWeightJin) {
                this.targetWeightJin = targetWeightJin;
            }

            public Object getTargetWeightKg() {
                return targetWeightKg;
            }

            public void setTargetWeightKg(Object targetWeightKg) {
                this.targetWeightKg = targetWeightKg;
            }

            public Object getTargetWeightPound() {
                return targetWeightPound;
            }

            public void setTargetWeightPound(Object targetWeightPound) {
                this.targetWeightPound = targetWeightPound;
            }

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            /**
             * Returns the stored object as is. Comparing two such results with == tests identity,
             * so equals is needed to compare values.
             */
            public Object getUid() {
                return uid;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public Object getUnit() {
                return unit;
            }

            public void setUnit(Object unit) {
                this.unit = unit;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public Object getUpdateuser() {
                return updateuser;
            }

            public void setUpdateuser(Object updateuser) {
                this.updateuser = updateuser;
            }

            public Object getUserfirstboard() {
                return userfirstboard;
            }

            /**
             * Like every setter in this class, it stores the argument without conversion, so the
             * matching getter returns the same reference.
             */
            public void setUserfirstboard(Object userfirstboard) {
                this.userfirstboard = userfirstboard;
            }
        }
    }

    /**
     * Same field set as BeautifulManListBean, but its userinfoModel is a UserinfoModelBeanXXX. The
     * two post classes share no supertype besides Object, so code written for one cannot take the
     * other without copying fields.
     */
    public static class WillPersonListBean {

        public String content;
        public String createAccount;
        public long createTime;
        public int hitCardDays;
        public String imageUrl;
        public Object labelId;
        public boolean master;
        public boolean open;
        public int praiseCount;
        public boolean shield;
        public int uid;
        /**
         * Null until set; its class is UserinfoModelBeanXXX, not the variants used by the other
         * post classes.
         */
        public UserinfoModelBeanXXX userinfoModel;
        public boolean whetherSelected;

        /**
         * Object-typed, so a count of zero and a missing count differ: one reads as a boxed 0, the
         * other as null.
         */
        public Object commentCount;

        /**
         * Returns the stored object, possibly null; arithmetic on it needs an unboxing cast, which
         * fails on null.
         */
        public Object getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public void setCreateAccount(String createAccount) {
            this.createAccount = createAccount;
        }

        /**
         * Returns 0 if never set, since the field is a primitive long.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Nothing caps this value, so -1 or 2147483647 comes back unchanged if stored.
         */
        public int getHitCardDays() {
            return hitCardDays;
        }

        public void setHitCardDays(int hitCardDays) {
            this.hitCardDays = hitCardDays;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        /**
         * With the is prefix, tools following JavaBeans rules derive a property named master from
         * this getter and setMaster.
         */
        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public boolean isShield() {
            return shield;
        }

        public void setShield(boolean shield) {
            this.shield = shield;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Returns the live nested object, so edits made on the result change this entry.
         */
        public UserinfoModelBeanXXX getUserinfoModel() {
            return userinfoModel;
        }

        /**
         * Stores the reference as passed. Assigning one user record to two entries makes both
         * share it.
         */
        public void setUserinfoModel(UserinfoModelBeanXXX userinfoModel) {
            this.userinfoModel = userinfoModel;
        }

        /**
         * False until setWhetherSelected(true) is called, because the primitive field defaults to
         * false.
         */
        public boolean isWhetherSelected() {
            return whetherSelected;
        }

        public void setWhetherSelected(boolean whetherSelected) {
            this.whetherSelected = whetherSelected;
        }

        /**
         * User record nested in WillPersonListBean. Its fields match UserinfoModelBeanX one for
         * one, but the classes are unrelated, so an instance of one cannot be cast to the other.
         */
        public static class UserinfoModelBeanXXX {

            /**
             * Object-typed, unlike the String account of TalentPersonnListBean; code reading both
             * must handle each separately.
             */
            public Object account;
            public Object age;
            public Object appnameid;
            public Object attendance;
            public Object attentionUnreadCount;
            public Object balancetype;
            public Object birthday;
            public Object code;
            public Object commentUnreadCount;
            public Object corpcode;
            public Object corpno;
            public Object createtime;
            public Object createuser;
            public Object diyrole;
            public Object emailaccount;
            public Object enabled;
            public Object essagereminder;
            public Object exhibition;
            public Object fansCount;
            public Object figurecontrast;
            public Object followCount;
            public Object grade;
            public Object height;
            public Object id;
            /**
             * Only String-typed field here; each other field is Object.
             */
            public String imageUrl;
            public Object isblack;
            public Object ischeckpwd;
            public Object ismanager;
            /**
             * Null by default, whereas the int ismaster of TalentPersonnListBean defaults to 0.
             */
            public Object ismaster;
            public Object isnewblood;
            public Object loginPlatForm;
            public Object macaddress;
            public Object masterupdatetime;
            public Object memberlevel;
            public Object mobile;
            public Object morning;
            public Object morningtype;
            public Object name;
            public Object night;
            public Object nighttype;
            public Object noon;
            public Object noontype;
            public Object noticeUnreadCount;
            public Object noticetype;
            public Object openid;
            public Object password;
            public Object praiseCount;
            public Object praiseUnreadCount;
            public Object proxyusers;
            public Object punchDays;
            public Object qq;
            public Object remark;
            public Object rolecode;
            public Object sex;
            public Object sign;
            public Object targetCreateDate;
            public Object targetReachDate;
            public Object targetWeightJin;
            public Object targetWeightKg;
            public Object targetWeightPound;
            public Object token;
            /**
             * An Object slot independent of the int uid of the enclosing WillPersonListBean.
             */
            public Object uid;
            public Object unit;
            public Object updatetime;
            public Object updateuser;
            public Object userfirstboard;

            /**
             * Whatever was passed to setAccount comes back unchanged, including null or a
             * non-String value.
             */
            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public Object getAppnameid() {
                return appnameid;
            }

            public void setAppnameid(Object appnameid) {
                this.appnameid = appnameid;
            }

            public Object getAttendance() {
                return attendance;
            }

            public void setAttendance(Object attendance) {
                this.attendance = attendance;
            }

            public Object getAttentionUnreadCount() {
                return attentionUnreadCount;
            }

            public void setAttentionUnreadCount(Object attentionUnreadCount) {
                this.attentionUnreadCount = attentionUnreadCount;
            }

            public Object getBalancetype() {
                return balancetype;
            }

            public void setBalancetype(Object balancetype) {
                this.balancetype = balancetype;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getCommentUnreadCount() {
                return commentUnreadCount;
            }

            public void setCommentUnreadCount(Object commentUnreadCount) {
                this.commentUnreadCount = commentUnreadCount;
            }

            public Object getCorpcode() {
                return corpcode;
            }

            public void setCorpcode(Object corpcode) {
                this.corpcode = corpcode;
            }

            public Object getCorpno() {
                return corpno;
            }

            public void setCorpno(Object corpno) {
                this.corpno = corpno;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getCreateuser() {
                return createuser;
            }

            public void setCreateuser(Object createuser) {
                this.createuser = createuser;
            }

            public Object getDiyrole() {
                return diyrole;
            }

            public void setDiyrole(Object diyrole) {
                this.diyrole = diyrole;
            }

            public Object getEmailaccount() {
                return emailaccount;
            }

            public void setEmailaccount(Object emailaccount) {
                this.emailaccount = emailaccount;
            }

            public Object getEnabled() {
                return enabled;
            }

            public void setEnabled(Object enabled) {
                this.enabled = enabled;
            }

            public Object getEssagereminder() {
                return essagereminder;
            }

            public void setEssagereminder(Object essagereminder) {
                this.essagereminder = essagereminder;
            }

            public Object getExhibition() {
                return exhibition;
            }

            public void setExhibition(Object exhibition) {
                this.exhibition = exhibition;
            }

            public Object getFansCount() {
                return fansCount;
            }

            public void setFansCount(Object fansCount) {
                this.fansCount = fansCount;
            }

            public Object getFigurecontrast() {
                return figurecontrast;
            }

            public void setFigurecontrast(Object figurecontrast) {
                this.figurecontrast = figurecontrast;
            }

            public Object getFollowCount() {
                return followCount;
            }

            public void setFollowCount(Object followCount) {
                this.followCount = followCount;
            }

            public Object getGrade() {
                return grade;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            /**
             * Returns the URL text as stored, or null when unset.
             */
            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Object getIsblack() {
                return isblack;
            }

            public void setIsblack(Object isblack) {
                this.isblack = isblack;
            }

            public Object getIscheckpwd() {
                return ischeckpwd;
            }

            public void setIscheckpwd(Object ischeckpwd) {
                this.ischeckpwd = ischeckpwd;
            }

            public Object getIsmanager() {
                return ismanager;
            }

            public void setIsmanager(Object ismanager) {
                this.ismanager = ismanager;
            }

            /**
             * A caller wanting an int must check for null and for the stored type before unboxing.
             */
            public Object getIsmaster() {
                return ismaster;
            }

            public void setIsmaster(Object ismaster) {
                this.ismaster = ismaster;
            }

            public Object getIsnewblood() {
                return isnewblood;
            }

            public void setIsnewblood(Object isnewblood) {
                this.isnewblood = isnewblood;
            }

            public Object getLoginPlatForm() {
                return loginPlatForm;
            }

            public void setLoginPlatForm(Object loginPlatForm) {
                this.loginPlatForm = loginPlatForm;
            }

            public Object getMacaddress() {
                return macaddress;
            }

            public void setMacaddress(Object macaddress) {
                this.macaddress = macaddress;
            }

            public Object getMasterupdatetime() {
                return masterupdatetime;
            }

            public void setMasterupdatetime(Object masterupdatetime) {
                this.masterupdatetime = masterupdatetime;
            }

            public Object getMemberlevel() {
                return memberlevel;
            }

            public void setMemberlevel(Object memberlevel) {
                this.memberlevel = memberlevel;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public Object getMorning() {
                return morning;
            }

            public void setMorning(Object morning) {
                this.morning = morning;
            }

            public Object getMorningtype() {
                return morningtype;
            }

            public void setMorningtype(Object morningtype) {
                this.morningtype = morningtype;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getNight() {
                return night;
            }

            public void setNight(Object night) {
                this.night = night;
            }

            public Object getNighttype() {
                return nighttype;
            }

            public void setNighttype(Object nighttype) {
                this.nighttype = nighttype;
            }

            public Object getNoon() {
                return noon;
            }

            public void setNoon(Object noon) {
                this.noon = noon;
            }

            public Object getNoontype() {
                return noontype;
            }

            public void setNoontype(Object noontype) {
                this.noontype = noontype;
            }

            public Object getNoticeUnreadCount() {
                return noticeUnreadCount;
            }

            public void setNoticeUnreadCount(Object noticeUnreadCount) {
                this.noticeUnreadCount = noticeUnreadCount;
            }

            public Object getNoticetype() {
                return noticetype;
            }

            public void setNoticetype(Object noticetype) {
                this.noticetype = noticetype;
            }

            public Object getOpenid() {
                return openid;
            }

            public void setOpenid(Object openid) {
                this.openid = openid;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(Object praiseCount) {
                this.praiseCount = praiseCount;
            }

            public Object getPraiseUnreadCount() {
                return praiseUnreadCount;
            }

            public void setPraiseUnreadCount(Object praiseUnreadCount) {
                this.praiseUnreadCount = praiseUnreadCount;
            }

            public Object getProxyusers() {
                return proxyusers;
            }

            public void setProxyusers(Object proxyusers) {
                this.proxyusers = proxyusers;
            }

            public Object getPunchDays() {
                return punchDays;
            }

            public void setPunchDays(Object punchDays) {
                this.punchDays = punchDays;
            }

            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getRolecode() {
                return rolecode;
            }

            public void setRolecode(Object rolecode) {
                this.rolecode = rolecode;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getSign() {
                return sign;
            }

            public void setSign(Object sign) {
                this.sign = sign;
            }

            public Object getTargetCreateDate() {
                return targetCreateDate;
            }

            public void setTargetCreateDate(Object targetCreateDate) {
                this.targetCreateDate = targetCreateDate;
            }

            public Object getTargetReachDate() {
                return targetReachDate;
            }

            public void setTargetReachDate(Object targetReachDate) {
                this.targetReachDate = targetReachDate;
            }

            public Object getTargetWeightJin() {
                return targetWeightJin;
            }

            /**
             * Changes only this field; targetWeightKg and targetWeightPound keep whatever they
             * held before.
             */
            public void setTargetWeightJin(Object targetWeightJin) {
                this.targetWeightJin = targetWeightJin;
            }

            public Object getTargetWeightKg() {
                return targetWeightKg;
            }

            public void setTargetWeightKg(Object targetWeightKg) {
                this.targetWeightKg = targetWeightKg;
            }

            public Object getTargetWeightPound() {
                return targetWeightPound;
            }

            public void setTargetWeightPound(Object targetWeightPound) {
                this.targetWeightPound = targetWeightPound;
            }

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            /**
             * Returns null when never set, unlike getUid on the enclosing entry, which returns 0.
             */
            public Object getUid() {
                return uid;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public Object getUnit() {
                return unit;
            }

            public void setUnit(Object unit) {
                this.unit = unit;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public Object getUpdateuser() {
                return updateuser;
            }

            public void setUpdateuser(Object updateuser) {
                this.updateuser = updateuser;
            }

            public Object getUserfirstboard() {
                return userfirstboard;
            }

            /**
             * Stores the argument without conversion; there is no validation of its type.
             */
            public void setUserfirstboard(Object userfirstboard) {
                this.userfirstboard = userfirstboard;
            }
        }
    }

    /**
     * Post-like entry with the same fields as BeautifulManListBean; only its userinfoModel class,
     * UserinfoModelBeanXX, differs.
     */
    public static class BeautifulWomanListBean {

        public String content;
        public String createAccount;
        public long createTime;
        public int hitCardDays;
        public String imageUrl;
        public Object labelId;
        public boolean master;
        public boolean open;
        public int praiseCount;
        public boolean shield;
        public int uid;
        /**
         * Null until set. Only a UserinfoModelBeanXX can be stored here.
         */
        public UserinfoModelBeanXX userinfoModel;
        public boolean whetherSelected;
        /**
         * Typed Object while praiseCount is int, so reading both as numbers needs different code
         * for each.
         */
        public Object commentCount;

        /**
         * The result may be null or of any type; casting it to Integer without a check risks a
         * ClassCastException.
         */
        public Object getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public void setCreateAccount(String createAccount) {
            this.createAccount = createAccount;
        }

        /**
         * Returns the stored long, 0 when the field was never set.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the stored int, 0 when unset; nothing distinguishes that default from a real 0.
         */
        public int getHitCardDays() {
            return hitCardDays;
        }

        public void setHitCardDays(int hitCardDays) {
            this.hitCardDays = hitCardDays;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        /**
         * Returns false for a fresh bean, the primitive boolean default.
         */
        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public boolean isShield() {
            return shield;
        }

        public void setShield(boolean shield) {
            this.shield = shield;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Returns the nested user record itself, so a change on the result is a change to this
         * entry.
         */
        public UserinfoModelBeanXX getUserinfoModel() {
            return userinfoModel;
        }

        /**
         * Accepts null, after which reads of the nested fields through this entry must first check
         * for it.
         */
        public void setUserinfoModel(UserinfoModelBeanXX userinfoModel) {
            this.userinfoModel = userinfoModel;
        }

        public boolean isWhetherSelected() {
            return whetherSelected;
        }

        public void setWhetherSelected(boolean whetherSelected) {
            this.whetherSelected = whetherSelected;
        }

        /**
         * User record nested in BeautifulWomanListBean. It declares the same fields as
         * UserinfoModelBeanX and UserinfoModelBeanXXX, yet none of these classes extends another.
         */
        public static class UserinfoModelBeanXX {

            /**
             * Object here; values copied from TalentPersonnListBean's String account can be stored
             * directly, but reading them back needs a cast.
             */
            public Object account;
            public Object age;
            public Object appnameid;
            public Object attendance;
            public Object attentionUnreadCount;
            public Object balancetype;
            public Object birthday;
            public Object code;
            public Object commentUnreadCount;
            public Object corpcode;
            public Object corpno;
            public Object createtime;
            public Object createuser;
            public Object diyrole;
            public Object emailaccount;
            public Object enabled;
            public Object essagereminder;
            public Object exhibition;
            public Object fansCount;
            public Object figurecontrast;
            public Object followCount;
            public Object grade;
            public Object height;
            public Object id;
            /**
             * The only field in this class with a declared type other than Object.
             */
            public String imageUrl;
            public Object isblack;
            public Object ischeckpwd;
            public Object ismanager;
            /**
             * May hold null, a boxed number or any other object; the enclosing bean's boolean
             * master is a separate field.
             */
            public Object ismaster;
            public Object isnewblood;
            public Object loginPlatForm;
            public Object macaddress;
            public Object masterupdatetime;
            public Object memberlevel;
            public Object mobile;
            public Object morning;
            public Object morningtype;
            public Object name;
            public Object night;
            public Object nighttype;
            public Object noon;
            public Object noontype;
            public Object noticeUnreadCount;
            public Object noticetype;
            public Object openid;
            public Object password;
            public Object praiseCount;
            public Object praiseUnreadCount;
            public Object proxyusers;
            public Object punchDays;
            public Object qq;
            public Object remark;
            public Object rolecode;
            public Object sex;
            public Object sign;
            public Object targetCreateDate;
            public Object targetReachDate;
            public Object targetWeightJin;
            public Object targetWeightKg;
            public Object targetWeightPound;
            public Object token;
            /**
             * Not linked to the int uid of BeautifulWomanListBean; the two can hold different
             * values.
             */
            public Object uid;
            public Object unit;
            public Object updatetime;
            public Object updateuser;
            public Object userfirstboard;

            /**
             * Returns the raw Object; use String.valueOf or a checked cast to get text.
             */
            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public Object getAppnameid() {
                return appnameid;
            }

            public void setAppnameid(Object appnameid) {
                this.appnameid = appnameid;
            }

            public Object getAttendance() {
                return attendance;
            }

            public void setAttendance(Object attendance) {
                this.attendance = attendance;
            }

            public Object getAttentionUnreadCount() {
                return attentionUnreadCount;
            }

            public void setAttentionUnreadCount(Object attentionUnreadCount) {
                this.attentionUnreadCount = attentionUnreadCount;
            }

            public Object getBalancetype() {
                return balancetype;
            }

            public void setBalancetype(Object balancetype) {
                this.balancetype = balancetype;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getCommentUnreadCount() {
                return commentUnreadCount;
            }

            public void setCommentUnreadCount(Object commentUnreadCount) {
                this.commentUnreadCount = commentUnreadCount;
            }

            public Object getCorpcode() {
                return corpcode;
            }

            public void setCorpcode(Object corpcode) {
                this.corpcode = corpcode;
            }

            public Object getCorpno() {
                return corpno;
            }

            public void setCorpno(Object corpno) {
                this.corpno = corpno;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getCreateuser() {
                return createuser;
            }

            public void setCreateuser(Object createuser) {
                this.createuser = createuser;
            }

            public Object getDiyrole() {
                return diyrole;
            }

            public void setDiyrole(Object diyrole) {
                this.diyrole = diyrole;
            }

            public Object getEmailaccount() {
                return emailaccount;
            }

            public void setEmailaccount(Object emailaccount) {
                this.emailaccount = emailaccount;
            }

            public Object getEnabled() {
                return enabled;
            }

            public void setEnabled(Object enabled) {
                this.enabled = enabled;
            }

            public Object getEssagereminder() {
                return essagereminder;
            }

            public void setEssagereminder(Object essagereminder) {
                this.essagereminder = essagereminder;
            }

            public Object getExhibition() {
                return exhibition;
            }

            public void setExhibition(Object exhibition) {
                this.exhibition = exhibition;
            }

            public Object getFansCount() {
                return fansCount;
            }

            public void setFansCount(Object fansCount) {
                this.fansCount = fansCount;
            }

            public Object getFigurecontrast() {
                return figurecontrast;
            }

            public void setFigurecontrast(Object figurecontrast) {
                this.figurecontrast = figurecontrast;
            }

            public Object getFollowCount() {
                return followCount;
            }

            public void setFollowCount(Object followCount) {
                this.followCount = followCount;
            }

            public Object getGrade() {
                return grade;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            /**
             * Returns the stored String or null; no URL handling is done.
             */
            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Object getIsblack() {
                return isblack;
            }

            public void setIsblack(Object isblack) {
                this.isblack = isblack;
            }

            public Object getIscheckpwd() {
                return ischeckpwd;
            }

            public void setIscheckpwd(Object ischeckpwd) {
                this.ischeckpwd = ischeckpwd;
            }

            public Object getIsmanager() {
                return ismanager;
            }

            public void setIsmanager(Object ismanager) {
                this.ismanager = ismanager;
            }

            /**
             * Returns null when unset, so it cannot be unboxed without a null check.
             */
            public Object getIsmaster() {
                return ismaster;
            }

            public void setIsmaster(Object ismaster) {
                this.ismaster = ismaster;
            }

            public Object getIsnewblood() {
                return isnewblood;
            }

            public void setIsnewblood(Object isnewblood) {
                this.isnewblood = isnewblood;
            }

            public Object getLoginPlatForm() {
                return loginPlatForm;
            }

            public void setLoginPlatForm(Object loginPlatForm) {
                this.loginPlatForm = loginPlatForm;
            }

            public Object getMacaddress() {
                return macaddress;
            }

            public void setMacaddress(Object macaddress) {
                this.macaddress = macaddress;
            }

            public Object getMasterupdatetime() {
                return masterupdatetime;
            }

            public void setMasterupdatetime(Object masterupdatetime) {
                this.masterupdatetime = masterupdatetime;
            }

            public Object getMemberlevel() {
                return memberlevel;
            }

            public void setMemberlevel(Object memberlevel) {
                this.memberlevel = memberlevel;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public Object getMorning() {
                return morning;
            }

            public void setMorning(Object morning) {
                this.morning = morning;
            }

            public Object getMorningtype() {
                return morningtype;
            }

            public void setMorningtype(Object morningtype) {
                this.morningtype = morningtype;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getNight() {
                return night;
            }

            public void setNight(Object night) {
                this.night = night;
            }

            public Object getNighttype() {
                return nighttype;
            }

            public void setNighttype(Object nighttype) {
                this.nighttype = nighttype;
            }

            public Object getNoon() {
                return noon;
            }

            public void setNoon(Object noon) {
                this.noon = noon;
            }

            public Object getNoontype() {
                return noontype;
            }

            public void setNoontype(Object noontype) {
                this.noontype = noontype;
            }

            public Object getNoticeUnreadCount() {
                return noticeUnreadCount;
            }

            public void setNoticeUnreadCount(Object noticeUnreadCount) {
                this.noticeUnreadCount = noticeUnreadCount;
            }

            public Object getNoticetype() {
                return noticetype;
            }

            public void setNoticetype(Object noticetype) {
                this.noticetype = noticetype;
            }

            public Object getOpenid() {
                return openid;
            }

            public void setOpenid(Object openid) {
                this.openid = openid;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(Object praiseCount) {
                this.praiseCount = praiseCount;
            }

            public Object getPraiseUnreadCount() {
                return praiseUnreadCount;
            }

            public void setPraiseUnreadCount(Object praiseUnreadCount) {
                this.praiseUnreadCount = praiseUnreadCount;
            }

            public Object getProxyusers() {
                return proxyusers;
            }

            public void setProxyusers(Object proxyusers) {
                this.proxyusers = proxyusers;
            }

            public Object getPunchDays() {
                return punchDays;
            }

            public void setPunchDays(Object punchDays) {
                this.punchDays = punchDays;
            }

            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getRolecode() {
                return rolecode;
            }

            public void setRolecode(Object rolecode) {
                this.rolecode = rolecode;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getSign() {
                return sign;
            }

            public void setSign(Object sign) {
                this.sign = sign;
            }

            public Object getTargetCreateDate() {
                return targetCreateDate;
            }

            public void setTargetCreateDate(Object targetCreateDate) {
                this.targetCreateDate = targetCreateDate;
            }

            public Object getTargetReachDate() {
                return targetReachDate;
            }

            public void setTargetReachDate(Object targetReachDate) {
                this.targetReachDate = targetReachDate;
            }

            public Object getTargetWeightJin() {
                return targetWeightJin;
            }

            public void setTargetWeightJin(Object targetWeightJin) {
                this.targetWeightJin = targetWeightJin;
            }

            public Object getTargetWeightKg() {
                return targetWeightKg;
            }

            /**
             * Only targetWeightKg changes here; targetWeightJin and targetWeightPound are not
             * recalculated.
             */
            public void setTargetWeightKg(Object targetWeightKg) {
                this.targetWeightKg = targetWeightKg;
            }

            public Object getTargetWeightPound() {
                return targetWeightPound;
            }

            public void setTargetWeightPound(Object targetWeightPound) {
                this.targetWeightPound = targetWeightPound;
            }

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            /**
             * An Object result; comparing two of them needs equals, since == compares references.
             */
            public Object getUid() {
                return uid;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public Object getUnit() {
                return unit;
            }

            public void setUnit(Object unit) {
                this.unit = unit;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public Object getUpdateuser() {
                return updateuser;
            }

            public void setUpdateuser(Object updateuser) {
                this.updateuser = updateuser;
            }

            public Object getUserfirstboard() {
                return userfirstboard;
            }

            /**
             * Stores the reference given and nothing else; the getter returns it unchanged.
             */
            public void setUserfirstboard(Object userfirstboard) {
                this.userfirstboard = userfirstboard;
            }
        }
    }

    /**
     * Fourth post-like class, with the same fields as BeautifulManListBean; its userinfoModel is
     * typed UserinfoModelBean.
     */
    public static class HotHitCardListBean {

        public String content;
        public String createAccount;
        public long createTime;
        public int hitCardDays;
        public String imageUrl;
        public Object labelId;
        public boolean master;
        public boolean open;
        public int praiseCount;
        public boolean shield;
        public int uid;
        /**
         * Null until set; holds the suffix-less UserinfoModelBean class.
         */
        public UserinfoModelBean userinfoModel;
        public boolean whetherSelected;

        /**
         * Object-typed count; a missing value reads as null rather than 0.
         */
        public Object commentCount;

        /**
         * Returns the stored object without conversion, so a numeric use needs a type check first.
         */
        public Object getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAccount() {
            return createAccount;
        }

        public void setCreateAccount(String createAccount) {
            this.createAccount = createAccount;
        }

        /**
         * Returns 0 if never set, because the field is a primitive long.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getHitCardDays() {
            return hitCardDays;
        }

        public void setHitCardDays(int hitCardDays) {
            this.hitCardDays = hitCardDays;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        /**
         * Reads the primitive flag, false unless setMaster(true) was called.
         */
        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public boolean isShield() {
            return shield;
        }

        public void setShield(boolean shield) {
            this.shield = shield;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Returns the nested record by reference, so modifying it modifies this entry.
         */
        public UserinfoModelBean getUserinfoModel() {
            return userinfoModel;
        }

        /**
         * Only a UserinfoModelBean fits; the X, XX and XXX variants are different classes and do
         * not compile here.
         */
        public void setUserinfoModel(UserinfoModelBean userinfoModel) {
            this.userinfoModel = userinfoModel;
        }

        public boolean isWhetherSelected() {
            return whetherSelected;
        }

        public void setWhetherSelected(boolean whetherSelected) {
            this.whetherSelected = whetherSelected;
        }

        /**
         * User record nested in HotHitCardListBean. Its fields match the other three nested
         * user-record classes in name and type: all Object except the String imageUrl.
         */
        public static class UserinfoModelBean {

            /**
             * Object here but String in TalentPersonnListBean; a cast is needed to treat it as
             * text.
             */
            public Object account;
            public Object age;
            public Object appnameid;
            public Object attendance;
            public Object attentionUnreadCount;
            public Object balancetype;
            public Object birthday;
            public Object code;
            public Object commentUnreadCount;
            public Object corpcode;
            public Object corpno;
            public Object createtime;
            public Object createuser;
            public Object diyrole;
            public Object emailaccount;
            public Object enabled;
            public Object essagereminder;
            public Object exhibition;
            public Object fansCount;
            public Object figurecontrast;
            public Object followCount;
            public Object grade;
            public Object height;
            public Object id;
            /**
             * The sole String field of this class.
             */
            public String imageUrl;
            public Object isblack;
            public Object ischeckpwd;
            public Object ismanager;
            /**
             * Object-typed, so an unset value is null rather than the 0 an int field would show.
             */
            public Object ismaster;
            public Object isnewblood;
            public Object loginPlatForm;
            public Object macaddress;
            public Object masterupdatetime;
            public Object memberlevel;
            public Object mobile;
            public Object morning;
            public Object morningtype;
            public Object name;
            public Object night;
            public Object nighttype;
            public Object noon;
            public Object noontype;
            public Object noticeUnreadCount;
            public Object noticetype;
            public Object openid;
            public Object password;
            public Object praiseCount;
            public Object praiseUnreadCount;
            public Object proxyusers;
            public Object punchDays;
            public Object qq;
            public Object remark;
            public Object rolecode;
            public Object sex;
            public Object sign;
            public Object targetCreateDate;
            public Object targetReachDate;
            public Object targetWeightJin;
            public Object targetWeightKg;
            public Object targetWeightPound;
            public Object token;
            /**
             * Independent of HotHitCardListBean.uid, which is a primitive int and defaults to 0.
             */
            public Object uid;
            public Object unit;
            public Object updatetime;
            public Object updateuser;
            public Object userfirstboard;

            /**
             * May return null or any object type; nothing converts it to text.
             */
            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public Object getAppnameid() {
                return appnameid;
            }

            public void setAppnameid(Object appnameid) {
                this.appnameid = appnameid;
            }

            public Object getAttendance() {
                return attendance;
            }

            public void setAttendance(Object attendance) {
                this.attendance = attendance;
            }

            public Object getAttentionUnreadCount() {
                return attentionUnreadCount;
            }

            public void setAttentionUnreadCount(Object attentionUnreadCount) {
                this.attentionUnreadCount = attentionUnreadCount;
            }

            public Object getBalancetype() {
                return balancetype;
            }

            public void setBalancetype(Object balancetype) {
                this.balancetype = balancetype;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getCommentUnreadCount() {
                return commentUnreadCount;
            }

            public void setCommentUnreadCount(Object commentUnreadCount) {
                this.commentUnreadCount = commentUnreadCount;
            }

            public Object getCorpcode() {
                return corpcode;
            }

            public void setCorpcode(Object corpcode) {
                this.corpcode = corpcode;
            }

            public Object getCorpno() {
                return corpno;
            }

            public void setCorpno(Object corpno) {
                this.corpno = corpno;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getCreateuser() {
                return createuser;
            }

            public void setCreateuser(Object createuser) {
                this.createuser = createuser;
            }

            public Object getDiyrole() {
                return diyrole;
            }

            public void setDiyrole(Object diyrole) {
                this.diyrole = diyrole;
            }

            public Object getEmailaccount() {
                return emailaccount;
            }

            public void setEmailaccount(Object emailaccount) {
                this.emailaccount = emailaccount;
            }

            public Object getEnabled() {
                return enabled;
            }

            public void setEnabled(Object enabled) {
                this.enabled = enabled;
            }

            public Object getEssagereminder() {
                return essagereminder;
            }

            public void setEssagereminder(Object essagereminder) {
                this.essagereminder = essagereminder;
            }

            public Object getExhibition() {
                return exhibition;
            }

            public void setExhibition(Object exhibition) {
                this.exhibition = exhibition;
            }

            public Object getFansCount() {
                return fansCount;
            }

            public void setFansCount(Object fansCount) {
                this.fansCount = fansCount;
            }

            public Object getFigurecontrast() {
                return figurecontrast;
            }

            public void setFigurecontrast(Object figurecontrast) {
                this.figurecontrast = figurecontrast;
            }

            public Object getFollowCount() {
                return followCount;
            }

            public void setFollowCount(Object followCount) {
                this.followCount = followCount;
            }

            public Object getGrade() {
                return grade;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            /**
             * Returns the stored URL text without checks.
             */
            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Object getIsblack() {
                return isblack;
            }

            public void setIsblack(Object isblack) {
                this.isblack = isblack;
            }

            public Object getIscheckpwd() {
                return ischeckpwd;
            }

            public void setIscheckpwd(Object ischeckpwd) {
                this.ischeckpwd = ischeckpwd;
            }

            public Object getIsmanager() {
                return ismanager;
            }

            public void setIsmanager(Object ismanager) {
                this.ismanager = ismanager;
            }

            /**
             * Returns null until set; unboxing that result throws a NullPointerException.
             */
            public Object getIsmaster() {
                return ismaster;
            }

            public void setIsmaster(Object ismaster) {
                this.ismaster = ismaster;
            }

            public Object getIsnewblood() {
                return isnewblood;
            }

            public void setIsnewblood(Object isnewblood) {
                this.isnewblood = isnewblood;
            }

            public Object getLoginPlatForm() {
                return loginPlatForm;
            }

            public void setLoginPlatForm(Object loginPlatForm) {
                this.loginPlatForm = loginPlatForm;
            }

            public Object getMacaddress() {
                return macaddress;
            }

            public void setMacaddress(Object macaddress) {
                this.macaddress = macaddress;
            }

            public Object getMasterupdatetime() {
                return masterupdatetime;
            }

            public void setMasterupdatetime(Object masterupdatetime) {
                this.masterupdatetime = masterupdatetime;
            }

            public Object getMemberlevel() {
                return memberlevel;
            }

            public void setMemberlevel(Object memberlevel) {
                this.memberlevel = memberlevel;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public Object getMorning() {
                return morning;
            }

            public void setMorning(Object morning) {
                this.morning = morning;
            }

            public Object getMorningtype() {
                return morningtype;
            }

            public void setMorningtype(Object morningtype) {
                this.morningtype = morningtype;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getNight() {
                return night;
            }

            public void setNight(Object night) {
                this.night = night;
            }

            public Object getNighttype() {
                return nighttype;
            }

            public void setNighttype(Object nighttype) {
                this.nighttype = nighttype;
            }

            public Object getNoon() {
                return noon;
            }

            public void setNoon(Object noon) {
                this.noon = noon;
            }

            public Object getNoontype() {
                return noontype;
            }

            public void setNoontype(Object noontype) {
                this.noontype = noontype;
            }

            public Object getNoticeUnreadCount() {
                return noticeUnreadCount;
            }

            public void setNoticeUnreadCount(Object noticeUnreadCount) {
                this.noticeUnreadCount = noticeUnreadCount;
            }

            public Object getNoticetype() {
                return noticetype;
            }

            public void setNoticetype(Object noticetype) {
                this.noticetype = noticetype;
            }

            public Object getOpenid() {
                return openid;
            }

            public void setOpenid(Object openid) {
                this.openid = openid;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(Object praiseCount) {
                this.praiseCount = praiseCount;
            }

            public Object getPraiseUnreadCount() {
                return praiseUnreadCount;
            }

            public void setPraiseUnreadCount(Object praiseUnreadCount) {
                this.praiseUnreadCount = praiseUnreadCount;
            }

            public Object getProxyusers() {
                return proxyusers;
            }

            public void setProxyusers(Object proxyusers) {
                this.proxyusers = proxyusers;
            }

            public Object getPunchDays() {
                return punchDays;
            }

            public void setPunchDays(Object punchDays) {
                this.punchDays = punchDays;
            }

            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getRolecode() {
                return rolecode;
            }

            public void setRolecode(Object rolecode) {
                this.rolecode = rolecode;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getSign() {
                return sign;
            }

            public void setSign(Object sign) {
                this.sign = sign;
            }

            public Object getTargetCreateDate() {
                return targetCreateDate;
            }

            public void setTargetCreateDate(Object targetCreateDate) {
                this.targetCreateDate = targetCreateDate;
            }

            public Object getTargetReachDate() {
                return targetReachDate;
            }

            public void setTargetReachDate(Object targetReachDate) {
                this.targetReachDate = targetReachDate;
            }

            public Object getTargetWeightJin() {
                return targetWeightJin;
            }

            public void setTargetWeightJin(Object targetWeightJin) {
                this.targetWeightJin = targetWeightJin;
            }

            public Object getTargetWeightKg() {
                return targetWeightKg;
            }

            /**
             * Changes only targetWeightKg; the other two target-weight fields keep their old
             * values.
             */
            public void setTargetWeightKg(Object targetWeightKg) {
                this.targetWeightKg = targetWeightKg;
            }

            public Object getTargetWeightPound() {
                return targetWeightPound;
            }

            public void setTargetWeightPound(Object targetWeightPound) {
                this.targetWeightPound = targetWeightPound;
            }

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            /**
             * Returns the stored object, possibly null.
             */
            public Object getUid() {
                return uid;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public Object getUnit() {
                return unit;
            }

            public void setUnit(Object unit) {
                this.unit = unit;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public Object getUpdateuser() {
                return updateuser;
            }

            public void setUpdateuser(Object updateuser) {
                this.updateuser = updateuser;
            }

            public Object getUserfirstboard() {
                return userfirstboard;
            }

            /**
             * Overwrites the field with the argument as given; no conversion or checks take place.
             */
            public void setUserfirstboard(Object userfirstboard) {
                this.userfirstboard = userfirstboard;
            }
        }
    }

    /**
     * Carousel entry with four typed fields and no nested objects; unlike the other element
     * classes, it has no Object-typed fields.
     */
    public static class CarouselListBean {

        /**
         * Plain String with no format check; null is allowed.
         */
        public String imageUrl;
        /**
         * Stored as text only; nothing here parses or validates it.
         */
        public String link;
        /**
         * Primitive int defaulting to 0; nothing restricts the values it may take.
         */
        public int type;
        /**
         * Primitive int, so an unset uid reads as 0 and cannot be told apart from a stored 0.
         */
        public int uid;

        /**
         * Returns null when the URL was never set.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Replaces the stored URL; an empty string is stored like any other text.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Returns the stored link, or null if unset.
         */
        public String getLink() {
            return link;
        }

        /**
         * Stores the link reference without parsing or trimming.
         */
        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Returns 0 for a bean whose type was never set, the primitive default.
         */
        public int getType() {
            return type;
        }

        /**
         * Any int is accepted, negative values included, since the setter has no checks.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * The int return type means this never yields null; an unset uid reads as 0.
         */
        public int getUid() {
            return uid;
        }

        /**
         * Stores any int with no uniqueness check, so two carousel entries may share a uid.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}

/*
 * Two-level data holder for a user record: an outer object with a msg string, a statu string and a
 * nested ContentBean holding the user's profile, counters and settings. At both levels every field
 * is public and also has a matching getter and setter, so reading or writing it either way has the
 * same effect. No method validates, converts or copies anything: each setter stores its argument
 * as given, and each getter returns the field. The two toString methods nest, so printing the
 * outer object also prints every field of its content.
 */
package com.dornenex.nutritionscale.entity;

/**
 * Outer wrapper. content is its only structured field, and it stays null until setContent is
 * called or the field is assigned directly.
 */
public class UserInfoBean {

    /**
     * msg and statu are kept as raw strings, and nothing here parses or checks them.
     */
    public String msg;
    public String statu;
    /**
     * Holds a reference to the nested record rather than a copy, so changes made by any other
     * holder of the same ContentBean show up here too.
     */
    public ContentBean content;


    /**
     * Returns the stored instance itself, so changes made to the returned object also change what
     * this wrapper holds.
     */
    public ContentBean getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatu() {
        return statu;
    }

    /**
     * Replaces the reference. Passing null detaches the record, after which getContent returns
     * null and toString prints content=null.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    @Override
    public String toString() {
        // String concatenation turns a null content into the text null. Otherwise it calls
        // ContentBean.toString, so the output nests the whole inner record.
        return "UserInfoBean{" + "msg='" + msg + '\'' + ", statu='" + statu + '\'' + ", content=" + content + '}';
    }

    /**
     * Static nested class, so it can be created without an outer UserInfoBean instance, and one
     * instance can be attached to several wrappers. A fresh instance has every numeric field at
     * zero, every boolean false and every string null.
     */
    public static class ContentBean {

        /**
         * toString prints these fields in the same order in which they are declared here.
         */
        public String account;
        public int age;
        public String appnameid;
        public boolean attendance;
        public int attentionUnreadCount;
        /**
         * birthday and updatetime are held as long values, and no method here turns them into
         * dates.
         */
        public long birthday;
        public int commentUnreadCount;
        public String corpcode;
        public boolean diyrole;
        public boolean enabled;
        public boolean essagereminder;
        public int exhibition;
        public int fansCount;
        public boolean figurecontrast;
        public int followCount;
        public String grade;
        public int hasAccount;
        /**
         * height and the three target weight fields are doubles, so a value such as 170.5 keeps
         * its fraction.
         */
        public double height;
        public String imageUrl;
        public boolean isblack;
        public boolean ischeckpwd;
        /**
         * ismanager, ismaster and isnewblood are ints, not booleans, so they are read through
         * getIsmanager-style getters rather than is-prefixed ones, and they can hold any int
         * value.
         */
        public int ismanager;
        public int ismaster;
        public int isnewblood;
        public String loginPlatForm;
        public String memberlevel;
        /**
         * morning, noon and night are strings, each paired with a boolean of matching name
         * (morningtype, noontype, nighttype). Each pair is stored separately, and nothing ties the
         * flag to the string.
         */
        public String morning;
        public boolean morningtype;
        public String name;
        public String night;
        public boolean nighttype;
        public String noon;
        public boolean noontype;
        public int noticeUnreadCount;
        public boolean noticetype;
        public String password;
        public int praiseCount;
        public int praiseUnreadCount;
        public int punchDays;
        public String rolecode;
        public int sex;
        public String sign;
        /**
         * The three target weight fields are independent. Setting one leaves the other two
         * unchanged, and nothing here keeps them in step.
         */
        public double targetWeightJin;
        public double targetWeightKg;
        public double targetWeightPound;
        public String token;
        /**
         * uid is a long, so identifiers above 2147483647 fit without overflow.
         */
        public long uid;
        public int unit;
        public long updatetime;
        public int userfirstboard;

        /**
         * Getters return the field directly and substitute no defaults, so a string field that was
         * never set reads as null and a number that was never set reads as 0.
         */
        public String getAccount() {
            return account;
        }

        public int getAge() {
            return age;
        }

        public String getAppnameid() {
            return appnameid;
        }

        public int getAttentionUnreadCount() {
            return attentionUnreadCount;
        }

        public long getBirthday() {
            return birthday;
        }

        public int getCommentUnreadCount() {
            return commentUnreadCount;
        }

        public String getCorpcode() {
            return corpcode;
        }

        public int getExhibition() {
            return exhibition;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public String getGrade() {
            return grade;
        }

        public int getHasAccount() {
            return hasAccount;
        }

        public double getHeight() {
            return height;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsmanager() {
            return ismanager;
        }

        public int getIsmaster() {
            return ismaster;
        }

        public int getIsnewblood() {
            return isnewblood;
        }

        public String getLoginPlatForm() {
            return loginPlatForm;
        }

        public String getMemberlevel() {
            return memberlevel;
        }

        public String getMorning() {
            return morning;
        }

        public String getName() {
            return name;
        }

        public String getNight() {
            return night;
        }

        public String getNoon() {
            return noon;
        }

        public int getNoticeUnreadCount() {
            return noticeUnreadCount;
        }

        public String getPassword() {
            return password;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getPraiseUnreadCount() {
            return praiseUnreadCount;
        }

        public int getPunchDays() {
            return punchDays;
        }

        public String getRolecode() {
            return rolecode;
        }

        public int getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Each target weight getter reads only its own field. None derives its value from another
         * unit, so the three can disagree.
         */
        public double getTargetWeightJin() {
            return targetWeightJin;
        }

        public double getTargetWeightKg() {
            return targetWeightKg;
        }

        public double getTargetWeightPound() {
            return targetWeightPound;
        }

        public String getToken() {
            return token;
        }

        /**
         * Returns the long unchanged; narrowing it to int at a call site would lose high bits for
         * values above 2147483647.
         */
        public long getUid() {
            return uid;
        }

        public int getUnit() {
            return unit;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public int getUserfirstboard() {
            return userfirstboard;
        }

        /**
         * Boolean fields use is-prefixed getters, so fields whose names already begin with is,
         * such as isblack and ischeckpwd, get doubled names like isIsblack.
         */
        public boolean isAttendance() {
            return attendance;
        }

        public boolean isDiyrole() {
            return diyrole;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isEssagereminder() {
            return essagereminder;
        }

        public boolean isFigurecontrast() {
            return figurecontrast;
        }

        public boolean isIsblack() {
            return isblack;
        }

        public boolean isIscheckpwd() {
            return ischeckpwd;
        }

        public boolean isMorningtype() {
            return morningtype;
        }

        public boolean isNighttype() {
            return nighttype;
        }

        public boolean isNoontype() {
            return noontype;
        }

        public boolean isNoticetype() {
            return noticetype;
        }

        /**
         * Setters assign the argument with no range or null check. For example, setAge(-1) stores
         * -1, and setAccount(null) clears the account.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppnameid(String appnameid) {
            this.appnameid = appnameid;
        }

        public void setAttendance(boolean attendance) {
            this.attendance = attendance;
        }

        public void setAttentionUnreadCount(int attentionUnreadCount) {
            this.attentionUnreadCount = attentionUnreadCount;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setCommentUnreadCount(int commentUnreadCount) {
            this.commentUnreadCount = commentUnreadCount;
        }

        public void setCorpcode(String corpcode) {
            this.corpcode = corpcode;
        }

        public void setDiyrole(boolean diyrole) {
            this.diyrole = diyrole;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEssagereminder(boolean essagereminder) {
            this.essagereminder = essagereminder;
        }

        public void setExhibition(int exhibition) {
            this.exhibition = exhibition;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setFigurecontrast(boolean figurecontrast) {
            this.figurecontrast = figurecontrast;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setHasAccount(int hasAccount) {
            this.hasAccount = hasAccount;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsblack(boolean isblack) {
            this.isblack = isblack;
        }

        public void setIscheckpwd(boolean ischeckpwd) {
            this.ischeckpwd = ischeckpwd;
        }

        public void setIsmanager(int ismanager) {
            this.ismanager = ismanager;
        }

        public void setIsmaster(int ismaster) {
            this.ismaster = ismaster;
        }

        public void setIsnewblood(int isnewblood) {
            this.isnewblood = isnewblood;
        }

        public void setLoginPlatForm(String loginPlatForm) {
            this.loginPlatForm = loginPlatForm;
        }

        public void setMemberlevel(String memberlevel) {
            this.memberlevel = memberlevel;
        }

        public void setMorning(String morning) {
            this.morning = morning;
        }

        public void setMorningtype(boolean morningtype) {
            this.morningtype = morningtype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNight(String night) {
            this.night = night;
        }

        public void setNighttype(boolean nighttype) {
            this.nighttype = nighttype;
        }

        public void setNoon(String noon) {
            this.noon = noon;
        }

        public void setNoontype(boolean noontype) {
            this.noontype = noontype;
        }

        public void setNoticeUnreadCount(int noticeUnreadCount) {
            this.noticeUnreadCount = noticeUnreadCount;
        }

        public void setNoticetype(boolean noticetype) {
            this.noticetype = noticetype;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setPraiseUnreadCount(int praiseUnreadCount) {
            this.praiseUnreadCount = praiseUnreadCount;
        }

        public void setPunchDays(int punchDays) {
            this.punchDays = punchDays;
        }

        public void setRolecode(String rolecode) {
            this.rolecode = rolecode;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Stores only the jin value. targetWeightKg and targetWeightPound keep whatever they held
         * before.
         */
        public void setTargetWeightJin(double targetWeightJin) {
            this.targetWeightJin = targetWeightJin;
        }

        /**
         * Stores only the kilogram value. For example, after setTargetWeightKg(60),
         * targetWeightPound still returns its earlier value, 0 on a fresh instance.
         */
        public void setTargetWeightKg(double targetWeightKg) {
            this.targetWeightKg = targetWeightKg;
        }

        public void setTargetWeightPound(double targetWeightPound) {
            this.targetWeightPound = targetWeightPound;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Accepts any long, including 0 or negatives, without checking.
         */
        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * Plain int store with no range check. Like every other setter, it leaves the remaining
         * fields untouched.
         */
        public void setUserfirstboard(int userfirstboard) {
            this.userfirstboard = userfirstboard;
        }

        @Override
        public String toString() {
            // Builds a single line listing every field. String values are wrapped in single
            // quotes, and a null string appears as 'null'. Numbers and booleans appear bare, for
            // example age=30 or enabled=true.
            return "ContentBean{" + "account='" + account + '\'' + ", age=" + age + ", appnameid='" + appnameid + '\'' + ", attendance=" + attendance + ", attentionUnreadCount=" + attentionUnreadCount + ", birthday=" + birthday + ", commentUnreadCount=" + commentUnreadCount + ", corpcode='" + corpcode + '\'' + ", diyrole=" + diyrole + ", enabled=" + enabled + ", essagereminder=" + essagereminder + ", exhibition=" + exhibition + ", fansCount=" + fansCount + ", figurecontrast=" + figurecontrast + ", followCount=" + followCount + ", grade='" + grade + '\'' + ", hasAccount=" + hasAccount + ", height=" + height + ", imageUrl='" + imageUrl + '\'' + ", isblack=" + isblack + ", ischeckpwd=" + ischeckpwd + ", ismanager=" + ismanager + ", ismaster=" + ismaster + ", isnewblood=" + isnewblood + ", loginPlatForm='" + loginPlatForm + '\'' + ", memberlevel='" + memberlevel + '\'' + ", morning='" + morning + '\'' + ", morningtype=" + morningtype + ", name='" + name + '\'' + ", night='" + night + '\'' + ", nighttype=" + nighttype + ", noon='" + noon + '\'' + ", noontype=" + noontype + ", noticeUnreadCount=" + noticeUnreadCount + ", noticetype=" + noticetype + ", password='" + password + '\'' + ", praiseCount=" + praiseCount + ", praiseUnreadCount=" + praiseUnreadCount + ", punchDays=" + punchDays + ", rolecode='" + rolecode + '\'' + ", sex=" + sex + ", sign='" + sign + '\'' + ", targetWeightJin=" + targetWeightJin + ", targetWeightKg=" + targetWeightKg + ", targetWeightPound=" + targetWeightPound + ", token='" + token + '\'' + ", uid=" + uid + ", unit=" + unit + ", updatetime=" + updatetime + ", userfirstboard=" + userfirstboard + '}';
        }
    }
}

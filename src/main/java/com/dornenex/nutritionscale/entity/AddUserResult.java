/*
 * Holds the reply to adding a user: a message, a status String and a ContentBean with the user's
 * account, profile, social counters, reminder settings, target weights and token. Each field is
 * public and also has a getter and setter that add no checks or conversion, so code may use
 * either. Primitive fields keep Java's defaults (0, 0.0, false) when never set, so a missing value
 * looks the same as a real zero or false; String fields stay null.
 */
package com.dornenex.nutritionscale.entity;

public class AddUserResult {

    public String msg;
    /**
     * statu is a String, not a boolean, so callers compare its text; nothing here defines which
     * values mean success.
     */
    public String statu;
    /**
     * content is null until set, so callers must check it before reading its fields.
     */
    public ContentBean content;

    /**
     * Returns msg as stored; nothing here maps it to display text.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Uses content's own toString, and prints null when content is unset.
     */
    @Override
    public String toString() {
        return "AddUserResult{" +
                "msg='" + msg + '\'' +
                ", statu='" + statu + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Flat holder for the user record inside content. It has no logic beyond accessors and
     * toString, and nothing ties related fields to each other.
     */
    public static class ContentBean {

        /**
         * account and name are separate Strings; nothing here keeps them equal or non-empty.
         */
        public String account;
        public int age;
        public String appnameid;
        public boolean attendance;
        /**
         * The counters (attention, comment, notice and praise unread counts, fans, follow, praise,
         * punchDays) are ints with no lower bound, so a negative value is stored as given.
         */
        public int attentionUnreadCount;
        /**
         * birthday and updatetime are longs; this class doesn't fix their time unit, so converting
         * them to dates needs the sender's convention.
         */
        public long birthday;
        public int commentUnreadCount;
        public String corpcode;
        public boolean diyrole;
        public boolean enabled;
        /**
         * Boolean settings read false when never set, which looks the same as an explicit false.
         */
        public boolean essagereminder;
        public int exhibition;
        public int fansCount;
        public boolean figurecontrast;
        public int followCount;
        /**
         * grade and memberlevel are Strings, so ranking them as levels means parsing them first.
         */
        public String grade;
        /**
         * hasAccount, ismanager, ismaster and isnewblood are ints rather than booleans, so any int
         * is accepted; nothing here limits them to 0 or 1.
         */
        public int hasAccount;
        /**
         * height is a double, so fractional values are kept; an unset height reads 0.0.
         */
        public double height;
        /**
         * imageUrl is a plain String; nothing checks its form, and it is null when unset.
         */
        public String imageUrl;
        public boolean isblack;
        public boolean ischeckpwd;
        public int ismanager;
        public int ismaster;
        public int isnewblood;
        public String loginPlatForm;
        public String memberlevel;
        /**
         * morning, noon and night are Strings, each stored beside a boolean with the same stem
         * (morningtype, noontype, nighttype). Each pair is two independent fields, so setting one
         * doesn't change the other.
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
        public String qq;
        /**
         * rolecode is a free-form String with no check against any fixed set of codes.
         */
        public String rolecode;
        /**
         * sex is a plain int with no range check and reads 0 when unset.
         */
        public int sex;
        public String sign;
        /**
         * The target weights in jin, kilograms and pounds are separate doubles. Setting one
         * doesn't recompute the others, so they agree only if all three are set together.
         */
        public double targetWeightJin;
        public double targetWeightKg;
        public double targetWeightPound;
        public String token;
        /**
         * uid is a long, so ids beyond the int range fit without loss.
         */
        public long uid;
        public int unit;
        public long updatetime;
        public int userfirstboard;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAppnameid() {
            return appnameid;
        }

        public void setAppnameid(String appnameid) {
            this.appnameid = appnameid;
        }

        public boolean isAttendance() {
            return attendance;
        }

        /**
         * Setters assign the value directly, with no validation and no side effects on other
         * fields.
         */
        public void setAttendance(boolean attendance) {
            this.attendance = attendance;
        }

        public int getAttentionUnreadCount() {
            return attentionUnreadCount;
        }

        public void setAttentionUnreadCount(int attentionUnreadCount) {
            this.attentionUnreadCount = attentionUnreadCount;
        }

        /**
         * Returns the raw long; formatting it as a date requires knowing a unit this class doesn't
         * record.
         */
        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getCommentUnreadCount() {
            return commentUnreadCount;
        }

        public void setCommentUnreadCount(int commentUnreadCount) {
            this.commentUnreadCount = commentUnreadCount;
        }

        public String getCorpcode() {
            return corpcode;
        }

        public void setCorpcode(String corpcode) {
            this.corpcode = corpcode;
        }

        public boolean isDiyrole() {
            return diyrole;
        }

        public void setDiyrole(boolean diyrole) {
            this.diyrole = diyrole;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEssagereminder() {
            return essagereminder;
        }

        public void setEssagereminder(boolean essagereminder) {
            this.essagereminder = essagereminder;
        }

        public int getExhibition() {
            return exhibition;
        }

        public void setExhibition(int exhibition) {
            this.exhibition = exhibition;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public boolean isFigurecontrast() {
            return figurecontrast;
        }

        public void setFigurecontrast(boolean figurecontrast) {
            this.figurecontrast = figurecontrast;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getHasAccount() {
            return hasAccount;
        }

        public void setHasAccount(int hasAccount) {
            this.hasAccount = hasAccount;
        }

        /**
         * Returns the double unchanged; code that needs an int height must round or truncate it
         * itself.
         */
        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Boolean accessors add the is prefix to fields whose names already start with is, giving
         * isIsblack and isIscheckpwd. Tools that infer bean properties from accessor names see
         * these as properties isblack and ischeckpwd.
         */
        public boolean isIsblack() {
            return isblack;
        }

        public void setIsblack(boolean isblack) {
            this.isblack = isblack;
        }

        public boolean isIscheckpwd() {
            return ischeckpwd;
        }

        public void setIscheckpwd(boolean ischeckpwd) {
            this.ischeckpwd = ischeckpwd;
        }

        /**
         * Returns the int as stored; a caller wanting a flag must compare the value itself, since
         * no boolean view is provided.
         */
        public int getIsmanager() {
            return ismanager;
        }

        public void setIsmanager(int ismanager) {
            this.ismanager = ismanager;
        }

        public int getIsmaster() {
            return ismaster;
        }

        public void setIsmaster(int ismaster) {
            this.ismaster = ismaster;
        }

        public int getIsnewblood() {
            return isnewblood;
        }

        public void setIsnewblood(int isnewblood) {
            this.isnewblood = isnewblood;
        }

        public String getLoginPlatForm() {
            return loginPlatForm;
        }

        public void setLoginPlatForm(String loginPlatForm) {
            this.loginPlatForm = loginPlatForm;
        }

        public String getMemberlevel() {
            return memberlevel;
        }

        public void setMemberlevel(String memberlevel) {
            this.memberlevel = memberlevel;
        }

        public String getMorning() {
            return morning;
        }

        public void setMorning(String morning) {
            this.morning = morning;
        }

        public boolean isMorningtype() {
            return morningtype;
        }

        public void setMorningtype(boolean morningtype) {
            this.morningtype = morningtype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNight() {
            return night;
        }

        public void setNight(String night) {
            this.night = night;
        }

        public boolean isNighttype() {
            return nighttype;
        }

        public void setNighttype(boolean nighttype) {
            this.nighttype = nighttype;
        }

        public String getNoon() {
            return noon;
        }

        public void setNoon(String noon) {
            this.noon = noon;
        }

        public boolean isNoontype() {
            return noontype;
        }

        public void setNoontype(boolean noontype) {
            this.noontype = noontype;
        }

        public int getNoticeUnreadCount() {
            return noticeUnreadCount;
        }

        public void setNoticeUnreadCount(int noticeUnreadCount) {
            this.noticeUnreadCount = noticeUnreadCount;
        }

        public boolean isNoticetype() {
            return noticetype;
        }

        public void setNoticetype(boolean noticetype) {
            this.noticetype = noticetype;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getPraiseUnreadCount() {
            return praiseUnreadCount;
        }

        public void setPraiseUnreadCount(int praiseUnreadCount) {
            this.praiseUnreadCount = praiseUnreadCount;
        }

        public int getPunchDays() {
            return punchDays;
        }

        public void setPunchDays(int punchDays) {
            this.punchDays = punchDays;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getRolecode() {
            return rolecode;
        }

        public void setRolecode(String rolecode) {
            this.rolecode = rolecode;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public double getTargetWeightJin() {
            return targetWeightJin;
        }

        public void setTargetWeightJin(double targetWeightJin) {
            this.targetWeightJin = targetWeightJin;
        }

        /**
         * Returns only the kilogram figure; the jin and pound figures are read separately and may
         * disagree with it.
         */
        public double getTargetWeightKg() {
            return targetWeightKg;
        }

        /**
         * Sets only the kilogram field; the jin and pound fields keep their old values.
         */
        public void setTargetWeightKg(double targetWeightKg) {
            this.targetWeightKg = targetWeightKg;
        }

        public double getTargetWeightPound() {
            return targetWeightPound;
        }

        public void setTargetWeightPound(double targetWeightPound) {
            this.targetWeightPound = targetWeightPound;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns a long; storing it in an int would truncate ids beyond the int range.
         */
        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public int getUserfirstboard() {
            return userfirstboard;
        }

        public void setUserfirstboard(int userfirstboard) {
            this.userfirstboard = userfirstboard;
        }

        /**
         * Prints all 51 fields in declaration order. String fields are wrapped in single quotes,
         * so a null one prints as 'null', while numbers and booleans print bare.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "account='" + account + '\'' +
                    ", age=" + age +
                    ", appnameid='" + appnameid + '\'' +
                    ", attendance=" + attendance +
                    ", attentionUnreadCount=" + attentionUnreadCount +
                    ", birthday=" + birthday +
                    ", commentUnreadCount=" + commentUnreadCount +
                    ", corpcode='" + corpcode + '\'' +
                    ", diyrole=" + diyrole +
                    ", enabled=" + enabled +
                    ", essagereminder=" + essagereminder +
                    ", exhibition=" + exhibition +
                    ", fansCount=" + fansCount +
                    ", figurecontrast=" + figurecontrast +
                    ", followCount=" + followCount +
                    ", grade='" + grade + '\'' +
                    ", hasAccount=" + hasAccount +
                    ", height=" + height +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", isblack=" + isblack +
                    ", ischeckpwd=" + ischeckpwd +
                    ", ismanager=" + ismanager +
                    ", ismaster=" + ismaster +
                    ", isnewblood=" + isnewblood +
                    ", loginPlatForm='" + loginPlatForm + '\'' +
                    ", memberlevel='" + memberlevel + '\'' +
                    ", morning='" + morning + '\'' +
                    ", morningtype=" + morningtype +
                    ", name='" + name + '\'' +
                    ", night='" + night + '\'' +
                    ", nighttype=" + nighttype +
                    ", noon='" + noon + '\'' +
                    ", noontype=" + noontype +
                    ", noticeUnreadCount=" + noticeUnreadCount +
                    ", noticetype=" + noticetype +
                    ", password='" + password + '\'' +
                    ", praiseCount=" + praiseCount +
                    ", praiseUnreadCount=" + praiseUnreadCount +
                    ", punchDays=" + punchDays +
                    ", qq='" + qq + '\'' +
                    ", rolecode='" + rolecode + '\'' +
                    ", sex=" + sex +
                    ", sign='" + sign + '\'' +
                    ", targetWeightJin=" + targetWeightJin +
                    ", targetWeightKg=" + targetWeightKg +
                    ", targetWeightPound=" + targetWeightPound +
                    ", token='" + token + '\'' +
                    ", uid=" + uid +
                    ", unit=" + unit +
                    ", updatetime=" + updatetime +
                    ", userfirstboard=" + userfirstboard +
                    '}';
        }
    }
}

/*
 * Holds one record that wraps the sportKalol and foodKalol totals, an addFoodList, a
 * sprotExpendList, three more food lists and a suggests map of strings, together with an int msg,
 * a boolean status and an untyped webError. Every type here is a plain mutable holder with public
 * fields and matching getters and setters, and none of them validates input, overrides equals or
 * hashCode, or synchronizes. Data goes in through setters or direct field writes and comes out
 * through getters. toString walks the whole tree from the outer object through ObjBean into each
 * list element. The four food element types declare the same fields with the same types but share
 * no supertype, so code that works across them must handle each class separately.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A fresh instance starts
 * with msg 0, status false, and obj and webError null until something sets them. Since equals and
 * hashCode come from Object, two instances with the same values are still unequal and count as
 * different keys in a HashMap or HashSet.
 */
public class ConsumeAndIngestion {

    /**
     * Public and also reachable through getMsg and setMsg, so a write by either route changes the
     * same value. As a primitive it can never be null and reads 0 when never set, so a stored 0
     * cannot be told apart from an unset one.
     */
    public int msg;
    /**
     * A primitive boolean, so it is false both when set to false and when never set. Nothing in
     * this class ties it to msg or webError, so callers must check each of them on its own.
     */
    public boolean status;
    /**
     * Carries every total and list of the record. It is null on a fresh instance, so a chain such
     * as getObj().getFoodKalol() throws NullPointerException when this was never set.
     */
    public ObjBean obj;
    /**
     * Declared as Object, so the compiler knows nothing about its shape. Readers must test with
     * instanceof before casting, and a cast to the wrong class fails at run time with
     * ClassCastException.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    /**
     * Stores any int as given with no range check. No other field is updated along with it, so
     * status and webError keep whatever values they already had.
     */
    public void setMsg(int msg) {
        this.msg = msg;
    }

    /**
     * Uses the is prefix that the JavaBeans convention reserves for boolean properties, so bean
     * introspection reports a property named status backed by this getter and setStatus.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * ObjBean are seen by every other holder of this ConsumeAndIngestion.
     */
    public ObjBean getObj() {
        return obj;
    }

    /**
     * Keeps the caller's ObjBean reference and accepts null. Later edits the caller makes to that
     * ObjBean therefore show up here as well.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Hands back whatever object was stored, with its runtime class unchanged. The caller decides
     * how to interpret it, typically after an instanceof check.
     */
    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * Builds the text by string concatenation, which calls toString on obj and webError when they
     * are non-null and writes null otherwise. With msg 0, status true and both references null,
     * the result is ConsumeAndIngestion{msg=0, status=true, obj=null, webError=null}. Once obj is
     * set, the text grows to include every list element.
     */
    @Override
    public String toString() {
        return "ConsumeAndIngestion{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * Static nested, so it keeps no reference to an outer ConsumeAndIngestion and is created as
     * new ConsumeAndIngestion.ObjBean(). All its fields start null, including every list and the
     * map, so callers must null-check before they iterate.
     */
    public static class ObjBean {

        /**
         * A boxed Double, so it may be null. An expression such as double total = getSportKalol()
         * + getFoodKalol() unboxes both operands and throws NullPointerException if either was
         * never set.
         */
        public Double sportKalol;
        /**
         * Stored apart from the lists. Nothing in this class derives it from the kcal values of
         * the food entries, so it stays consistent with them only if whatever fills the object
         * keeps it so.
         */
        public Double foodKalol;
        /**
         * The element class declares the same fields as AffernonFoodListBean, MorningFoodListBean
         * and NightFoodListBean, but Java treats them as unrelated types. A List of one cannot
         * take elements of another, and moving an entry across lists means copying it field by
         * field.
         */
        public List<AddFoodListBean> addFoodList;
        /**
         * The elements are SprotExpendListBean, whose kcal is a Double, while the food beans hold
         * kcal as Integer. A sum over both kinds needs each value turned into double first: an
         * Integer 120 and a Double 35.5 then give 155.5.
         */
        public List<SprotExpendListBean> sprotExpendList;
        /**
         * The declared element type is checked only at compile time, and the list may still be
         * null or empty. Because the beans keep Object's equals, contains and remove on this list
         * match an element only by identity, and the same bean may appear more than once.
         */
        public List<AffernonFoodListBean> affernonFoodList;
        public List<MorningFoodListBean> morningFoodList;
        public List<NightFoodListBean> nightFoodList;
        /**
         * Both keys and values are String. Map.toString prints them as {key=value, ...}, and the
         * iteration order, and so the printed order, depends on which Map implementation was
         * stored.
         */
        public Map<String,String> suggests;

        /**
         * Returns the boxed value as is, so a null total passes straight through to the caller.
         */
        public Double getSportKalol() {
            return sportKalol;
        }

        public void setSportKalol(Double sportKalol) {
            this.sportKalol = sportKalol;
        }

        public Double getFoodKalol() {
            return foodKalol;
        }

        public void setFoodKalol(Double foodKalol) {
            this.foodKalol = foodKalol;
        }

        /**
         * Returns the stored list itself rather than a copy. Adding or removing through the
         * returned list changes this bean's contents directly.
         */
        public List<AddFoodListBean> getAddFoodList() {
            return addFoodList;
        }

        /**
         * Keeps the caller's list reference. If the caller later clears that list, this bean sees
         * it empty too, and passing null makes any later loop over getAddFoodList() throw.
         */
        public void setAddFoodList(List<AddFoodListBean> addFoodList) {
            this.addFoodList = addFoodList;
        }

        public List<SprotExpendListBean> getSprotExpendList() {
            return sprotExpendList;
        }

        public void setSprotExpendList(List<SprotExpendListBean> sprotExpendList) {
            this.sprotExpendList = sprotExpendList;
        }

        public List<AffernonFoodListBean> getAffernonFoodList() {
            return affernonFoodList;
        }

        public void setAffernonFoodList(List<AffernonFoodListBean> affernonFoodList) {
            this.affernonFoodList = affernonFoodList;
        }

        public List<MorningFoodListBean> getMorningFoodList() {
            return morningFoodList;
        }

        public void setMorningFoodList(List<MorningFoodListBean> morningFoodList) {
            this.morningFoodList = morningFoodList;
        }

        public List<NightFoodListBean> getNightFoodList() {
            return nightFoodList;
        }

        public void setNightFoodList(List<NightFoodListBean> nightFoodList) {
            this.nightFoodList = nightFoodList;
        }

        /**
         * Returns the live map, so a put or remove through the result changes this bean. It is
         * null until setSuggests is called with a non-null map.
         */
        public Map<String, String> getSuggests() {
            return suggests;
        }

        public void setSuggests(Map<String, String> suggests) {
            this.suggests = suggests;
        }

        /**
         * Each list prints through List.toString, which wraps its elements in brackets and calls
         * every element's toString. An empty list shows [] and a null one shows null. With
         * sportKalol 0.0 and everything else unset, the text begins ObjBean{sportKalol=0.0,
         * foodKalol=null, addFoodList=null.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "sportKalol=" + sportKalol +
                    ", foodKalol=" + foodKalol +
                    ", addFoodList=" + addFoodList +
                    ", sprotExpendList=" + sprotExpendList +
                    ", affernonFoodList=" + affernonFoodList +
                    ", morningFoodList=" + morningFoodList +
                    ", nightFoodList=" + nightFoodList +
                    ", suggests=" + suggests +
                    '}';
        }

        /**
         * One entry of addFoodList. Its fields are boxed types that may be null, except
         * healthLight, which is a primitive int and reads 0 when unset. The implicit public
         * no-argument constructor creates an empty entry.
         */
        public static class AddFoodListBean {

            /**
             * An Integer, so == between two of them compares references. Integer.valueOf caches
             * only -128 to 127, so two equal ids of 1000 can compare unequal with ==, and equals
             * must be used.
             */
            public Integer tfpId;
            /**
             * A Long, so it holds values beyond 2147483647. The same rule of using equals rather
             * than == applies, and unboxing a null tfcId into a long throws NullPointerException.
             */
            public Long tfcId;
            public String code;
            /**
             * A primitive int among boxed neighbours, so it can never be null, and an entry never
             * given one reads 0. Its toString places it last even though it is declared fourth.
             */
            public int healthLight;
            /**
             * Held as a String, not a number, so no arithmetic applies. Sorting by it compares
             * character by character, which puts "10" before "9".
             */
            public String dietNumber;
            public String name;
            public Long accountUid;
            /**
             * No code here links weight to unit or checks either value. Both are stored exactly as
             * given, including null and negative weights.
             */
            public Double weight;
            public Integer type;
            /**
             * Kept as text, not as a date type, so date arithmetic or ordering by time needs the
             * caller to parse it first. Plain string ordering matches time order only when every
             * value uses one fixed-width format.
             */
            public String createTime;
            public String createAccount;
            /**
             * An Integer here but a Double in SprotExpendListBean. Averaging two unboxed Integer
             * values with / truncates, so 7 / 2 gives 3 unless one side is made double first.
             */
            public Integer kcal;
            /**
             * This and every nutrient field down to vitamin_d are boxed Double with no range
             * check. Null, negative or NaN values are stored and printed as given.
             */
            public Double protein;
            public Double fat;
            public Double cho;
            public Double dietary_fiber;
            public Double vitamin_a;
            public Double vitamin_c;
            public Double carotene;
            public Double thiamin;
            public Double riboflav;
            public Double niacin;
            public Double cholesTrl;
            /**
             * The fields named with one or two letters from here to mn are used as they stand.
             * Each is a nullable Double reached through a getter and setter of matching name, such
             * as getMg and setMg.
             */
            public Double mg;
            public Double ca;
            public Double fe;
            public Double zn;
            public Double cu;
            public Double k;
            public Double p;
            public Double na;
            public Double se;
            public Double mn;
            public Double gi;
            public Double gl;
            public Double vitamin_e;
            public Double vitamin_d;
            /**
             * Underscores carry into the accessor names getThumb_image_url and setThumb_image_url.
             * Bean introspection therefore reports a property named thumb_image_url, matching the
             * field.
             */
            public String thumb_image_url;
            public String large_image_url;
            public String unit;

            public Integer getTfpId() {
                return tfpId;
            }

            /**
             * Accepts null, which clears the id. No check is made against other entries, so
             * duplicate ids across or within lists are kept.
             */
            public void setTfpId(Integer tfpId) {
                this.tfpId = tfpId;
            }

            public Long getTfcId() {
                return tfcId;
            }

            public void setTfcId(Long tfcId) {
                this.tfcId = tfcId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getAccountUid() {
                return accountUid;
            }

            public void setAccountUid(Long accountUid) {
                this.accountUid = accountUid;
            }

            public Double getWeight() {
                return weight;
            }

            public void setWeight(Double weight) {
                this.weight = weight;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            /**
             * Returns the Integer itself, null included. Writing int k = getKcal() throws
             * NullPointerException when no kcal was set.
             */
            public Integer getKcal() {
                return kcal;
            }

            public void setKcal(Integer kcal) {
                this.kcal = kcal;
            }

            public String getDietNumber() {
                return dietNumber;
            }

            public void setDietNumber(String dietNumber) {
                this.dietNumber = dietNumber;
            }

            public Double getProtein() {
                return protein;
            }

            public void setProtein(Double protein) {
                this.protein = protein;
            }

            public Double getFat() {
                return fat;
            }

            public void setFat(Double fat) {
                this.fat = fat;
            }

            public Double getCho() {
                return cho;
            }

            public void setCho(Double cho) {
                this.cho = cho;
            }

            public Double getDietary_fiber() {
                return dietary_fiber;
            }

            public void setDietary_fiber(Double dietary_fiber) {
                this.dietary_fiber = dietary_fiber;
            }

            public Double getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(Double vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public Double getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(Double vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public Double getCarotene() {
                return carotene;
            }

            public void setCarotene(Double carotene) {
                this.carotene = carotene;
            }

            public Double getThiamin() {
                return thiamin;
            }

            public void setThiamin(Double thiamin) {
                this.thiamin = thiamin;
            }

            public Double getRiboflav() {
                return riboflav;
            }

            public void setRiboflav(Double riboflav) {
                this.riboflav = riboflav;
            }

            public Double getNiacin() {
                return niacin;
            }

            public void setNiacin(Double niacin) {
                this.niacin = niacin;
            }

            public Double getCholesTrl() {
                return cholesTrl;
            }

            public void setCholesTrl(Double cholesTrl) {
                this.cholesTrl = cholesTrl;
            }

            public Double getMg() {
                return mg;
            }

            public void setMg(Double mg) {
                this.mg = mg;
            }

            public Double getCa() {
                return ca;
            }

            public void setCa(Double ca) {
                this.ca = ca;
            }

            public Double getFe() {
                return fe;
            }

            public void setFe(Double fe) {
                this.fe = fe;
            }

            public Double getZn() {
                return zn;
            }

            public void setZn(Double zn) {
                this.zn = zn;
            }

            public Double getCu() {
                return cu;
            }

            public void setCu(Double cu) {
                this.cu = cu;
            }

            public Double getK() {
                return k;
            }

            public void setK(Double k) {
                this.k = k;
            }

            public Double getP() {
                return p;
            }

            public void setP(Double p) {
                this.p = p;
            }

            public Double getNa() {
                return na;
            }

            public void setNa(Double na) {
                this.na = na;
            }

            public Double getSe() {
                return se;
            }

            public void setSe(Double se) {
                this.se = se;
            }

            public Double getMn() {
                return mn;
            }

            public void setMn(Double mn) {
                this.mn = mn;
            }

            public Double getGi() {
                return gi;
            }

            public void setGi(Double gi) {
                this.gi = gi;
            }

            public Double getGl() {
                return gl;
            }

            public void setGl(Double gl) {
                this.gl = gl;
            }

            public Double getVitamin_e() {
                return vitamin_e;
            }

            public void setVitamin_e(Double vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public Double getVitamin_d() {
                return vitamin_d;
            }

            public void setVitamin_d(Double vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getLarge_image_url() {
                return large_image_url;
            }

            public void setLarge_image_url(String large_image_url) {
                this.large_image_url = large_image_url;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns a primitive int, so unlike most getters in this class it never yields null.
             * A caller cannot use it to learn whether healthLight was ever set.
             */
            public int getHealthLight() {
                return healthLight;
            }

            public void setHealthLight(int healthLight) {
                this.healthLight = healthLight;
            }

            /**
             * String fields are wrapped in single quotes and numbers are not, so a null name
             * prints as name='null' while a null kcal prints as kcal=null. The quotes also make
             * leading or trailing spaces in text visible. Fields print in declaration order except
             * healthLight, which comes last.
             */
            @Override
            public String toString() {
                return "AddFoodListBean{" +
                        "tfpId=" + tfpId +
                        ", tfcId=" + tfcId +
                        ", code='" + code + '\'' +
                        ", dietNumber='" + dietNumber + '\'' +
                        ", name='" + name + '\'' +
                        ", accountUid=" + accountUid +
                        ", weight=" + weight +
                        ", type=" + type +
                        ", createTime='" + createTime + '\'' +
                        ", createAccount='" + createAccount + '\'' +
                        ", kcal=" + kcal +
                        ", protein=" + protein +
                        ", fat=" + fat +
                        ", cho=" + cho +
                        ", dietary_fiber=" + dietary_fiber +
                        ", vitamin_a=" + vitamin_a +
                        ", vitamin_c=" + vitamin_c +
                        ", carotene=" + carotene +
                        ", thiamin=" + thiamin +
                        ", riboflav=" + riboflav +
                        ", niacin=" + niacin +
                        ", cholesTrl=" + cholesTrl +
                        ", mg=" + mg +
                        ", ca=" + ca +
                        ", fe=" + fe +
                        ", zn=" + zn +
                        ", cu=" + cu +
                        ", k=" + k +
                        ", p=" + p +
                        ", na=" + na +
                        ", se=" + se +
                        ", mn=" + mn +
                        ", gi=" + gi +
                        ", gl=" + gl +
                        ", vitamin_e=" + vitamin_e +
                        ", vitamin_d=" + vitamin_d +
                        ", thumb_image_url='" + thumb_image_url + '\'' +
                        ", large_image_url='" + large_image_url + '\'' +
                        ", unit='" + unit + '\'' +
                        ", healthLight=" + healthLight +
                        '}';
            }
        }

        /**
         * One entry of sprotExpendList. Its tseId, sscId, usedTime, stepNum and type are primitive
         * int and read 0 when unset, while kcal and accountUid are boxed and read null, so a fresh
         * entry mixes zeros and nulls.
         */
        public static class SprotExpendListBean {

            /**
             * A primitive int here, whereas the food beans keep tfpId as Integer. 0 serves both as
             * the unset value and as a legal id.
             */
            public int tseId;
            public int sscId;
            public String name;
            /**
             * An int with no unit stated in this class and no range check, so negative values are
             * stored as given.
             */
            public int usedTime;
            public Double kcal;
            public String createAccount;
            public String createTime;
            /**
             * A Long, as in the food beans, so accountUid can be compared across both kinds with
             * equals. == compares references and is unreliable outside the cached range.
             */
            public Long accountUid;
            public int stepNum;
            public int type;

            public int getTseId() {
                return tseId;
            }

            public void setTseId(int tseId) {
                this.tseId = tseId;
            }

            public int getSscId() {
                return sscId;
            }

            public void setSscId(int sscId) {
                this.sscId = sscId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUsedTime() {
                return usedTime;
            }

            public void setUsedTime(int usedTime) {
                this.usedTime = usedTime;
            }

            /**
             * Returns a Double, unlike the Integer getKcal of the food beans. Code written against
             * one kind's kcal will not compile against the other without a conversion.
             */
            public Double getKcal() {
                return kcal;
            }

            public void setKcal(Double kcal) {
                this.kcal = kcal;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Long getAccountUid() {
                return accountUid;
            }

            public void setAccountUid(Long accountUid) {
                this.accountUid = accountUid;
            }

            /**
             * Returns the primitive, so there is no null to guard against, but 0 stands for both a
             * recorded zero and a value that was never set.
             */
            public int getStepNum() {
                return stepNum;
            }

            public void setStepNum(int stepNum) {
                this.stepNum = stepNum;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Uses the same quoting rule as the food beans. With tseId 3, sscId 8, name walk,
             * usedTime 30, kcal 95.0 and the rest unset, it prints SprotExpendListBean{tseId=3,
             * sscId=8, name='walk', usedTime=30, kcal=95.0, createAccount='null',
             * createTime='null', accountUid=null}.
             */
            @Override
            public String toString() {
                return "SprotExpendListBean{" +
                        "tseId=" + tseId +
                        ", sscId=" + sscId +
                        ", name='" + name + '\'' +
                        ", usedTime=" + usedTime +
                        ", kcal=" + kcal +
                        ", createAccount='" + createAccount + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", accountUid=" + accountUid +
                        '}';
            }
        }

        /**
         * Has the same fields and types as AddFoodListBean, declared in a different order. Being a
         * separate class, it cannot go into a List of AddFoodListBean, and copying between the two
         * must go field by field.
         */
        public static class AffernonFoodListBean {

            public Integer tfpId;
            public Long tfcId;
            public String code;
            public String name;
            /**
             * A primitive int as in the other food beans, so it reads 0 when unset. This class's
             * toString also prints it last.
             */
            public int healthLight;
            public Long accountUid;
            public Double weight;
            public Integer type;
            public String createTime;
            public String createAccount;
            public Integer kcal;
            /**
             * Declared after kcal here rather than near code, and toString follows that order. Its
             * printed position therefore differs from AddFoodListBean's, where it follows code.
             */
            public String dietNumber;
            public Double protein;
            public Double fat;
            public Double cho;
            public Double dietary_fiber;
            public Double vitamin_a;
            public Double vitamin_c;
            public Double carotene;
            public Double thiamin;
            public Double riboflav;
            public Double niacin;
            public Double cholesTrl;
            public Double mg;
            public Double ca;
            public Double fe;
            public Double zn;
            public Double cu;
            public Double k;
            public Double p;
            public Double na;
            public Double se;
            public Double mn;
            public Double gi;
            public Double gl;
            public Double vitamin_e;
            public Double vitamin_d;
            /**
             * Declared before the two image URL fields in this class, and toString prints it in
             * that spot, just ahead of thumb_image_url.
             */
            public String unit;
            public String thumb_image_url;
            public String large_image_url;

            public Integer getTfpId() {
                return tfpId;
            }

            public void setTfpId(Integer tfpId) {
                this.tfpId = tfpId;
            }

            public Long getTfcId() {
                return tfcId;
            }

            public void setTfcId(Long tfcId) {
                this.tfcId = tfcId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getAccountUid() {
                return accountUid;
            }

            public void setAccountUid(Long accountUid) {
                this.accountUid = accountUid;
            }

            public Double getWeight() {
                return weight;
            }

            public void setWeight(Double weight) {
                this.weight = weight;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            /**
             * Returns the Integer unchanged. When summing this list with addFoodList, each element
             * still needs its own loop because the two element classes share no supertype.
             */
            public Integer getKcal() {
                return kcal;
            }

            public void setKcal(Integer kcal) {
                this.kcal = kcal;
            }

            public String getDietNumber() {
                return dietNumber;
            }

            public void setDietNumber(String dietNumber) {
                this.dietNumber = dietNumber;
            }

            public Double getProtein() {
                return protein;
            }

            public void setProtein(Double protein) {
                this.protein = protein;
            }

            public Double getFat() {
                return fat;
            }

            public void setFat(Double fat) {
                this.fat = fat;
            }

            public Double getCho() {
                return cho;
            }

            public void setCho(Double cho) {
                this.cho = cho;
            }

            public Double getDietary_fiber() {
                return dietary_fiber;
            }

            public void setDietary_fiber(Double dietary_fiber) {
                this.dietary_fiber = dietary_fiber;
            }

            public Double getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(Double vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public Double getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(Double vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public Double getCarotene() {
                return carotene;
            }

            public void setCarotene(Double carotene) {
                this.carotene = carotene;
            }

            public Double getThiamin() {
                return thiamin;
            }

            public void setThiamin(Double thiamin) {
                this.thiamin = thiamin;
            }

            public Double getRiboflav() {
                return riboflav;
            }

            public void setRiboflav(Double riboflav) {
                this.riboflav = riboflav;
            }

            public Double getNiacin() {
                return niacin;
            }

            public void setNiacin(Double niacin) {
                this.niacin = niacin;
            }

            public Double getCholesTrl() {
                return cholesTrl;
            }

            public void setCholesTrl(Double cholesTrl) {
                this.cholesTrl = cholesTrl;
            }

            public Double getMg() {
                return mg;
            }

            public void setMg(Double mg) {
                this.mg = mg;
            }

            public Double getCa() {
                return ca;
            }

            public void setCa(Double ca) {
                this.ca = ca;
            }

            public Double getFe() {
                return fe;
            }

            public void setFe(Double fe) {
                this.fe = fe;
            }

            public Double getZn() {
                return zn;
            }

            public void setZn(Double zn) {
                this.zn = zn;
            }

            public Double getCu() {
                return cu;
            }

            public void setCu(Double cu) {
                this.cu = cu;
            }

            public Double getK() {
                return k;
            }

            public void setK(Double k) {
                this.k = k;
            }

            public Double getP() {
                return p;
            }

            public void setP(Double p) {
                this.p = p;
            }

            public Double getNa() {
                return na;
            }

            public void setNa(Double na) {
                this.na = na;
            }

            public Double getSe() {
                return se;
            }

            public void setSe(Double se) {
                this.se = se;
            }

            public Double getMn() {
                return mn;
            }

            public void setMn(Double mn) {
                this.mn = mn;
            }

            public Double getGi() {
                return gi;
            }

            public void setGi(Double gi) {
                this.gi = gi;
            }

            public Double getGl() {
                return gl;
            }

            public void setGl(Double gl) {
                this.gl = gl;
            }

            public Double getVitamin_e() {
                return vitamin_e;
            }

            public void setVitamin_e(Double vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public Double getVitamin_d() {
                return vitamin_d;
            }

            public void setVitamin_d(Double vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getLarge_image_url() {
                return large_image_url;
            }

            public void setLarge_image_url(String large_image_url) {
                this.large_image_url = large_image_url;
            }

            /**
             * Never returns null, so code that reads healthLight from every food list can treat it
             * as an int without unboxing checks.
             */
            public int getHealthLight() {
                return healthLight;
            }

            public void setHealthLight(int healthLight) {
                this.healthLight = healthLight;
            }

            /**
             * Quoting matches the other beans, but the order runs tfpId, tfcId, code, name, then
             * kcal before dietNumber, and ends with unit, the two image URLs and healthLight. Log
             * lines from this list and from addFoodList should be compared by field name, not by
             * position.
             */
            @Override
            public String toString() {
                return "AffernonFoodListBean{" +
                        "tfpId=" + tfpId +
                        ", tfcId=" + tfcId +
                        ", code='" + code + '\'' +
                        ", name='" + name + '\'' +
                        ", accountUid=" + accountUid +
                        ", weight=" + weight +
                        ", type=" + type +
                        ", createTime='" + createTime + '\'' +
                        ", createAccount='" + createAccount + '\'' +
                        ", kcal=" + kcal +
                        ", dietNumber='" + dietNumber + '\'' +
                        ", protein=" + protein +
                        ", fat=" + fat +
                        ", cho=" + cho +
                        ", dietary_fiber=" + dietary_fiber +
                        ", vitamin_a=" + vitamin_a +
                        ", vitamin_c=" + vitamin_c +
                        ", carotene=" + carotene +
                        ", thiamin=" + thiamin +
                        ", riboflav=" + riboflav +
                        ", niacin=" + niacin +
                        ", cholesTrl=" + cholesTrl +
                        ", mg=" + mg +
                        ", ca=" + ca +
                        ", fe=" + fe +
                        ", zn=" + zn +
                        ", cu=" + cu +
                        ", k=" + k +
                        ", p=" + p +
                        ", na=" + na +
                        ", se=" + se +
                        ", mn=" + mn +
                        ", gi=" + gi +
                        ", gl=" + gl +
                        ", vitamin_e=" + vitamin_e +
                        ", vitamin_d=" + vitamin_d +
                        ", unit='" + unit + '\'' +
                        ", thumb_image_url='" + thumb_image_url + '\'' +
                        ", large_image_url='" + large_image_url + '\'' +
                        ", healthLight=" + healthLight +
                        '}';
            }
        }

        /**
         * The same field set again, this time with healthLight declared near the end, just before
         * unit. toString keeps that placement.
         */
        public static class MorningFoodListBean {

            public Integer tfpId;
            public Long tfcId;
            public String code;
            public String dietNumber;
            public String name;
            public Long accountUid;
            public Double weight;
            public Integer type;
            public String createTime;
            public String createAccount;
            public Integer kcal;
            public Double protein;
            public Double fat;
            public Double cho;
            public Double dietary_fiber;
            public Double vitamin_a;
            public Double vitamin_c;
            public Double carotene;
            public Double thiamin;
            public Double riboflav;
            public Double niacin;
            public Double cholesTrl;
            public Double mg;
            public Double ca;
            public Double fe;
            public Double zn;
            public Double cu;
            public Double k;
            public Double p;
            public Double na;
            public Double se;
            public Double mn;
            public Double gi;
            public Double gl;
            public Double vitamin_e;
            public Double vitamin_d;
            public String thumb_image_url;
            public String large_image_url;
            /**
             * A primitive int, so it reads 0 when unset, as it does in the other food beans.
             */
            public int healthLight;
            public String unit;

            public Integer getTfpId() {
                return tfpId;
            }

            public void setTfpId(Integer tfpId) {
                this.tfpId = tfpId;
            }

            public Long getTfcId() {
                return tfcId;
            }

            public void setTfcId(Long tfcId) {
                this.tfcId = tfcId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getAccountUid() {
                return accountUid;
            }

            public void setAccountUid(Long accountUid) {
                this.accountUid = accountUid;
            }

            public Double getWeight() {
                return weight;
            }

            public void setWeight(Double weight) {
                this.weight = weight;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            /**
             * Returns null when kcal was never set. Guard before unboxing, just as with the other
             * food beans.
             */
            public Integer getKcal() {
                return kcal;
            }

            public void setKcal(Integer kcal) {
                this.kcal = kcal;
            }

            public String getDietNumber() {
                return dietNumber;
            }

            public void setDietNumber(String dietNumber) {
                this.dietNumber = dietNumber;
            }

            public Double getProtein() {
                return protein;
            }

            public void setProtein(Double protein) {
                this.protein = protein;
            }

            public Double getFat() {
                return fat;
            }

            public void setFat(Double fat) {
                this.fat = fat;
            }

            public Double getCho() {
                return cho;
            }

            public void setCho(Double cho) {
                this.cho = cho;
            }

            public Double getDietary_fiber() {
                return dietary_fiber;
            }

            public void setDietary_fiber(Double dietary_fiber) {
                this.dietary_fiber = dietary_fiber;
            }

            public Double getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(Double vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public Double getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(Double vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public Double getCarotene() {
                return carotene;
            }

            public void setCarotene(Double carotene) {
                this.carotene = carotene;
            }

            public Double getThiamin() {
                return thiamin;
            }

            public void setThiamin(Double thiamin) {
                this.thiamin = thiamin;
            }

            public Double getRiboflav() {
                return riboflav;
            }

            public void setRiboflav(Double riboflav) {
                this.riboflav = riboflav;
            }

            public Double getNiacin() {
                return niacin;
            }

            public void setNiacin(Double niacin) {
                this.niacin = niacin;
            }

            public Double getCholesTrl() {
                return cholesTrl;
            }

            public void setCholesTrl(Double cholesTrl) {
                this.cholesTrl = cholesTrl;
            }

            public Double getMg() {
                return mg;
            }

            public void setMg(Double mg) {
                this.mg = mg;
            }

            public Double getCa() {
                return ca;
            }

            public void setCa(Double ca) {
                this.ca = ca;
            }

            public Double getFe() {
                return fe;
            }

            public void setFe(Double fe) {
                this.fe = fe;
            }

            public Double getZn() {
                return zn;
            }

            public void setZn(Double zn) {
                this.zn = zn;
            }

            public Double getCu() {
                return cu;
            }

            public void setCu(Double cu) {
                this.cu = cu;
            }

            public Double getK() {
                return k;
            }

            public void setK(Double k) {
                this.k = k;
            }

            public Double getP() {
                return p;
            }

            public void setP(Double p) {
                this.p = p;
            }

            public Double getNa() {
                return na;
            }

            public void setNa(Double na) {
                this.na = na;
            }

            public Double getSe() {
                return se;
            }

            public void setSe(Double se) {
                this.se = se;
            }

            public Double getMn() {
                return mn;
            }

            public void setMn(Double mn) {
                this.mn = mn;
            }

            public Double getGi() {
                return gi;
            }

            public void setGi(Double gi) {
                this.gi = gi;
            }

            public Double getGl() {
                return gl;
            }

            public void setGl(Double gl) {
                this.gl = gl;
            }

            public Double getVitamin_e() {
                return vitamin_e;
            }

            public void setVitamin_e(Double vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public Double getVitamin_d() {
                return vitamin_d;
            }

            public void setVitamin_d(Double vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getLarge_image_url() {
                return large_image_url;
            }

            public void setLarge_image_url(String large_image_url) {
                this.large_image_url = large_image_url;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns 0 both for an entry whose healthLight was set to 0 and for one where it was
             * never set.
             */
            public int getHealthLight() {
                return healthLight;
            }

            public void setHealthLight(int healthLight) {
                this.healthLight = healthLight;
            }

            /**
             * The order follows the declarations here: tfpId through vitamin_d, the two image
             * URLs, healthLight and then unit last. A null unit prints as unit='null'.
             */
            @Override
            public String toString() {
                return "MorningFoodListBean{" +
                        "tfpId=" + tfpId +
                        ", tfcId=" + tfcId +
                        ", code='" + code + '\'' +
                        ", dietNumber='" + dietNumber + '\'' +
                        ", name='" + name + '\'' +
                        ", accountUid=" + accountUid +
                        ", weight=" + weight +
                        ", type=" + type +
                        ", createTime='" + createTime + '\'' +
                        ", createAccount='" + createAccount + '\'' +
                        ", kcal=" + kcal +
                        ", protein=" + protein +
                        ", fat=" + fat +
                        ", cho=" + cho +
                        ", dietary_fiber=" + dietary_fiber +
                        ", vitamin_a=" + vitamin_a +
                        ", vitamin_c=" + vitamin_c +
                        ", carotene=" + carotene +
                        ", thiamin=" + thiamin +
                        ", riboflav=" + riboflav +
                        ", niacin=" + niacin +
                        ", cholesTrl=" + cholesTrl +
                        ", mg=" + mg +
                        ", ca=" + ca +
                        ", fe=" + fe +
                        ", zn=" + zn +
                        ", cu=" + cu +
                        ", k=" + k +
                        ", p=" + p +
                        ", na=" + na +
                        ", se=" + se +
                        ", mn=" + mn +
                        ", gi=" + gi +
                        ", gl=" + gl +
                        ", vitamin_e=" + vitamin_e +
                        ", vitamin_d=" + vitamin_d +
                        ", thumb_image_url='" + thumb_image_url + '\'' +
                        ", large_image_url='" + large_image_url + '\'' +
                        ", healthLight=" + healthLight +
                        ", unit='" + unit + '\'' +
                        '}';
            }
        }

        /**
         * The same fields once more, with healthLight declared right after code. toString prints
         * it fourth, matching that placement.
         */
        public static class NightFoodListBean {

            public Integer tfpId;
            public Long tfcId;
            public String code;
            /**
             * A primitive int like its counterparts, so it is never null and defaults to 0 on a
             * new entry.
             */
            public int healthLight;
            public String dietNumber;
            public String name;
            public Long accountUid;
            public Double weight;
            public Integer type;
            public String createTime;
            public String createAccount;
            public Integer kcal;
            public Double protein;
            public Double fat;
            public Double cho;
            public Double dietary_fiber;
            public Double vitamin_a;
            public Double vitamin_c;
            public Double carotene;
            public Double thiamin;
            public Double riboflav;
            public Double niacin;
            public Double cholesTrl;
            public Double mg;
            public Double ca;
            public Double fe;
            public Double zn;
            public Double cu;
            public Double k;
            public Double p;
            public Double na;
            public Double se;
            public Double mn;
            public Double gi;
            public Double gl;
            public Double vitamin_e;
            public Double vitamin_d;
            public String thumb_image_url;
            public String large_image_url;
            public String unit;

            public Integer getTfpId() {
                return tfpId;
            }

            public void setTfpId(Integer tfpId) {
                this.tfpId = tfpId;
            }

            public Long getTfcId() {
                return tfcId;
            }

            public void setTfcId(Long tfcId) {
                this.tfcId = tfcId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getAccountUid() {
                return accountUid;
            }

            public void setAccountUid(Long accountUid) {
                this.accountUid = accountUid;
            }

            public Double getWeight() {
                return weight;
            }

            public void setWeight(Double weight) {
                this.weight = weight;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            /**
             * As in the other food beans, this Integer may be null. Adding it directly to an int
             * or double throws NullPointerException in that case.
             */
            public Integer getKcal() {
                return kcal;
            }

            public void setKcal(Integer kcal) {
                this.kcal = kcal;
            }

            public String getDietNumber() {
                return dietNumber;
            }

            public void setDietNumber(String dietNumber) {
                this.dietNumber = dietNumber;
            }

            public Double getProtein() {
                return protein;
            }

            public void setProtein(Double protein) {
                this.protein = protein;
            }

            public Double getFat() {
                return fat;
            }

            public void setFat(Double fat) {
                this.fat = fat;
            }

            public Double getCho() {
                return cho;
            }

            public void setCho(Double cho) {
                this.cho = cho;
            }

            public Double getDietary_fiber() {
                return dietary_fiber;
            }

            public void setDietary_fiber(Double dietary_fiber) {
                this.dietary_fiber = dietary_fiber;
            }

            public Double getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(Double vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public Double getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(Double vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public Double getCarotene() {
                return carotene;
            }

            public void setCarotene(Double carotene) {
                this.carotene = carotene;
            }

            public Double getThiamin() {
                return thiamin;
            }

            public void setThiamin(Double thiamin) {
                this.thiamin = thiamin;
            }

            public Double getRiboflav() {
                return riboflav;
            }

            public void setRiboflav(Double riboflav) {
                this.riboflav = riboflav;
            }

            public Double getNiacin() {
                return niacin;
            }

            public void setNiacin(Double niacin) {
                this.niacin = niacin;
            }

            public Double getCholesTrl() {
                return cholesTrl;
            }

            public void setCholesTrl(Double cholesTrl) {
                this.cholesTrl = cholesTrl;
            }

            public Double getMg() {
                return mg;
            }

            public void setMg(Double mg) {
                this.mg = mg;
            }

            public Double getCa() {
                return ca;
            }

            public void setCa(Double ca) {
                this.ca = ca;
            }

            public Double getFe() {
                return fe;
            }

            public void setFe(Double fe) {
                this.fe = fe;
            }

            public Double getZn() {
                return zn;
            }

            public void setZn(Double zn) {
                this.zn = zn;
            }

            public Double getCu() {
                return cu;
            }

            public void setCu(Double cu) {
                this.cu = cu;
            }

            public Double getK() {
                return k;
            }

            public void setK(Double k) {
                this.k = k;
            }

            public Double getP() {
                return p;
            }

            public void setP(Double p) {
                this.p = p;
            }

            public Double getNa() {
                return na;
            }

            public void setNa(Double na) {
                this.na = na;
            }

            public Double getSe() {
                return se;
            }

            public void setSe(Double se) {
                this.se = se;
            }

            public Double getMn() {
                return mn;
            }

            public void setMn(Double mn) {
                this.mn = mn;
            }

            public Double getGi() {
                return gi;
            }

            public void setGi(Double gi) {
                this.gi = gi;
            }

            public Double getGl() {
                return gl;
            }

            public void setGl(Double gl) {
                this.gl = gl;
            }

            public Double getVitamin_e() {
                return vitamin_e;
            }

            public void setVitamin_e(Double vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public Double getVitamin_d() {
                return vitamin_d;
            }

            public void setVitamin_d(Double vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getLarge_image_url() {
                return large_image_url;
            }

            public void setLarge_image_url(String large_image_url) {
                this.large_image_url = large_image_url;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Same contract as the other food beans: a plain int, never null, 0 when unset.
             */
            public int getHealthLight() {
                return healthLight;
            }

            public void setHealthLight(int healthLight) {
                this.healthLight = healthLight;
            }

            /**
             * Prints healthLight right after code and unit at the very end, with the usual single
             * quotes around text values. A fresh entry's text therefore begins
             * NightFoodListBean{tfpId=null, tfcId=null, code='null', healthLight=0.
             */
            @Override
            public String toString() {
                return "NightFoodListBean{" +
                        "tfpId=" + tfpId +
                        ", tfcId=" + tfcId +
                        ", code='" + code + '\'' +
                        ", healthLight=" + healthLight +
                        ", dietNumber='" + dietNumber + '\'' +
                        ", name='" + name + '\'' +
                        ", accountUid=" + accountUid +
                        ", weight=" + weight +
                        ", type=" + type +
                        ", createTime='" + createTime + '\'' +
                        ", createAccount='" + createAccount + '\'' +
                        ", kcal=" + kcal +
                        ", protein=" + protein +
                        ", fat=" + fat +
                        ", cho=" + cho +
                        ", dietary_fiber=" + dietary_fiber +
                        ", vitamin_a=" + vitamin_a +
                        ", vitamin_c=" + vitamin_c +
                        ", carotene=" + carotene +
                        ", thiamin=" + thiamin +
                        ", riboflav=" + riboflav +
                        ", niacin=" + niacin +
                        ", cholesTrl=" + cholesTrl +
                        ", mg=" + mg +
                        ", ca=" + ca +
                        ", fe=" + fe +
                        ", zn=" + zn +
                        ", cu=" + cu +
                        ", k=" + k +
                        ", p=" + p +
                        ", na=" + na +
                        ", se=" + se +
                        ", mn=" + mn +
                        ", gi=" + gi +
                        ", gl=" + gl +
                        ", vitamin_e=" + vitamin_e +
                        ", vitamin_d=" + vitamin_d +
                        ", thumb_image_url='" + thumb_image_url + '\'' +
                        ", large_image_url='" + large_image_url + '\'' +
                        ", unit='" + unit + '\'' +
                        '}';
            }
        }
    }
}

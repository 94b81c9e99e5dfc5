/*
 * Holds one food-detail reply as a tree of plain data objects. An outer envelope carries a numeric
 * msg, a status flag, an untyped webError and an ObjBean payload. Nested classes under ObjBean
 * hold the food's comparison, nutrient amounts, category, sub-category, rating lights and serving
 * units. Every class exposes public fields next to getters and setters, so both routes read and
 * write the same state, and nothing validates or copies values. Only IngredientBean and LightsBean
 * implement Parcelable, each with a writeToParcel, a Parcel constructor that must read the same
 * values in the same order, and a CREATOR that builds instances from a Parcel. The envelope and
 * ObjBean themselves have no Parcel support.
 */
package com.dornenex.nutritionscale.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer envelope of the reply. obj and webError stay null when nothing sets them. webError is
 * typed Object, so any value can sit there, and a reader must check its runtime type before
 * casting it.
 */
public class FoodDetailBean {

    /**
     * msg is an int code rather than text, and 0 is both its default and a value that can be set,
     * so a zero does not by itself show that the field was ever filled in.
     */
    public int msg;
    /**
     * status is a primitive boolean, so false is both its default and a reported value, and it
     * cannot tell an unset flag from a real false.
     */
    public boolean status;
    /**
     * A caller reaching into obj's nested fields, such as its units list or ingredient, needs a
     * null check here first, since obj starts null.
     */
    public ObjBean obj;
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * Builds a one-line debug string. obj is appended through its own toString, so the whole
     * nested tree is printed, and a null obj or webError appears as the text null.
     */
    @Override
    public String toString() {
        return "FoodDetailBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * Payload for one food. Here calory and weight are Strings, while IngredientBean.calory is a
     * Double and UnitsBean.calory a double, so the same kind of quantity turns up with three types
     * and the String forms must be parsed before any arithmetic. Reference fields start null, and
     * the int and boolean fields start at 0 and false.
     */
    public static class ObjBean {

        public int id;
        public String code;
        public String name;
        public String calory;
        public String weight;
        public int health_light;
        public boolean is_liquid;
        public String thumb_image_url;
        public String large_image_url;
        public String appraise;
        public int collectionStatus;
        public CompareBean compare;
        public IngredientBean ingredient;
        public CategoryBean category;
        public SubCategoryBean sub_category;
        public LightsBean lights;
        /**
         * units holds whatever List reference was set, or null. getUnits hands out that same list,
         * so changes made through it alter this object, and an empty list and a null list are
         * different states to a caller.
         */
        public List<UnitsBean> units;


        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getCalory() {
            return calory;
        }

        public String getWeight() {
            return weight;
        }

        public int getHealth_light() {
            return health_light;
        }

        /**
         * The getter is named isIs_liquid because the field name already begins with is_; renaming
         * the field or the getter changes the accessor name that callers use.
         */
        public boolean isIs_liquid() {
            return is_liquid;
        }

        public String getThumb_image_url() {
            return thumb_image_url;
        }

        public String getLarge_image_url() {
            return large_image_url;
        }

        public String getAppraise() {
            return appraise;
        }

        public int getCollectionStatus() {
            return collectionStatus;
        }

        public CompareBean getCompare() {
            return compare;
        }

        public IngredientBean getIngredient() {
            return ingredient;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public SubCategoryBean getSub_category() {
            return sub_category;
        }

        public LightsBean getLights() {
            return lights;
        }

        public List<UnitsBean> getUnits() {
            return units;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCalory(String calory) {
            this.calory = calory;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setHealth_light(int health_light) {
            this.health_light = health_light;
        }

        public void setIs_liquid(boolean is_liquid) {
            this.is_liquid = is_liquid;
        }

        public void setThumb_image_url(String thumb_image_url) {
            this.thumb_image_url = thumb_image_url;
        }

        public void setLarge_image_url(String large_image_url) {
            this.large_image_url = large_image_url;
        }

        public void setAppraise(String appraise) {
            this.appraise = appraise;
        }

        public void setCollectionStatus(int collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public void setCompare(CompareBean compare) {
            this.compare = compare;
        }

        public void setIngredient(IngredientBean ingredient) {
            this.ingredient = ingredient;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public void setSub_category(SubCategoryBean sub_category) {
            this.sub_category = sub_category;
        }

        public void setLights(LightsBean lights) {
            this.lights = lights;
        }

        /**
         * Stores the caller's list reference itself, not a copy, so later changes the caller makes
         * to that list show up through getUnits.
         */
        public void setUnits(List<UnitsBean> units) {
            this.units = units;
        }

        /**
         * Prints every field, each nested object through its own toString and units through the
         * list's own toString. Any null reference prints as null, so an absent compare, lights or
         * units is visible in the output.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "id=" + id +
                    ", code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", calory='" + calory + '\'' +
                    ", weight='" + weight + '\'' +
                    ", health_light=" + health_light +
                    ", is_liquid=" + is_liquid +
                    ", thumb_image_url='" + thumb_image_url + '\'' +
                    ", large_image_url='" + large_image_url + '\'' +
                    ", appraise='" + appraise + '\'' +
                    ", collectionStatus=" + collectionStatus +
                    ", compare=" + compare +
                    ", ingredient=" + ingredient +
                    ", category=" + category +
                    ", sub_category=" + sub_category +
                    ", lights=" + lights +
                    ", units=" + units +
                    '}';
        }

        /**
         * All six fields are typed Object, so whatever value is stored is kept as is. Its toString
         * joins them with string concatenation, which shows a null as null and otherwise the
         * value's own toString. Callers must check the runtime type before casting any of them.
         */
        public static class CompareBean {
            @Override
            public String toString() {
                return "CompareBean{" +
                        "unit0=" + unit0 +
                        ", amount0=" + amount0 +
                        ", unit1=" + unit1 +
                        ", amount1=" + amount1 +
                        ", target_name=" + target_name +
                        ", target_image_url=" + target_image_url +
                        '}';
            }

            /**
             * The fields come in two numbered groups, unit0 with amount0 and unit1 with amount1.
             * Nothing here ties the members of a group together or checks that both are set.
             */
            public Object unit0;
            public Object amount0;
            public Object unit1;
            public Object amount1;
            public Object target_name;
            public Object target_image_url;

            public Object getUnit0() {
                return unit0;
            }

            public Object getAmount0() {
                return amount0;
            }

            public Object getUnit1() {
                return unit1;
            }

            public Object getAmount1() {
                return amount1;
            }

            public Object getTarget_name() {
                return target_name;
            }

            public Object getTarget_image_url() {
                return target_image_url;
            }

            public void setUnit0(Object unit0) {
                this.unit0 = unit0;
            }

            public void setAmount0(Object amount0) {
                this.amount0 = amount0;
            }

            public void setUnit1(Object unit1) {
                this.unit1 = unit1;
            }

            public void setAmount1(Object amount1) {
                this.amount1 = amount1;
            }

            public void setTarget_name(Object target_name) {
                this.target_name = target_name;
            }

            public void setTarget_image_url(Object target_image_url) {
                this.target_image_url = target_image_url;
            }
        }

        /**
         * Nutrient amounts are held as boxed Doubles, so each can be null when absent instead of
         * reading as 0.0. A caller that assigns a getter's result to a primitive double unboxes
         * it, and that throws NullPointerException when the value is null.
         */
        public static class IngredientBean implements Parcelable {

            public Double calory;
            public Double protein;
            public Double fat;
            public Double carbohydrate;
            public Double fiber_dietary;
            public Double vitamin_a;
            public Double vitamin_c;
            /**
             * vitamin_d is declared between vitamin_c and vitamin_e, but toString, writeToParcel
             * and the Parcel constructor all put it last, after gl. Adding a field means placing
             * it at the same position in the writer and the reader; the declaration order plays no
             * part.
             */
            public Double vitamin_d;
            public Double vitamin_e;
            public Double carotene;
            public Double thiamine;
            public Double lactoflavin;
            public Double niacin;
            public Double cholesterol;
            public Double magnesium;
            public Double calcium;
            public Double iron;
            public Double zinc;
            public Double copper;
            public Double manganese;
            public Double kalium;
            public Double phosphor;
            public Double natrium;
            public Double selenium;
            public Double gi;
            public Double gl;

            /**
             * Leaves every field null. It has to be written out because declaring the Parcel
             * constructor removes Java's implicit no-argument constructor.
             */
            public IngredientBean() {}

            public Double getCalory() {
                return calory;
            }

            public Double getProtein() {
                return protein;
            }

            public Double getFat() {
                return fat;
            }

            public Double getCarbohydrate() {
                return carbohydrate;
            }

            public Double getFiber_dietary() {
                return fiber_dietary;
            }

            public Double getVitamin_a() {
                return vitamin_a;
            }

            public Double getVitamin_c() {
                return vitamin_c;
            }

            public Double getVitamin_d() {
                return vitamin_d;
            }

            public Double getVitamin_e() {
                return vitamin_e;
            }

            public Double getCarotene() {
                return carotene;
            }

            public Double getThiamine() {
                return thiamine;
            }

            public Double getLactoflavin() {
                return lactoflavin;
            }

            public Double getNiacin() {
                return niacin;
            }

            public Double getCholesterol() {
                return cholesterol;
            }

            public Double getMagnesium() {
                return magnesium;
            }

            public Double getCalcium() {
                return calcium;
            }

            public Double getIron() {
                return iron;
            }

            public Double getZinc() {
                return zinc;
            }

            public Double getCopper() {
                return copper;
            }

            public Double getManganese() {
                return manganese;
            }

            public Double getKalium() {
                return kalium;
            }

            public Double getPhosphor() {
                return phosphor;
            }

            public Double getNatrium() {
                return natrium;
            }

            public Double getSelenium() {
                return selenium;
            }

            public Double getGi() {
                return gi;
            }

            public Double getGl() {
                return gl;
            }

            /**
             * Each setter stores the given Double as is, null included, and does no range or sign
             * check, so a negative amount is kept unchanged.
             */
            public void setCalory(Double calory) {
                this.calory = calory;
            }

            public void setProtein(Double protein) {
                this.protein = protein;
            }

            public void setFat(Double fat) {
                this.fat = fat;
            }

            public void setCarbohydrate(Double carbohydrate) {
                this.carbohydrate = carbohydrate;
            }

            public void setFiber_dietary(Double fiber_dietary) {
                this.fiber_dietary = fiber_dietary;
            }

            public void setVitamin_a(Double vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public void setVitamin_c(Double vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public void setVitamin_d(Double vitamin_d) {
                this.vitamin_d = vitamin_d;
            }

            public void setVitamin_e(Double vitamin_e) {
                this.vitamin_e = vitamin_e;
            }

            public void setCarotene(Double carotene) {
                this.carotene = carotene;
            }

            public void setThiamine(Double thiamine) {
                this.thiamine = thiamine;
            }

            public void setLactoflavin(Double lactoflavin) {
                this.lactoflavin = lactoflavin;
            }

            public void setNiacin(Double niacin) {
                this.niacin = niacin;
            }

            public void setCholesterol(Double cholesterol) {
                this.cholesterol = cholesterol;
            }

            public void setMagnesium(Double magnesium) {
                this.magnesium = magnesium;
            }

            public void setCalcium(Double calcium) {
                this.calcium = calcium;
            }

            public void setIron(Double iron) {
                this.iron = iron;
            }

            public void setZinc(Double zinc) {
                this.zinc = zinc;
            }

            public void setCopper(Double copper) {
                this.copper = copper;
            }

            public void setManganese(Double manganese) {
                this.manganese = manganese;
            }

            public void setKalium(Double kalium) {
                this.kalium = kalium;
            }

            public void setPhosphor(Double phosphor) {
                this.phosphor = phosphor;
            }

            public void setNatrium(Double natrium) {
                this.natrium = natrium;
            }

            public void setSelenium(Double selenium) {
                this.selenium = selenium;
            }

            public void setGi(Double gi) {
                this.gi = gi;
            }

            public void setGl(Double gl) {
                this.gl = gl;
            }


            /**
             * Fields print in the Parcel order, not the declaration order. A null Double prints as
             * null, which keeps an absent nutrient distinct from one stored as 0.0.
             */
            @Override
            public String toString() {
                return "IngredientBean{" +
                        "calory=" + calory +
                        ", protein=" + protein +
                        ", fat=" + fat +
                        ", carbohydrate=" + carbohydrate +
                        ", fiber_dietary=" + fiber_dietary +
                        ", vitamin_a=" + vitamin_a +
                        ", vitamin_c=" + vitamin_c +
                        ", vitamin_e=" + vitamin_e +
                        ", carotene=" + carotene +
                        ", thiamine=" + thiamine +
                        ", lactoflavin=" + lactoflavin +
                        ", niacin=" + niacin +
                        ", cholesterol=" + cholesterol +
                        ", magnesium=" + magnesium +
                        ", calcium=" + calcium +
                        ", iron=" + iron +
                        ", zinc=" + zinc +
                        ", copper=" + copper +
                        ", manganese=" + manganese +
                        ", kalium=" + kalium +
                        ", phosphor=" + phosphor +
                        ", natrium=" + natrium +
                        ", selenium=" + selenium +
                        ", gi=" + gi +
                        ", gl=" + gl +
                        ", vitamin_d=" + vitamin_d +

                                '}';
            }

            /**
             * Returns 0 because none of the fields is a file descriptor; Parcelable uses this bit
             * mask only to flag such contents.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * flags is never consulted, so every call writes the same 26 values whatever flags are
             * passed in.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each value is written with writeValue, so a null is kept as null
                try {
                    // The write order here is the wire format: 26 typed values, with no field names
                    // and no count. The Parcel constructor must read them in exactly this sequence.
                    // Inserting, removing or reordering a line on one side only shifts every later
                    // value into the wrong field.
                    dest.writeValue(calory);
                    dest.writeValue(protein);
                    dest.writeValue(fat);
                    dest.writeValue(carbohydrate);
                    dest.writeValue(fiber_dietary);
                    dest.writeValue(vitamin_a);
                    dest.writeValue(vitamin_c);
                    dest.writeValue(vitamin_e);
                    dest.writeValue(carotene);
                    dest.writeValue(thiamine);
                    dest.writeValue(lactoflavin);
                    dest.writeValue(niacin);
                    dest.writeValue(cholesterol);
                    dest.writeValue(magnesium);
                    dest.writeValue(calcium);
                    dest.writeValue(iron);
                    dest.writeValue(zinc);
                    dest.writeValue(copper);
                    dest.writeValue(manganese);
                    dest.writeValue(kalium);
                    dest.writeValue(phosphor);
                    dest.writeValue(natrium);
                    dest.writeValue(selenium);
                    dest.writeValue(gi);
                    dest.writeValue(gl);
                    dest.writeValue(vitamin_d);
                } catch (Exception e) {
                    // Any value already written stays in dest.
                    e.printStackTrace();
                }

            }


            /**
             * Android finds this factory by the field name CREATOR when it rebuilds an
             * IngredientBean from a Parcel, so the field must stay public, static and named
             * exactly that.
             */
            public static final Creator<IngredientBean> CREATOR = new Creator<IngredientBean>() {
                @Override
                public IngredientBean createFromParcel(Parcel in) {
                    // Delegates to the Parcel constructor, which reads from the Parcel's current
                    // position, so the Parcel must be positioned at the first of the 26 values.
                    return new IngredientBean(in);
                }

                @Override
                public IngredientBean[] newArray(int size) {
                    // Returns an array of the requested length with every slot null until it is
                    // filled.
                    return new IngredientBean[size];
                }
            };

            /**
             * Reads the 26 values in the same order writeToParcel uses. A value written as null
             * reads back as null. If an exception is thrown partway through, the
             * fields after that point keep their default null.
             */
            public IngredientBean(Parcel in) {
                try {

                    // Each read passes Double's class loader to readValue and casts the result to
                    // Double. A value of any other type fails the cast with ClassCastException,
                    // which the catch below handles like any other failure.
                    calory = (Double) in.readValue(Double.class.getClassLoader());
                    protein = (Double) in.readValue(Double.class.getClassLoader());
                    fat = (Double) in.readValue(Double.class.getClassLoader());
                    carbohydrate = (Double) in.readValue(Double.class.getClassLoader());
                    fiber_dietary = (Double) in.readValue(Double.class.getClassLoader());
                    vitamin_a = (Double) in.readValue(Double.class.getClassLoader());
                    vitamin_c = (Double) in.readValue(Double.class.getClassLoader());
                    vitamin_e = (Double) in.readValue(Double.class.getClassLoader());
                    carotene = (Double) in.readValue(Double.class.getClassLoader());
                    thiamine = (Double) in.readValue(Double.class.getClassLoader());
                    lactoflavin = (Double) in.readValue(Double.class.getClassLoader());
                    niacin = (Double) in.readValue(Double.class.getClassLoader());
                    cholesterol = (Double) in.readValue(Double.class.getClassLoader());
                    magnesium = (Double) in.readValue(Double.class.getClassLoader());
                    calcium = (Double) in.readValue(Double.class.getClassLoader());
                    iron = (Double) in.readValue(Double.class.getClassLoader());
                    zinc = (Double) in.readValue(Double.class.getClassLoader());
                    copper = (Double) in.readValue(Double.class.getClassLoader());
                    manganese = (Double) in.readValue(Double.class.getClassLoader());
                    kalium = (Double) in.readValue(Double.class.getClassLoader());
                    phosphor = (Double) in.readValue(Double.class.getClassLoader());
                    natrium = (Double) in.readValue(Double.class.getClassLoader());
                    selenium = (Double) in.readValue(Double.class.getClassLoader());
                    gi = (Double) in.readValue(Double.class.getClassLoader());
                    gl = (Double) in.readValue(Double.class.getClassLoader());
                    // This read stays last because writeToParcel writes vitamin_d after gl. Moving
                    // either side alone would put gl's value into vitamin_d, or the other way
                    // round.
                    vitamin_d = (Double) in.readValue(Double.class.getClassLoader());
                } catch (Exception e) {
                    // The error is only printed, so createFromParcel still returns an object. The
                    // Parcel's read position stays wherever the failing read left it, which
                    // matters if more data follows in the same Parcel.
                    e.printStackTrace();
                }

            }


        }

        /**
         * Id and name of the food's category. id reads 0 and name null when unset, and neither is
         * checked.
         */
        public static class CategoryBean {

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "CategoryBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * Same shape as CategoryBean with the fields declared in the other order. The two are
         * separate types, so one cannot be assigned to the other even though their contents match.
         */
        public static class SubCategoryBean {

            public String name;
            public int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            @Override
            public String toString() {
                return "SubCategoryBean{" +
                        "name='" + name + '\'' +
                        ", id=" + id +
                        '}';
            }
        }

        /**
         * Traffic-light style ratings kept as Strings, with one field per nutrient that also
         * appears in IngredientBean. As there, each value may be null both in memory and in
         * the Parcel.
         */
        public static class LightsBean implements Parcelable {

            /**
             * Unlike IngredientBean's Doubles, these values are Strings and are kept as given
             * without parsing. fat comes after carbohydrate here, the reverse of IngredientBean,
             * and that order holds on both sides of this class's Parcel code.
             */
            public String calory;
            public String protein;
            public String carbohydrate;
            public String fat;
            public String fiber_dietary;
            public String gi;
            public String gl;

            /**
             * Leaves all seven fields null. It must be declared explicitly because the Parcel
             * constructor below would otherwise be the only constructor.
             */
            public LightsBean() {}

            public String getCalory() {
                return calory;
            }

            public String getProtein() {
                return protein;
            }

            public String getCarbohydrate() {
                return carbohydrate;
            }

            public String getFat() {
                return fat;
            }

            public String getFiber_dietary() {
                return fiber_dietary;
            }

            public String getGi() {
                return gi;
            }

            public String getGl() {
                return gl;
            }

            public void setCalory(String calory) {
                this.calory = calory;
            }

            public void setProtein(String protein) {
                this.protein = protein;
            }

            public void setCarbohydrate(String carbohydrate) {
                this.carbohydrate = carbohydrate;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public void setFiber_dietary(String fiber_dietary) {
                this.fiber_dietary = fiber_dietary;
            }

            public void setGi(String gi) {
                this.gi = gi;
            }

            public void setGl(String gl) {
                this.gl = gl;
            }

            /**
             * None of the seven String fields is a file descriptor, so the mask is 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public String toString() {
                return "LightsBean{" +
                        "calory='" + calory + '\'' +
                        ", protein='" + protein + '\'' +
                        ", carbohydrate='" + carbohydrate + '\'' +
                        ", fat='" + fat + '\'' +
                        ", fiber_dietary='" + fiber_dietary + '\'' +
                        ", gi='" + gi + '\'' +
                        ", gl='" + gl + '\'' +
                        '}';
            }

            /**
             * Same role as IngredientBean.CREATOR, and looked up by this same exact public static
             * name.
             */
            public static final Creator<LightsBean> CREATOR = new Creator<LightsBean>() {
                @Override
                public LightsBean createFromParcel(Parcel in) {
                    return new LightsBean(in);
                }

                @Override
                public LightsBean[] newArray(int size) {
                    return new LightsBean[size];
                }
            };

            /**
             * Reads seven Strings with readString in the order writeToParcel writes them: calory,
             * protein, carbohydrate, fat, fiber_dietary, gi, gl. There is no try/catch here, so a
             * failing read propagates out of createFromParcel rather than leaving a partly filled
             * object.
             */
            public LightsBean(Parcel in) {
                calory = in.readString();
                protein = in.readString();
                carbohydrate = in.readString();
                fat = in.readString();
                fiber_dietary = in.readString();
                gi = in.readString();
                gl = in.readString();
            }

            /**
             * flags is ignored. Adding a field means adding its writeString and its readString at
             * the same position in this method and in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(calory);
                dest.writeString(protein);
                dest.writeString(carbohydrate);
                dest.writeString(fat);
                dest.writeString(fiber_dietary);
                dest.writeString(gi);
                dest.writeString(gl);

            }
        }

        /**
         * One serving unit for the food, with no Parcel support. Every field except unit is
         * primitive, so an unset value reads as 0 or 0.0 rather than null.
         */
        public static class UnitsBean {

            public int unit_id;
            public double amount;
            public String unit;
            /**
             * weight is a float while amount, eat_weight and calory are doubles. Mixing weight
             * into double arithmetic widens it, but the value keeps only float precision.
             */
            public float weight;
            public double eat_weight;
            public double calory;

            public int getUnit_id() {
                return unit_id;
            }

            public double getAmount() {
                return amount;
            }

            public String getUnit() {
                return unit;
            }

            public float getWeight() {
                return weight;
            }

            public double getEat_weight() {
                return eat_weight;
            }

            public double getCalory() {
                return calory;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setWeight(float weight) {
                this.weight = weight;
            }

            public void setEat_weight(double eat_weight) {
                this.eat_weight = eat_weight;
            }

            public void setCalory(double calory) {
                this.calory = calory;
            }

            /**
             * unit is quoted and the numbers are not. Because the numeric fields are primitives,
             * 0.0 in this output marks both a true zero and a value that was never set.
             */
            @Override
            public String toString() {
                return "UnitsBean{" +
                        "unit_id=" + unit_id +
                        ", amount=" + amount +
                        ", unit='" + unit + '\'' +
                        ", weight=" + weight +
                        ", eat_weight=" + eat_weight +
                        ", calory=" + calory +
                        '}';
            }


        }
    }
}

/*
 * Models a paged food listing wrapped like EatHistoryBean but without tips: an int msg, a status
 * flag, obj and an untyped webError. obj carries pageNo, pageSize, totalPage and a list of
 * ListBean rows. Each row has five String fields (shrt_desc, endible, energ_kcal, code and
 * thumb_image_url), one int (healthLight) and a long run of nutrient and id fields typed Object.
 * Because most values are Object, callers must test and convert each one before doing arithmetic
 * or formatting. No getter in these classes converts, defaults or checks a value.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class FoodBean {

    /**
     * Int-typed, matching the msg field in EatHistoryBean.
     */
    public int msg;
    public boolean status;
    public ObjBean obj;
    /**
     * Untyped Object; its content has no fixed shape in this class.
     */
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

    /**
     * Can be null. Nothing here creates a default payload, so check before reading paging values
     * or list.
     */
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

    @Override
    public String toString() {
        return "FoodBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * Paging values are stored as given. Nothing relates pageNo to totalPage, or the size of list
     * to pageSize. For example, pageNo 2, pageSize 20 and totalPage 3 are accepted alongside a
     * list of 5 rows.
     */
    public static class ObjBean {

        /**
         * Both are ints and read 0 when never set, so a zero pageSize must not be used as a
         * divisor without a check.
         */
        public int pageNo;
        public int pageSize;
        public List<ListBean> list;
        /**
         * Stored apart from list, so it is the only place the page total is kept.
         */
        public int totalPage;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored reference or null, with no empty-list fallback.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        @Override
        public String toString() {
            // totalPage does not appear in this string, so two pages that differ only in total
            // print alike.
            return "ObjBean{" +
                    "pageNo=" + pageNo +
                    ", pageSize=" + pageSize +
                    ", list=" + list +
                    '}';
        }

        /**
         * One food row. The fields use snake_case names, so the accessors read getShrt_desc,
         * getEnerg_kcal and so on. Renaming a field therefore means renaming its accessor pair by
         * hand too.
         */
        public static class ListBean {

            /**
             * Object rather than a number, so it may hold an Integer, a Double, a String or null.
             * Cast only after an instanceof check.
             */
            public Object tfc_id;
            /**
             * One of five String fields in this class, together with endible, energ_kcal, code and
             * thumb_image_url. These can be read without a cast.
             */
            public String shrt_desc;
            public String endible;
            /**
             * water, vol and weight are all Object. This weight is not the int weight of
             * EatHistory, so copying between the two types needs an explicit conversion.
             */
            public Object water;
            public Object vol;
            public Object weight;
            /**
             * Kept as text while energ_kj is Object, so the two energy figures need different
             * handling: parse this one and type-check the other.
             */
            public String energ_kcal;
            public Object energ_kj;
            /**
             * From protein down to mn every value is an Object. A null, a boxed number and a
             * string are all accepted, so display and math code must handle each case.
             */
            public Object protein;
            public Object fat;
            public Object cho;
            public Object dietary_fiber;
            public Object cholesTrl;
            public Object ash;
            public Object vitamin_a;
            public Object carotene;
            public Object retinol;
            public Object thiamin;
            public Object riboflav;
            public Object niacin;
            public Object vitamin_c;
            public Object ca;
            public Object vitamin_e_a;
            public Object vitamin_total;
            public Object vitamin_e_b;
            public Object vitamin_e_c;
            public Object p;
            public Object k;
            public Object na;
            public Object mg;
            public Object fe;
            public Object zn;
            public Object se;
            public Object cu;
            public Object mn;
            public String code;
            /**
             * The only primitive field; it reads 0 when never set.
             */
            public int healthLight;
            /**
             * Like the other String fields, this may be null.
             */
            public String thumb_image_url;

            /**
             * Returns the stored Object as is, without conversion. This holds for every Object
             * getter below.
             */
            public Object getTfc_id() {
                return tfc_id;
            }

            public void setTfc_id(Object tfc_id) {
                this.tfc_id = tfc_id;
            }

            public String getShrt_desc() {
                return shrt_desc;
            }

            public void setShrt_desc(String shrt_desc) {
                this.shrt_desc = shrt_desc;
            }

            public String getEndible() {
                return endible;
            }

            public void setEndible(String endible) {
                this.endible = endible;
            }

            public Object getWater() {
                return water;
            }

            public void setWater(Object water) {
                this.water = water;
            }

            public Object getVol() {
                return vol;
            }

            public void setVol(Object vol) {
                this.vol = vol;
            }

            /**
             * Returns Object, whereas EatHistory.getWeight returns int. Assigning one to the other
             * needs a cast or a parse.
             */
            public Object getWeight() {
                return weight;
            }

            /**
             * Accepts any object, so nothing stops a string and a number from being mixed across
             * rows.
             */
            public void setWeight(Object weight) {
                this.weight = weight;
            }

            /**
             * Returns text; a numeric total over several rows must parse each value and cope with
             * null.
             */
            public String getEnerg_kcal() {
                return energ_kcal;
            }

            public void setEnerg_kcal(String energ_kcal) {
                this.energ_kcal = energ_kcal;
            }

            /**
             * Returns Object even though the paired energ_kcal is a String.
             */
            public Object getEnerg_kj() {
                return energ_kj;
            }

            public void setEnerg_kj(Object energ_kj) {
                this.energ_kj = energ_kj;
            }

            public Object getProtein() {
                return protein;
            }

            public void setProtein(Object protein) {
                this.protein = protein;
            }

            public Object getFat() {
                return fat;
            }

            public void setFat(Object fat) {
                this.fat = fat;
            }

            /**
             * Like the other nutrient getters, this can return null when the value was never set.
             */
            public Object getCho() {
                return cho;
            }

            public void setCho(Object cho) {
                this.cho = cho;
            }

            public Object getDietary_fiber() {
                return dietary_fiber;
            }

            public void setDietary_fiber(Object dietary_fiber) {
                this.dietary_fiber = dietary_fiber;
            }

            public Object getCholesTrl() {
                return cholesTrl;
            }

            public void setCholesTrl(Object cholesTrl) {
                this.cholesTrl = cholesTrl;
            }

            public Object getAsh() {
                return ash;
            }

            public void setAsh(Object ash) {
                this.ash = ash;
            }

            public Object getVitamin_a() {
                return vitamin_a;
            }

            public void setVitamin_a(Object vitamin_a) {
                this.vitamin_a = vitamin_a;
            }

            public Object getCarotene() {
                return carotene;
            }

            public void setCarotene(Object carotene) {
                this.carotene = carotene;
            }

            public Object getRetinol() {
                return retinol;
            }

            public void setRetinol(Object retinol) {
                this.retinol = retinol;
            }

            public Object getThiamin() {
                return thiamin;
            }

            public void setThiamin(Object thiamin) {
                this.thiamin = thiamin;
            }

            public Object getRiboflav() {
                return riboflav;
            }

            public void setRiboflav(Object riboflav) {
                this.riboflav = riboflav;
            }

            public Object getNiacin() {
                return niacin;
            }

            public void setNiacin(Object niacin) {
                this.niacin = niacin;
            }

            public Object getVitamin_c() {
                return vitamin_c;
            }

            public void setVitamin_c(Object vitamin_c) {
                this.vitamin_c = vitamin_c;
            }

            public Object getCa() {
                return ca;
            }

            public void setCa(Object ca) {
                this.ca = ca;
            }

            public Object getVitamin_e_a() {
                return vitamin_e_a;
            }

            public void setVitamin_e_a(Object vitamin_e_a) {
                this.vitamin_e_a = vitamin_e_a;
            }

            public Object getVitamin_total() {
                return vitamin_total;
            }

            public void setVitamin_total(Object vitamin_total) {
                this.vitamin_total = vitamin_total;
            }

            public Object getVitamin_e_b() {
                return vitamin_e_b;
            }

            public void setVitamin_e_b(Object vitamin_e_b) {
                this.vitamin_e_b = vitamin_e_b;
            }

            public Object getVitamin_e_c() {
                return vitamin_e_c;
            }

            public void setVitamin_e_c(Object vitamin_e_c) {
                this.vitamin_e_c = vitamin_e_c;
            }

            public Object getP() {
                return p;
            }

            public void setP(Object p) {
                this.p = p;
            }

            public Object getK() {
                return k;
            }

            public void setK(Object k) {
                this.k = k;
            }

            public Object getNa() {
                return na;
            }

            public void setNa(Object na) {
                this.na = na;
            }

            public Object getMg() {
                return mg;
            }

            public void setMg(Object mg) {
                this.mg = mg;
            }

            public Object getFe() {
                return fe;
            }

            public void setFe(Object fe) {
                this.fe = fe;
            }

            public Object getZn() {
                return zn;
            }

            public void setZn(Object zn) {
                this.zn = zn;
            }

            public Object getSe() {
                return se;
            }

            public void setSe(Object se) {
                this.se = se;
            }

            public Object getCu() {
                return cu;
            }

            public void setCu(Object cu) {
                this.cu = cu;
            }

            public Object getMn() {
                return mn;
            }

            public void setMn(Object mn) {
                this.mn = mn;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Returns 0 for a row whose healthLight was never set, so 0 cannot be told apart from
             * "unset" here.
             */
            public int getHealthLight() {
                return healthLight;
            }

            public void setHealthLight(int healthLight) {
                this.healthLight = healthLight;
            }

            /**
             * May return null; there is no fallback link.
             */
            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            @Override
            public String toString() {
                // Object fields print unquoted and String fields print quoted, and a null prints
                // as null. healthLight and thumb_image_url are not in the output.
                return "ListBean{" +
                        "tfc_id=" + tfc_id +
                        ", shrt_desc='" + shrt_desc + '\'' +
                        ", endible='" + endible + '\'' +
                        ", water=" + water +
                        ", vol=" + vol +
                        ", weight=" + weight +
                        ", energ_kcal='" + energ_kcal + '\'' +
                        ", energ_kj=" + energ_kj +
                        ", protein=" + protein +
                        ", fat=" + fat +
                        ", cho=" + cho +
                        ", dietary_fiber=" + dietary_fiber +
                        ", cholesTrl=" + cholesTrl +
                        ", ash=" + ash +
                        ", vitamin_a=" + vitamin_a +
                        ", carotene=" + carotene +
                        ", retinol=" + retinol +
                        ", thiamin=" + thiamin +
                        ", riboflav=" + riboflav +
                        ", niacin=" + niacin +
                        ", vitamin_c=" + vitamin_c +
                        ", ca=" + ca +
                        ", vitamin_e_a=" + vitamin_e_a +
                        ", vitamin_total=" + vitamin_total +
                        ", vitamin_e_b=" + vitamin_e_b +
                        ", vitamin_e_c=" + vitamin_e_c +
                        ", p=" + p +
                        ", k=" + k +
                        ", na=" + na +
                        ", mg=" + mg +
                        ", fe=" + fe +
                        ", zn=" + zn +
                        ", se=" + se +
                        ", cu=" + cu +
                        ", mn=" + mn +
                        ", code='" + code + '\'' +
                        '}';
            }
        }
    }
}

/*
 * Holds one page of food entries: four int paging counters and a list of ListBean. Each ListBean
 * is one food with an int id, a short description and about thirty nutrient amounts. Every
 * nutrient amount is kept as a String, so any sum or comparison means parsing each value first.
 * The counters and the list are stored independently; no setter recomputes another or checks that
 * they agree.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class FoodListResult {
    private static final long serialVersionUID = -8295238475381724571L;

    /**
     * The four counters are plain independent ints that all start at 0. Nothing derives totalPage
     * from totalRecord and pageSize, so callers must set each one themselves.
     */
    private int pageNo;
    private int totalPage;
    private int pageSize;
    private int totalRecord;
    /**
     * Null until setList runs, so an unset page reads as null while an empty one reads as an empty
     * list; loops over getList() must handle both.
     */
    private List<ListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so callers create it as FoodListResult.ListBean without an outer instance. It
     * has no toString, so printing it shows only the class name and hash code.
     */
    public static class ListBean {
        /**
         * weight : 单位：g
         * cho : 碳水化合物  单位：g
         * dietary_fiber : 膳食纤维  单位：g
         * water : 水分 单位：g
         * energ_kj : 能量 单位：千焦
         * energ_kcal : 单位：千卡
         * protein : 蛋白质 单位：g
         * fat : 脂肪 单位: g
         * ash : 灰分 单位：g
         * ca : 钙  单位：mg
         * p : 磷 单位：mg
         * k : 钾 单位：mg
         * na : 钠 单位：mg
         * mg : 镁  单位：mg
         * fe : 铁 单位：mg
         * zn : 锌 单位：mg
         * se : 硒 单位：mg
         * cu : 铜 单位：mg
         * mn : 锰 单位：mg
         * vitamin_total : 维生素
         * retinol : 视黄醇当量
         * carotene : 胡萝卜素
         * vitamin_c : 维生素C
         * cholesTrl : 胆固醇
         * vitamin_a : 维生素A  单位：IU
         */

        private int tfc_id;
        /**
         * Every amount field is a String, not a number, so a caller summing values must parse each
         * one. For example, Double.parseDouble("12.5") gives 12.5, null throws
         * NullPointerException, and empty or non-numeric text throws NumberFormatException.
         */
        private String weight;
        private String cho;
        private String dietary_fiber;
        /**
         * shrt_desc, endible, thiamin, riboflav, niacin, the three vitamin_e fields and vol get no
         * unit in the doc comment above, so this class fixes no unit for them.
         */
        private String shrt_desc;
        private String water;
        private String energ_kj;
        /**
         * energ_kj and energ_kcal are two independent strings that nothing keeps consistent.
         * Deriving kcal from kJ means dividing by 4.184, as in 418.4 kJ giving 100 kcal, and only
         * a caller can do that.
         */
        private String energ_kcal;
        private String endible;
        private String protein;
        private String fat;
        private String ash;
        private String ca;
        private String p;
        private String k;
        private String na;
        private String mg;
        private String fe;
        private String zn;
        private String se;
        private String cu;
        private String mn;
        private String vitamin_total;
        private String retinol;
        private String carotene;
        private String vitamin_c;
        private String thiamin;
        private String riboflav;
        private String niacin;
        private String cholesTrl;
        private String vitamin_e_a;
        private String vitamin_e_b;
        private String vitamin_e_c;
        /**
         * The doc comment gives vitamin_a in IU, unlike the g and mg fields, so it cannot be added
         * to or compared with them without conversion.
         */
        private String vitamin_a;
        private String vol;

        /**
         * The accessors follow the field names exactly, underscores included, as in
         * getDietary_fiber and setEnerg_kcal. Code that looks them up by name must use these
         * spellings.
         */
        public String getVol() {
            return vol;
        }

        public void setVol(String vol) {
            this.vol = vol;
        }

        /**
         * tfc_id is the only int field in ListBean and starts at 0, so 0 cannot tell a real entry
         * apart from an unset one.
         */
        public int getTfc_id() {
            return tfc_id;
        }

        public void setTfc_id(int tfc_id) {
            this.tfc_id = tfc_id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCho() {
            return cho;
        }

        public void setCho(String cho) {
            this.cho = cho;
        }

        public String getDietary_fiber() {
            return dietary_fiber;
        }

        public void setDietary_fiber(String dietary_fiber) {
            this.dietary_fiber = dietary_fiber;
        }

        public String getShrt_desc() {
            return shrt_desc;
        }

        public void setShrt_desc(String shrt_desc) {
            this.shrt_desc = shrt_desc;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getEnerg_kj() {
            return energ_kj;
        }

        public void setEnerg_kj(String energ_kj) {
            this.energ_kj = energ_kj;
        }

        public String getEnerg_kcal() {
            return energ_kcal;
        }

        public void setEnerg_kcal(String energ_kcal) {
            this.energ_kcal = energ_kcal;
        }

        public String getEndible() {
            return endible;
        }

        public void setEndible(String endible) {
            this.endible = endible;
        }

        public String getProtein() {
            return protein;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public String getFat() {
            return fat;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public String getAsh() {
            return ash;
        }

        public void setAsh(String ash) {
            this.ash = ash;
        }

        public String getCa() {
            return ca;
        }

        public void setCa(String ca) {
            this.ca = ca;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public String getMg() {
            return mg;
        }

        public void setMg(String mg) {
            this.mg = mg;
        }

        public String getFe() {
            return fe;
        }

        public void setFe(String fe) {
            this.fe = fe;
        }

        public String getZn() {
            return zn;
        }

        public void setZn(String zn) {
            this.zn = zn;
        }

        public String getSe() {
            return se;
        }

        public void setSe(String se) {
            this.se = se;
        }

        public String getCu() {
            return cu;
        }

        public void setCu(String cu) {
            this.cu = cu;
        }

        public String getMn() {
            return mn;
        }

        public void setMn(String mn) {
            this.mn = mn;
        }

        public String getVitamin_total() {
            return vitamin_total;
        }

        public void setVitamin_total(String vitamin_total) {
            this.vitamin_total = vitamin_total;
        }

        public String getRetinol() {
            return retinol;
        }

        public void setRetinol(String retinol) {
            this.retinol = retinol;
        }

        public String getCarotene() {
            return carotene;
        }

        public void setCarotene(String carotene) {
            this.carotene = carotene;
        }

        public String getVitamin_c() {
            return vitamin_c;
        }

        public void setVitamin_c(String vitamin_c) {
            this.vitamin_c = vitamin_c;
        }

        public String getThiamin() {
            return thiamin;
        }

        public void setThiamin(String thiamin) {
            this.thiamin = thiamin;
        }

        public String getRiboflav() {
            return riboflav;
        }

        public void setRiboflav(String riboflav) {
            this.riboflav = riboflav;
        }

        public String getNiacin() {
            return niacin;
        }

        public void setNiacin(String niacin) {
            this.niacin = niacin;
        }

        public String getCholesTrl() {
            return cholesTrl;
        }

        public void setCholesTrl(String cholesTrl) {
            this.cholesTrl = cholesTrl;
        }

        public String getVitamin_e_a() {
            return vitamin_e_a;
        }

        public void setVitamin_e_a(String vitamin_e_a) {
            this.vitamin_e_a = vitamin_e_a;
        }

        public String getVitamin_e_b() {
            return vitamin_e_b;
        }

        public void setVitamin_e_b(String vitamin_e_b) {
            this.vitamin_e_b = vitamin_e_b;
        }

        public String getVitamin_e_c() {
            return vitamin_e_c;
        }

        public void setVitamin_e_c(String vitamin_e_c) {
            this.vitamin_e_c = vitamin_e_c;
        }

        public String getVitamin_a() {
            return vitamin_a;
        }

        /**
         * The text is stored unchanged with no unit or number check, so "abc" is kept and only
         * fails when a caller parses it.
         */
        public void setVitamin_a(String vitamin_a) {
            this.vitamin_a = vitamin_a;
        }
    }
}

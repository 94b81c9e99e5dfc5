/*
 * Holds nutrient values for one food in twenty-three double fields, each with a getter and setter
 * and each printed by toString. Every field defaults to 0.0, so a nutrient that was never set
 * cannot be told apart from a measured zero. The class records no units, computes nothing, and has
 * only the implicit no-argument constructor.
 */
package com.dornenex.nutritionscale.entity;

public class FoodComposition {

    public double gi;
    /**
     * Underscored names such as vitamin_a and dietary_fiber carry into the accessor names
     * getVitamin_a and setDietary_fiber, so anything matching by property name must use the
     * underscored form.
     */
    public double vitamin_a;
    public double riboflav;
    public double gl;
    public double vitamin_c;
    public double thiamin;
    public double carotene;
    public double niacin;
    public double cho;
    /**
     * The capital T carries into getCholesTrl and setCholesTrl, so name-based matching must keep
     * this exact casing.
     */
    public double cholesTrl;
    public double k;
    public double p;
    public double kcal;
    public double cu;
    public double se;
    public double na;
    public double zn;
    public double protein;
    public double fat;
    public double mg;
    public double ca;
    public double dietary_fiber;
    public double fe;

    public double getGi() {
        return gi;
    }

    public void setGi(double gi) {
        this.gi = gi;
    }

    public double getVitamin_a() {
        return vitamin_a;
    }

    public void setVitamin_a(double vitamin_a) {
        this.vitamin_a = vitamin_a;
    }

    public double getRiboflav() {
        return riboflav;
    }

    public void setRiboflav(double riboflav) {
        this.riboflav = riboflav;
    }

    public double getGl() {
        return gl;
    }

    public void setGl(double gl) {
        this.gl = gl;
    }

    public double getVitamin_c() {
        return vitamin_c;
    }

    public void setVitamin_c(double vitamin_c) {
        this.vitamin_c = vitamin_c;
    }

    public double getThiamin() {
        return thiamin;
    }

    public void setThiamin(double thiamin) {
        this.thiamin = thiamin;
    }

    public double getCarotene() {
        return carotene;
    }

    public void setCarotene(double carotene) {
        this.carotene = carotene;
    }

    public double getNiacin() {
        return niacin;
    }

    public void setNiacin(double niacin) {
        this.niacin = niacin;
    }

    public double getCho() {
        return cho;
    }

    public void setCho(double cho) {
        this.cho = cho;
    }

    public double getCholesTrl() {
        return cholesTrl;
    }

    public void setCholesTrl(double cholesTrl) {
        this.cholesTrl = cholesTrl;
    }

    public double getK() {
        return k;
    }

    public void setK(double k) {
        this.k = k;
    }

    public double getP() {
        return p;
    }

    public void setP(double p) {
        this.p = p;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public double getCu() {
        return cu;
    }

    public void setCu(double cu) {
        this.cu = cu;
    }

    public double getSe() {
        return se;
    }

    public void setSe(double se) {
        this.se = se;
    }

    public double getNa() {
        return na;
    }

    public void setNa(double na) {
        this.na = na;
    }

    public double getZn() {
        return zn;
    }

    public void setZn(double zn) {
        this.zn = zn;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getMg() {
        return mg;
    }

    public void setMg(double mg) {
        this.mg = mg;
    }

    public double getCa() {
        return ca;
    }

    public void setCa(double ca) {
        this.ca = ca;
    }

    public double getDietary_fiber() {
        return dietary_fiber;
    }

    public void setDietary_fiber(double dietary_fiber) {
        this.dietary_fiber = dietary_fiber;
    }

    public double getFe() {
        return fe;
    }

    public void setFe(double fe) {
        this.fe = fe;
    }

    /**
     * Prints all fields in declaration order using Java's double formatting, for example 0.0 for
     * an unset value and 1.0E-4 for 0.0001, since values below 0.001 switch to scientific
     * notation.
     */
    @Override
    public String toString() {
        return "FoodComposition{" +
                "gi=" + gi +
                ", vitamin_a=" + vitamin_a +
                ", riboflav=" + riboflav +
                ", gl=" + gl +
                ", vitamin_c=" + vitamin_c +
                ", thiamin=" + thiamin +
                ", carotene=" + carotene +
                ", niacin=" + niacin +
                ", cho=" + cho +
                ", cholesTrl=" + cholesTrl +
                ", k=" + k +
                ", p=" + p +
                ", kcal=" + kcal +
                ", cu=" + cu +
                ", se=" + se +
                ", na=" + na +
                ", zn=" + zn +
                ", protein=" + protein +
                ", fat=" + fat +
                ", mg=" + mg +
                ", ca=" + ca +
                ", dietary_fiber=" + dietary_fiber +
                ", fe=" + fe +
                '}';
    }
}

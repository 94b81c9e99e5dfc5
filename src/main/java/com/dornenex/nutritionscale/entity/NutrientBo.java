/*
 * Describes one food row of the add-food search. Except for foodWeight (a float) and healthLight
 * (an int), all values are held as text. Every field is public, but only some have getters: the
 * row is filled through the setters or the fields and read mostly by direct field access. No
 * method parses, validates or converts a value.
 */
package com.dornenex.nutritionscale.entity;

/**
 * One food row of the add-food search list: its code, name, energy, picture and health light, with
 * the nutrient values the search reply carries (as text).
 */
public class NutrientBo {

    /**
     * nutrientNo is kept as text, so codes with leading zeros or letters keep their form. Compare
     * codes with equals, not ==.
     */
    public String nutrientNo;
    public String nutrientDesc;
    /**
     * Energy has a setter but no getter, so readers use the public field. It stays text, so a
     * caller that needs a number must parse it and handle bad or empty values itself.
     */
    public String nutrientEnerg;
    /**
     * The mineral and vitamin values from here on are plain Strings, stored and returned without
     * any check. For example, setNutrientIron("2.7") stores "2.7", and the string is not turned
     * into a number until some caller parses it.
     */
    public String nutrientAsh;
    public String foodUrl;
    /**
     * Fibre, sugar and most later nutrients have setters only. Their values are read through the
     * public fields, so renaming a field breaks those readers even though no getter changes.
     */
    public String nutrientFiberTD;
    public String nutrientSugarTot;
    public String nutrientCalcium;
    public String nutrientIron;
    public String nutrientMagnesium;
    public String nutrientPotassium;
    public String nutrientVitB6;
    public String nutrientPhosphorus;
    public String nutrientSodium;
    public String nutrientZinc;
    public String nutrientCopper;
    public String nutrientManganese;
    public String nutrientSelenium;
    public String nutrientVitc;
    public String nutrientThiamin;
    public String nutrientRiboflavin;
    public String nutrientNiacin;
    public String nutrientPantoAcid;
    public String nutrientFolateTot;
    public String nutrientFolicAcid;
    public String nutrientFoodFolate;
    public String nutrientFolateDfe;
    public String nutrientCholineTot;
    public String nutrientVitB12;
    public String nutrientVitAiu;
    /**
     * The vitamin A fields come in more than one form, each its own independent text, and this
     * class does not tie them to each other.
     */
    public String nutrientVitArae;
    public String nutrientRetinol;
    /**
     * foodWeight is the only float among the values and has a setter but no getter. It starts at 0
     * until it is set, so a row that was never weighed reads as 0.
     */
    public float foodWeight;
    /**
     * healthLight is an int with a getter and a setter. This class gives no range or meaning to
     * its values, so any int is stored.
     */
    public int healthLight;

    public String getNutrientNo() {
        return nutrientNo;
    }

    /**
     * The setters only assign; they do not trim, check for null or reject empty strings.
     */
    public void setNutrientNo(String nutrientNo) {
        this.nutrientNo = nutrientNo;
    }

    public String getNutrientDesc() {
        return nutrientDesc;
    }

    public void setNutrientDesc(String nutrientDesc) {
        this.nutrientDesc = nutrientDesc;
    }

    public void setNutrientEnerg(String nutrientEnerg) {
        this.nutrientEnerg = nutrientEnerg;
    }

    public String getNutrientAsh() {
        return nutrientAsh;
    }

    public void setNutrientAsh(String nutrientAsh) {
        this.nutrientAsh = nutrientAsh;
    }

    public String getFoodUrl() {
        return foodUrl;
    }

    public void setFoodUrl(String foodUrl) {
        this.foodUrl = foodUrl;
    }

    public void setNutrientFiberTD(String nutrientFiberTD) {
        this.nutrientFiberTD = nutrientFiberTD;
    }

    public void setNutrientSugarTot(String nutrientSugarTot) {
        this.nutrientSugarTot = nutrientSugarTot;
    }

    public void setNutrientCalcium(String nutrientCalcium) {
        this.nutrientCalcium = nutrientCalcium;
    }

    public void setNutrientIron(String nutrientIron) {
        this.nutrientIron = nutrientIron;
    }

    public void setNutrientMagnesium(String nutrientMagnesium) {
        this.nutrientMagnesium = nutrientMagnesium;
    }

    public void setNutrientPotassium(String nutrientPotassium) {
        this.nutrientPotassium = nutrientPotassium;
    }

    public void setNutrientVitB6(String nutrientVitB6) {
        this.nutrientVitB6 = nutrientVitB6;
    }

    public void setNutrientPhosphorus(String nutrientPhosphorus) {
        this.nutrientPhosphorus = nutrientPhosphorus;
    }

    public void setNutrientSodium(String nutrientSodium) {
        this.nutrientSodium = nutrientSodium;
    }

    public void setNutrientZinc(String nutrientZinc) {
        this.nutrientZinc = nutrientZinc;
    }

    public void setNutrientCopper(String nutrientCopper) {
        this.nutrientCopper = nutrientCopper;
    }

    public void setNutrientManganese(String nutrientManganese) {
        this.nutrientManganese = nutrientManganese;
    }

    public void setNutrientSelenium(String nutrientSelenium) {
        this.nutrientSelenium = nutrientSelenium;
    }

    public void setNutrientVitc(String nutrientVitc) {
        this.nutrientVitc = nutrientVitc;
    }

    public void setNutrientThiamin(String nutrientThiamin) {
        this.nutrientThiamin = nutrientThiamin;
    }

    public void setNutrientRiboflavin(String nutrientRiboflavin) {
        this.nutrientRiboflavin = nutrientRiboflavin;
    }

    public void setNutrientNiacin(String nutrientNiacin) {
        this.nutrientNiacin = nutrientNiacin;
    }

    public void setNutrientPantoAcid(String nutrientPantoAcid) {
        this.nutrientPantoAcid = nutrientPantoAcid;
    }

    public void setNutrientFolateTot(String nutrientFolateTot) {
        this.nutrientFolateTot = nutrientFolateTot;
    }

    public void setNutrientFolicAcid(String nutrientFolicAcid) {
        this.nutrientFolicAcid = nutrientFolicAcid;
    }

    public void setNutrientFoodFolate(String nutrientFoodFolate) {
        this.nutrientFoodFolate = nutrientFoodFolate;
    }

    public void setNutrientFolateDfe(String nutrientFolateDfe) {
        this.nutrientFolateDfe = nutrientFolateDfe;
    }

    public void setNutrientCholineTot(String nutrientCholineTot) {
        this.nutrientCholineTot = nutrientCholineTot;
    }

    public void setNutrientVitB12(String nutrientVitB12) {
        this.nutrientVitB12 = nutrientVitB12;
    }

    public void setNutrientVitAiu(String nutrientVitAiu) {
        this.nutrientVitAiu = nutrientVitAiu;
    }

    public void setNutrientVitArae(String nutrientVitArae) {
        this.nutrientVitArae = nutrientVitArae;
    }

    public void setNutrientRetinol(String nutrientRetinol) {
        this.nutrientRetinol = nutrientRetinol;
    }

    public void setFoodWeight(float foodWeight) {
        this.foodWeight = foodWeight;
    }

    public int getHealthLight() {
        return healthLight;
    }

    public void setHealthLight(int healthLight) {
        this.healthLight = healthLight;
    }
}

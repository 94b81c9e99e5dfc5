/*
 * Holds one weighed food record as a flat set of public fields: ids, date and time strings, the
 * food name, an energy value kept as a float, and a weight and nutrient amounts kept as doubles.
 * Every field has a getter and setter, and toString prints them all in declaration order. Nothing
 * is validated, converted or defaulted beyond Java's own zeros and nulls. Three setters take a
 * float while their field is a double, so the stored value passes through float precision.
 */
package com.dornenex.nutritionscale.entity;

public class CbData {

    public int id;
    /**
     * weightDate and weighTime are two separate strings, and nothing here links or parses them.
     */
    public String weightDate;
    /**
     * Kept as raw text; any structure inside it is left to whoever reads it.
     */
    public String nutrientBo;
    public String foodName;
    /**
     * The only float field; a value passed to setFoodEnergy as a double needs a cast and keeps
     * only float precision.
     */
    public float foodEnergy;
    public String weighTime;
    public int userId;
    public double weight;
    public double protein;
    public double carbohydrate;
    public double vitamin_a;
    public double autunite;
    public double phosphorus;
    public double potassuum;
    public double na;
    public double magnesium;
    public double iron;
    public double zinc;
    public double selenium;
    public double copper;
    public double manganese;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeightDate() {
        return weightDate;
    }

    public void setWeightDate(String weightDate) {
        this.weightDate = weightDate;
    }

    public String getNutrientBo() {
        return nutrientBo;
    }

    public void setNutrientBo(String nutrientBo) {
        this.nutrientBo = nutrientBo;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public float getFoodEnergy() {
        return foodEnergy;
    }

    public void setFoodEnergy(float foodEnergy) {
        this.foodEnergy = foodEnergy;
    }

    public String getWeighTime() {
        return weighTime;
    }

    public void setWeighTime(String weighTime) {
        this.weighTime = weighTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(double carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public double getVitamin_a() {
        return vitamin_a;
    }

    public void setVitamin_a(double vitamin_a) {
        this.vitamin_a = vitamin_a;
    }

    public double getAutunite() {
        return autunite;
    }

    public void setAutunite(double autunite) {
        this.autunite = autunite;
    }

    public double getPhosphorus() {
        return phosphorus;
    }

    /**
     * Takes a float and widens it into the double field: setPhosphorus(0.1f) stores
     * 0.10000000149011612, and passing a double such as 0.1 does not compile without a cast.
     */
    public void setPhosphorus(float phosphorus) {
        this.phosphorus = phosphorus;
    }

    public double getPotassuum() {
        return potassuum;
    }

    public void setPotassuum(double potassuum) {
        this.potassuum = potassuum;
    }

    public double getNa() {
        return na;
    }

    public void setNa(double na) {
        this.na = na;
    }

    public double getMagnesium() {
        return magnesium;
    }

    /**
     * Float parameter like setPhosphorus, so setMagnesium(2.5f) stores exactly 2.5, but values
     * with no exact float form pick up widening digits.
     */
    public void setMagnesium(float magnesium) {
        this.magnesium = magnesium;
    }

    public double getIron() {
        return iron;
    }

    public void setIron(double iron) {
        this.iron = iron;
    }

    public double getZinc() {
        return zinc;
    }

    /**
     * Float parameter as well: setZinc(1.25) with a double literal fails to compile, while
     * setZinc(1.25f) stores exactly 1.25.
     */
    public void setZinc(float zinc) {
        this.zinc = zinc;
    }

    public double getSelenium() {
        return selenium;
    }

    public void setSelenium(double selenium) {
        this.selenium = selenium;
    }

    public double getCopper() {
        return copper;
    }

    public void setCopper(double copper) {
        this.copper = copper;
    }

    public double getManganese() {
        return manganese;
    }

    public void setManganese(double manganese) {
        this.manganese = manganese;
    }

    @Override
    public String toString() {
        // Doubles print in Java's shortest round-trip form, so a value widened from a float shows
        // its extra digits here, for example 0.10000000149011612 rather than 0.1.
        return "CbData{" +
                "id=" + id +
                ", weightDate='" + weightDate + '\'' +
                ", nutrientBo='" + nutrientBo + '\'' +
                ", foodName='" + foodName + '\'' +
                ", foodEnergy=" + foodEnergy +
                ", weighTime='" + weighTime + '\'' +
                ", userId=" + userId +
                ", weight=" + weight +
                ", protein=" + protein +
                ", carbohydrate=" + carbohydrate +
                ", vitamin_a=" + vitamin_a +
                ", autunite=" + autunite +
                ", phosphorus=" + phosphorus +
                ", potassuum=" + potassuum +
                ", na=" + na +
                ", magnesium=" + magnesium +
                ", iron=" + iron +
                ", zinc=" + zinc +
                ", selenium=" + selenium +
                ", copper=" + copper +
                ", manganese=" + manganese +
                '}';
    }
}

/*
 * Mutable record for one ingredient intake entry: ids, an integer sex code, a kcal amount as a
 * double, unit and name strings, a float composition and an optional FoodComposition. Three
 * constructors fill different subsets of these fields and leave the rest at Java defaults.
 */
package com.dornenex.nutritionscale.entity;

public class Intake
{
	public int id;
	public int ingreId;
	public int sex;
	public double kcal;
	public String unit;
	public String ingreName;
	public float composition;
	public FoodComposition foodComposition;

	public Intake()
	{
	}

	public float getComposition()
	{
		return composition;
	}

	public FoodComposition getFoodComposition()
	{
		return foodComposition;
	}

	public int getId()
	{
		return id;
	}

	public int getIngreId()
	{
		return ingreId;
	}

	public String getIngreName()
	{
		return ingreName;
	}

	public double getKcal()
	{
		return kcal;
	}

	public int getSex()
	{
		return sex;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setComposition(float composition)
	{
		this.composition = composition;
	}

	public void setFoodComposition(FoodComposition foodComposition)
	{
		this.foodComposition = foodComposition;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIngreId(int ingreId)
	{
		this.ingreId = ingreId;
	}

	public void setIngreName(String ingreName)
	{
		this.ingreName = ingreName;
	}

	public void setKcal(double kcal)
	{
		this.kcal = kcal;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	@Override
	public String toString()
	{
		// foodComposition is left out, so two Intake objects that differ only in that field print
		// identically.
		return "Intake{" + "id=" + id + ", ingreId=" + ingreId + ", sex=" + sex + ", kcal=" + kcal + ", unit='" + unit + '\'' + ", ingreName='" + ingreName + '\'' + ", composition=" + composition + '}';
	}

	/**
	 * Sets unit, ingredient id, sex, kcal and id. ingreName and foodComposition stay null and
	 * composition stays 0.
	 */
	public Intake(String unit, int ingreId, int sex, double kcal, int id)
	{
		this.unit = unit;
		this.ingreId = ingreId;
		this.sex = sex;
		this.kcal = kcal;
		this.id = id;
	}

	/**
	 * Minimal form with only id and ingredient name; kcal stays 0.0, sex 0 and unit null.
	 */
	public Intake(int id, String ingreName)
	{
		this.id = id;
		this.ingreName = ingreName;
	}
}

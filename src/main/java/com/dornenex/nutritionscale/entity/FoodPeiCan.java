/*
 * Plain mutable record for one weighed food entry: a cid, a pairing type id, weigh date and weigh
 * time as strings, a food id and name, a float energy value, an integer weight and a user id.
 * Every field is public, so callers can write it directly or through the setters, and neither path
 * checks anything. The no-argument constructor leaves the numbers at zero and the strings null.
 */
package com.dornenex.nutritionscale.entity;

public class FoodPeiCan
{
	public int cid;
	public int pairingTypeId;
	public String weighDate;
	public String foodId;
	public String foodName;
	public float foodEnergy;
	public int weight;
	public String weighTime;
	public int userId;

	public FoodPeiCan()
	{
	}

	public int getCid()
	{
		return cid;
	}

	public float getFoodEnergy()
	{
		return foodEnergy;
	}

	public String getFoodId()
	{
		return foodId;
	}

	public String getFoodName()
	{
		return foodName;
	}

	public int getPairingTypeId()
	{
		return pairingTypeId;
	}

	public int getUserId()
	{
		return userId;
	}

	public String getWeighDate()
	{
		return weighDate;
	}

	public String getWeighTime()
	{
		return weighTime;
	}

	public int getWeight()
	{
		return weight;
	}

	public void setCid(int cid)
	{
		this.cid = cid;
	}

	public void setFoodEnergy(float foodEnergy)
	{
		this.foodEnergy = foodEnergy;
	}

	public void setFoodId(String foodId)
	{
		this.foodId = foodId;
	}

	public void setFoodName(String foodName)
	{
		this.foodName = foodName;
	}

	public void setPairingTypeId(int pairingTypeId)
	{
		this.pairingTypeId = pairingTypeId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public void setWeighDate(String weighDate)
	{
		this.weighDate = weighDate;
	}

	public void setWeighTime(String weighTime)
	{
		this.weighTime = weighTime;
	}

	public void setWeight(int weight)
	{
		this.weight = weight;
	}

	@Override
	public String toString()
	{
		// String fields are wrapped in single quotes even when unset, so a missing name prints as
		// foodName='null' rather than a bare null.
		return "FoodPeiCan{" + "cid=" + cid + ", pairingTypeId=" + pairingTypeId + ", weighDate='" + weighDate + '\'' + ", foodId='" + foodId + '\'' + ", foodName='" + foodName + '\'' + ", foodEnergy=" + foodEnergy + ", weight=" + weight + ", weighTime='" + weighTime + '\'' + ", userId=" + userId + '}';
	}

	/**
	 * Fills every field except userId, which stays 0 until setUserId is called or the public field
	 * is written.
	 */
	public FoodPeiCan(int cid, int pairingTypeId, String weighDate, String foodId, String foodName, float foodEnergy, int weight, String weighTime)
	{
		this.cid = cid;
		this.pairingTypeId = pairingTypeId;
		this.weighDate = weighDate;
		this.foodId = foodId;
		this.foodName = foodName;
		this.foodEnergy = foodEnergy;
		this.weight = weight;
		this.weighTime = weighTime;
	}
}

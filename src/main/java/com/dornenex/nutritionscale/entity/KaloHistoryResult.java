/*
 * Holds two history lists. KcallistBean rows carry separate foodKalol and sportKalol values per
 * date, and IntakeKcalBean rows carry one calorie value per date. Both lists default to null and
 * are filled only through the setters or direct field writes. Nothing here checks that their dates
 * match, are ordered or are unique.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class KaloHistoryResult
{
	public List<KcallistBean> kcallist;

	@Override
	public String toString()
	{
		// Prints kcallist first and then intakeKcal, each through its elements' own toString.
		return "KaloHistoryResult{" + "kcallist=" + kcallist + ", intakeKcal=" + intakeKcal + '}';
	}

	public List<IntakeKcalBean> intakeKcal;

	public List<IntakeKcalBean> getIntakeKcal()
	{
		return intakeKcal;
	}

	public List<KcallistBean> getKcallist()
	{
		return kcallist;
	}

	public void setIntakeKcal(List<IntakeKcalBean> intakeKcal)
	{
		this.intakeKcal = intakeKcal;
	}

	public void setKcallist(List<KcallistBean> kcallist)
	{
		this.kcallist = kcallist;
	}

	public static class IntakeKcalBean
	{
		/**
		 * date is an int and createTime a String. This class stores both as given and does not
		 * derive one from the other.
		 */
		public int date;
		public String createTime;
		public int calorie;

		public int getCalorie()
		{
			return calorie;
		}

		public String getCreateTime()
		{
			return createTime;
		}

		public int getDate()
		{
			return date;
		}

		public void setCalorie(int calorie)
		{
			this.calorie = calorie;
		}

		public void setCreateTime(String createTime)
		{
			this.createTime = createTime;
		}

		public void setDate(int date)
		{
			this.date = date;
		}

		@Override
		public String toString()
		{
			return "IntakeKcalBean{" + "date=" + date + ", createTime='" + createTime + '\'' + ", calorie=" + calorie + '}';
		}
	}

	/**
	 * foodKalol and sportKalol are kept as separate ints. Any combined figure, such as 1800 food
	 * minus 300 sport giving 1500, has to be computed by the caller.
	 */
	public static class KcallistBean
	{
		public String accountUid;
		public int date;
		public String createTime;
		/**
		 * count and type are plain ints with no range enforced.
		 */
		public int count;
		public int foodKalol;
		public int sportKalol;
		public int type;

		public String getAccountUid()
		{
			return accountUid;
		}

		public int getCount()
		{
			return count;
		}

		public String getCreateTime()
		{
			return createTime;
		}

		public int getDate()
		{
			return date;
		}

		public int getFoodKalol()
		{
			return foodKalol;
		}

		public int getSportKalol()
		{
			return sportKalol;
		}

		public int getType()
		{
			return type;
		}

		public void setAccountUid(String accountUid)
		{
			this.accountUid = accountUid;
		}

		public void setCount(int count)
		{
			this.count = count;
		}

		public void setCreateTime(String createTime)
		{
			this.createTime = createTime;
		}

		public void setDate(int date)
		{
			this.date = date;
		}

		public void setFoodKalol(int foodKalol)
		{
			this.foodKalol = foodKalol;
		}

		public void setSportKalol(int sportKalol)
		{
			this.sportKalol = sportKalol;
		}

		public void setType(int type)
		{
			this.type = type;
		}

		@Override
		public String toString()
		{
			return "KcallistBean{" + "accountUid='" + accountUid + '\'' + ", date=" + date + ", createTime='" + createTime + '\'' + ", count=" + count + ", foodKalol=" + foodKalol + ", sportKalol=" + sportKalol + ", type=" + type + '}';
		}
	}
}

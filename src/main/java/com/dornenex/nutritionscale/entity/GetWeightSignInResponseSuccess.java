/*
 * Mutable response holder with an integer msg code, a status flag, tips, an untyped webError and
 * an ObjBean payload. ObjBean holds page-level flags and counts plus a list of ListBean rows, each
 * with one user's weighing figures and display flags. The outer class declares no toString, so
 * printing it gives Object's default form. ObjBean prints its fields and list, and ListBean again
 * falls back to the default form.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class GetWeightSignInResponseSuccess
{
	public int msg;
	public boolean status;
	public ObjBean obj;
	public String tips;
	public Object webError;

	public int getMsg()
	{
		return msg;
	}

	public ObjBean getObj()
	{
		return obj;
	}

	public String getTips()
	{
		return tips;
	}

	public Object getWebError()
	{
		return webError;
	}

	public boolean isStatus()
	{
		return status;
	}

	public void setMsg(int msg)
	{
		this.msg = msg;
	}

	public void setObj(ObjBean obj)
	{
		this.obj = obj;
	}

	public void setStatus(boolean status)
	{
		this.status = status;
	}

	public void setTips(String tips)
	{
		this.tips = tips;
	}

	public void setWebError(Object webError)
	{
		this.webError = webError;
	}

	public static class ObjBean
	{
		/**
		 * dataButton is an int while signButton and compareButton are booleans. The accessors keep
		 * these types, so callers must test dataButton by value rather than as a flag.
		 */
		public int dataButton;
		public int total;
		/**
		 * isSign also exists on each ListBean. The two are separate fields, and nothing here keeps
		 * them in step.
		 */
		public int isSign;
		public boolean signButton;
		public boolean compareButton;
		/**
		 * Null until set, since no empty list is created by default.
		 */
		public List<ListBean> list;

		public int getDataButton()
		{
			return dataButton;
		}

		public int getIsSign()
		{
			return isSign;
		}

		public List<ListBean> getList()
		{
			return list;
		}

		public int getTotal()
		{
			return total;
		}

		public boolean isCompareButton()
		{
			return compareButton;
		}

		public boolean isSignButton()
		{
			return signButton;
		}

		public void setCompareButton(boolean compareButton)
		{
			this.compareButton = compareButton;
		}

		public void setDataButton(int dataButton)
		{
			this.dataButton = dataButton;
		}

		public void setIsSign(int isSign)
		{
			this.isSign = isSign;
		}

		public void setList(List<ListBean> list)
		{
			this.list = list;
		}

		public void setSignButton(boolean signButton)
		{
			this.signButton = signButton;
		}

		public void setTotal(int total)
		{
			this.total = total;
		}

		@Override
		public String toString()
		{
			// ListBean declares no toString, so list entries print as class name and hash code
			// rather than field values.
			return "ObjBean{" + "total=" + total + ", signButton=" + signButton + ", compareButton=" + compareButton + ", dataButton=" + dataButton + ", isSign=" + isSign + ", list=" + list + '}';
		}

		/**
		 * One row of the list. Fields are public and unchecked, so weightKg, bmi and fat read as 0
		 * when never set.
		 */
		public static class ListBean
		{
			public int uid;
			public String imageUrl;
			public String name;
			public int weighingdays;
			public int isSign;
			public float weightKg;
			public float bmi;
			public float fat;

			public String createAccount;

			/**
			 * createDate is a long here, while most other dates in this package are strings or
			 * ints. Nothing in this class converts it.
			 */
			public long createDate;

			/**
			 * userFigurecontrast and figurecontrast are independent booleans with their own
			 * accessors, and setting one leaves the other unchanged.
			 */
			public boolean userFigurecontrast;
			/**
			 * userID is a separate field from uid. Both are ints, and nothing here relates their
			 * values.
			 */
			public int userID;
			public boolean figurecontrast;
			public int exhibition;
			public boolean attendance;

			public float getBmi()
			{
				return bmi;
			}

			public String getCreateAccount()
			{
				return createAccount;
			}

			public long getCreateDate()
			{
				return createDate;
			}

			public int getExhibition()
			{
				return exhibition;
			}

			public float getFat()
			{
				return fat;
			}

			public String getImageUrl()
			{
				return imageUrl;
			}

			public int getIsSign()
			{
				return isSign;
			}

			public String getName()
			{
				return name;
			}

			public int getUid()
			{
				return uid;
			}

			public int getUserID()
			{
				return userID;
			}

			public int getWeighingdays()
			{
				return weighingdays;
			}

			public float getWeightKg()
			{
				return weightKg;
			}

			public boolean isAttendance()
			{
				return attendance;
			}

			public boolean isFigurecontrast()
			{
				return figurecontrast;
			}

			public boolean isUserFigurecontrast()
			{
				return userFigurecontrast;
			}

			public void setAttendance(boolean attendance)
			{
				this.attendance = attendance;
			}

			public void setBmi(float bmi)
			{
				this.bmi = bmi;
			}

			public void setCreateAccount(String createAccount)
			{
				this.createAccount = createAccount;
			}

			public void setCreateDate(long createDate)
			{
				this.createDate = createDate;
			}

			public void setExhibition(int exhibition)
			{
				this.exhibition = exhibition;
			}

			public void setFat(float fat)
			{
				this.fat = fat;
			}

			public void setFigurecontrast(boolean figurecontrast)
			{
				this.figurecontrast = figurecontrast;
			}

			public void setImageUrl(String imageUrl)
			{
				this.imageUrl = imageUrl;
			}

			public void setIsSign(int isSign)
			{
				this.isSign = isSign;
			}

			public void setName(String name)
			{
				this.name = name;
			}

			public void setUid(int uid)
			{
				this.uid = uid;
			}

			public void setUserFigurecontrast(boolean userFigurecontrast)
			{
				this.userFigurecontrast = userFigurecontrast;
			}

			public void setUserID(int userID)
			{
				this.userID = userID;
			}

			public void setWeighingdays(int weighingdays)
			{
				this.weighingdays = weighingdays;
			}

			public void setWeightKg(float weightKg)
			{
				this.weightKg = weightKg;
			}
		}
	}
}

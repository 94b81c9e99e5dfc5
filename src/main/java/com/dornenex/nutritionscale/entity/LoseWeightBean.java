/*
 * Response holder with msg code, status, an untyped webError and an ObjBean payload of cycleDay,
 * tspId, weightKg and targetWeightKg. ObjBean implements Parcelable so Android can flatten it into
 * a Parcel and rebuild it. writeToParcel and the Parcel constructor must use the same field order,
 * or values are read into the wrong fields.
 */
package com.dornenex.nutritionscale.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoseWeightBean
{
	public int msg;
	public boolean status;
	public ObjBean obj;
	public Object webError;

	public int getMsg()
	{
		return msg;
	}

	public ObjBean getObj()
	{
		return obj;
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

	public void setWebError(Object webError)
	{
		this.webError = webError;
	}

	@Override
	public String toString()
	{
		return "LoseWeightBean{" + "msg=" + msg + ", status=" + status + ", obj=" + obj + ", webError=" + webError + '}';
	}

	public static class ObjBean implements Parcelable
	{
		public int cycleDay;
		public String tspId;
		public double weightKg;
		public double targetWeightKg;
		/**
		 * Empty constructor kept next to the Parcel one, so instances can still be created with
		 * all fields at default values.
		 */
		public ObjBean()
		{
		}

		public int getCycleDay()
		{
			return cycleDay;
		}

		public double getTargetWeightKg() {
			return targetWeightKg;
		}

		public String getTspId()
		{
			return tspId;
		}

		public double getWeightKg()
		{
			return weightKg;
		}

		public void setCycleDay(int cycleDay)
		{
			this.cycleDay = cycleDay;
		}

		public void setTargetWeightKg(double targetWeightKg) {
			this.targetWeightKg = targetWeightKg;
		}

		public void setTspId(String tspId)
		{
			this.tspId = tspId;
		}

		public void setWeightKg(double weightKg)
		{
			this.weightKg = weightKg;
		}

		@Override
		public String toString()
		{
			return "ObjBean{" + "targetWeightKg=" + targetWeightKg + ", cycleDay=" + cycleDay + ", tspId=" + tspId + ", weightKg=" + weightKg + '}';
		}

		@Override
		public int describeContents()
		{
			// 0 declares that the written contents hold no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags)
		{
			// This order is the layout read back by the Parcel constructor: targetWeightKg,
			// cycleDay, tspId, weightKg. A new field must be added at the same position in both
			// places.
			try
			{
				parcel.writeDouble(targetWeightKg);
				parcel.writeInt(cycleDay);
				parcel.writeString(tspId);
				parcel.writeDouble(weightKg);

			}
			catch (Exception e)
			{
				// Failures are printed and not rethrown, so the caller continues as if the write
				// completed.
				e.printStackTrace();
			}
		}

		public ObjBean(Parcel parcel)
		{
			try
			{

				targetWeightKg = parcel.readDouble();
				cycleDay = parcel.readInt();
				tspId = parcel.readString();
				weightKg = parcel.readDouble();
			}
			catch (Exception e)
			{
				// Read failures are printed as well. Fields not yet read keep their defaults of 0
				// or null.
				e.printStackTrace();
			}
		}

		/**
		 * Android looks up this public static field by the name CREATOR to rebuild ObjBean
		 * instances from a Parcel.
		 */
		public static final Creator<ObjBean> CREATOR = new Creator<ObjBean>()
		{
			@Override
			public ObjBean createFromParcel(Parcel source)
			{
				return new ObjBean(source);
			}

			@Override
			public ObjBean[] newArray(int size)
			{
				// Returns an array of nulls of the requested size, which the Parcel machinery
				// fills afterwards.
				return new ObjBean[size];
			}
		};
	}
}

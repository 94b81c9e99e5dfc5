/*
 * Mutable response holder with an integer msg code, a status flag, tips text, an untyped webError
 * and an ObjBean payload. ObjBean carries a total count plus two lists, one of Knowledge items and
 * one of ClockInEntity items. Nothing here creates the lists, so they stay null until set.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class GetNewOrHotClockInResponseSuccess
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

	@Override
	public String toString()
	{
		return "GetNewOrHotClockInResponseSuccess{" + "msg=" + msg + ", status=" + status + ", obj=" + obj + ", tips='" + tips + '\'' + ", webError=" + webError + '}';
	}

	/**
	 * Payload nested in the response. total is stored on its own, and nothing here ties it to the
	 * size of either list.
	 */
	public static class ObjBean
	{
		public int total;
		public List<Knowledge> newKnowList;
		public List<ClockInEntity> newOrHotHitCardList;

		public int getTotal()
		{
			return total;
		}

		public List<Knowledge> getNewKnowList()
		{
			return newKnowList;
		}

		public List<ClockInEntity> getNewOrHotHitCardList()
		{
			return newOrHotHitCardList;
		}

		public void setTotal(int total)
		{
			this.total = total;
		}

		public void setNewKnowList(List<Knowledge> newKnowList)
		{
			this.newKnowList = newKnowList;
		}

		public void setNewOrHotHitCardList(List<ClockInEntity> newOrHotHitCardList)
		{
			this.newOrHotHitCardList = newOrHotHitCardList;
		}

		@Override
		public String toString()
		{
			// Each list prints through its elements' own toString, so every Knowledge entry
			// appears with its full field dump.
			return "ObjBean{" + "total=" + total + ", newKnowList=" + newKnowList + ", newOrHotHitCardList=" + newOrHotHitCardList + '}';
		}
	}
}

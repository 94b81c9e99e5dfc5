/*
 * Extends BaseModule with a single ContentBean payload. The payload holds configuration text,
 * secondary text, an integer type and an attribute string, all unchecked and defaulting to null or
 * zero.
 */
package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

public class IndexNoticeBoardModule extends BaseModule
{
	public ContentBean obj;

	public ContentBean getObj()
	{
		return obj;
	}

	public void setObj(ContentBean obj)
	{
		this.obj = obj;
	}

	@Override
	public String toString()
	{
		// Prepends BaseModule's toString, so inherited fields print before obj. No separator is
		// inserted between them and obj=.
		return "IndexNoticeBoardModule{" + super.toString() + "obj=" + obj + '}';
	}

	/**
	 * Plain holder. configType has no range check, and each string stays null until set.
	 */
	public static class ContentBean
	{
		public String configText;
		public String configTextSup;
		public int configType;
		public String configAttr;

		public String getConfigAttr()
		{
			return configAttr;
		}

		public String getConfigText()
		{
			return configText;
		}

		public String getConfigTextSup()
		{
			return configTextSup;
		}

		public int getConfigType()
		{
			return configType;
		}

		public void setConfigAttr(String configAttr)
		{
			this.configAttr = configAttr;
		}

		public void setConfigText(String configText)
		{
			this.configText = configText;
		}

		public void setConfigTextSup(String configTextSup)
		{
			this.configTextSup = configTextSup;
		}

		public void setConfigType(int configType)
		{
			this.configType = configType;
		}

		@Override
		public String toString()
		{
			return "ContentBean{" + "configText='" + configText + '\'' + ", configTextSup='" + configTextSup + '\'' + ", configType=" + configType + ", configAttr='" + configAttr + '\'' + '}';
		}
	}
}

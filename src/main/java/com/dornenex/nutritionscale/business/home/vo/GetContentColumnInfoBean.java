/*
 * Plain Serializable data holder: a status flag, an int msg, an untyped webError, a tips string
 * and one nested ObjBean carrying an image URL string, a link and an int type. Fields are public
 * and also reachable through matching getters and setters, so either access path reads and writes
 * the same state.
 */
package com.dornenex.nutritionscale.business.home.vo;

import java.io.Serializable;

public class GetContentColumnInfoBean implements Serializable {

	public boolean status;
	public int msg;
	public Object webError;
	public String tips;
	public ObjBean obj;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public int getMsg() {
		return msg;
	}

	public void setMsg(int msg) {
		this.msg = msg;
	}

	public Object getWebError() {
		return webError;
	}

	public void setWebError(Object webError) {
		this.webError = webError;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public ObjBean getObj() {
		return obj;
	}

	public void setObj(ObjBean obj) {
		this.obj = obj;
	}

	/**
	 * Must stay Serializable, since serializing the outer bean with a non-null obj would otherwise
	 * throw NotSerializableException.
	 */
	public static class ObjBean implements Serializable {

		public String imagesUrl;
		public String link;
		public int type;

		public String getImagesUrl() {
			return imagesUrl;
		}

		public void setImagesUrl(String imagesUrl) {
			this.imagesUrl = imagesUrl;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}

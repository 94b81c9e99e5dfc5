/*
 * Serializable data holder with the same status, msg, webError and tips layout as the other bean
 * here, whose obj is a nested Wechat holding a wechat string, a picture URL and an able flag.
 * Public fields and the getters and setters share one state.
 */
package com.dornenex.nutritionscale.business.home.vo;

import java.io.Serializable;

public class WechatApp implements Serializable {

	public boolean status;
	public int msg;
	public Object webError;
	public String tips;
	public Wechat obj;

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

	public Wechat getObj() {
		return obj;
	}

	public void setObj(Wechat obj) {
		this.obj = obj;
	}

	/**
	 * Serializable for the same reason as the outer class: a non-null obj is written along with
	 * it, and a non-serializable type there would make serialization fail.
	 */
	public static class Wechat implements Serializable {

		public String wechat;
		public String picUrl;
		public boolean able;

		public String getWechat() {
			return wechat;
		}

		public void setWechat(String wechat) {
			this.wechat = wechat;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public boolean isAble() {
			return able;
		}

		public void setAble(boolean able) {
			this.able = able;
		}
	}
}

/*
 * Serializable holder for a numeric code, a boolean status and two text fields, tips and webError,
 * with plain accessors. Because it implements Serializable, any subclass that adds fields needs
 * them to be serializable or transient for Java serialization to succeed. toString prints all four
 * fields and quotes both strings, so null appears as 'null'.
 */
package com.dornenex.nutritionscale.entity.base;

import java.io.Serializable;

public class BaseModule implements Serializable {
    public int msg;
    public boolean status;
    public String tips;
    public String webError;

    public int getMsg() {
        return msg;
    }

    public String getTips() {
        return tips;
    }

    public String getWebError() {
        return webError;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWebError(String webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        return "BaseModule{" +
                "msg=" + msg +
                ", status=" + status +
                ", tips='" + tips + '\'' +
                ", webError='" + webError + '\'' +
                '}';
    }
}

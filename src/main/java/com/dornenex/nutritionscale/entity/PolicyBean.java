/*
 * Carries the same five values as PkPageRetBean (a numeric code, a success flag, a text payload, a
 * tips message and an untyped error) as public fields with accessors.
 */
package com.dornenex.nutritionscale.entity;

public class PolicyBean {

    public int msg;
    /**
     * obj is text here, and nothing in this class interprets it.
     */
    public String obj;
    public boolean status;
    public String tips;
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        // Prints status before obj even though obj is declared first; the order only affects the
        // log text.
        return "PolicyBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj='" + obj + '\'' +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }
}

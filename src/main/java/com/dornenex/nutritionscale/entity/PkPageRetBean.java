/*
 * Holds a result envelope: an integer code, a success flag, a text payload, a tips message and an
 * untyped error, each as a public field with accessors.
 */
package com.dornenex.nutritionscale.entity;

public class PkPageRetBean {

    public int msg;
    public boolean status;
    /**
     * The payload is a plain string, so any structured content inside it must be parsed by the
     * caller.
     */
    public String obj;
    public String tips;
    /**
     * Typed Object, so any value, including null, can be stored without a cast.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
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
        return "PkPageRetBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj='" + obj + '\'' +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }
}

/*
 * Result envelope whose payload obj is a bare int, alongside a code, a success flag, tips text and
 * an untyped error, each exposed as a public field with accessors.
 */
package com.dornenex.nutritionscale.entity;

public class SetFavoriteStateBean {

    public int msg;
    public boolean status;
    /**
     * This is a primitive, so an unset obj reads as 0 and cannot be told apart from a real value
     * of 0.
     */
    public int obj;
    public String tips;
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

    public int getObj() {
        return obj;
    }

    public void setObj(int obj) {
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
        // Prints obj without quotes because it is numeric, unlike tips.
        return "SetFavoriteStateBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }
}

/*
 * Outer result envelope holding an int msg, a status flag, an untyped webError and a LoseWeighBean
 * payload in obj, which is the entry point to the calorie, video and plan data.
 */
package com.dornenex.nutritionscale.entity.lose;

public class LoseWeighEntity {

    public int msg;
    public boolean status;
    public LoseWeighBean obj;
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public LoseWeighBean getObj() {
        return obj;
    }

    /**
     * Named getStatus rather than isStatus, so code that looks for the is-prefix form of a boolean
     * accessor will not find it.
     */
    public boolean getStatus() {
        return status;
    }

    public Object getWebError() {
        return webError;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setObj(LoseWeighBean obj) {
        this.obj = obj;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        return "LoseWeighEntity{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }
}

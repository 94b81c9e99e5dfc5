/*
 * Holds the server's reply to adding a food pairing: a numeric msg, a status flag, an ObjBean
 * carrying the new tfpId, a webError of any type and a tips String, each with a plain getter and
 * setter.
 */
package com.dornenex.nutritionscale.entity;

public class AddFoodsPairingSuccessBean {

    /**
     * msg : 0
     * status : true
     * obj : {"tfpId":"2"}
     * webError : null
     */

    public int msg;
    public boolean status;
    public ObjBean obj;
    /**
     * Typed as Object, so callers must check its runtime type before use.
     */
    public Object webError;
    /**
     * tips is left out of toString, so logged instances don't show it.
     */
    public String tips;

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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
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

    @Override
    public String toString() {
        return "AddFoodsPairingSuccessBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

    /**
     * Nested holder for obj; tfpId is a String even though the sample shows it as a number.
     */
    public static class ObjBean {
        /**
         * tfpId : 2
         */

        public String tfpId;

        public String getTfpId() {
            return tfpId;
        }

        public void setTfpId(String tfpId) {
            this.tfpId = tfpId;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "tfpId='" + tfpId + '\'' +
                    '}';
        }
    }
}

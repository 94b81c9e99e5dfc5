/*
 * Serializable model for the reply to an SMS code request. status and tips carry the outcome, and
 * obj carries the code data.
 */
package com.dornenex.nutritionscale.nettask.login.vo;

import java.io.Serializable;

public class LoginMsgCodeBean implements Serializable {

    public int msg;
    public ObjBean obj;
    public boolean status;
    public String tips;
    /**
     * Declared as Object, so callers must check its runtime type before using it.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public String getTips() {
        return tips;
    }

    public Object getWebError() {
        return webError;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    /**
     * Nested payload whose only field is the send code.
     */
    public static class ObjBean implements Serializable {

        public String sendMsgCode;

        public String getSendMsgCode() {
            return sendMsgCode;
        }

        public void setSendMsgCode(String sendMsgCode) {
            this.sendMsgCode = sendMsgCode;
        }
    }
}

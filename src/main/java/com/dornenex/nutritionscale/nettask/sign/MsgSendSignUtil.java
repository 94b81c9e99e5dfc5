/*
 * Builds a request signature for SMS sending. The salt and six SendMsgBean fields are joined into
 * one string in a fixed order, and that string is passed through DigestUtil seven times.
 */
package com.dornenex.nutritionscale.nettask.sign;

import java.io.Serializable;

import unnamed.DigestUtil;

public class MsgSendSignUtil {
    public static String buildSign(SendMsgBean m) {
        // Java string concatenation turns a null field, including a null msgType, into the text
        // "null" rather than throwing, so missing fields still produce a signature. Changing the
        // field order changes every signature.
        String sign = "YOUR_SIGN_SALT" + m.getPlatform() + m.getVersion() + m.getMsgType()
                + m.getPhone() + m.getMsgSendCode() + m.getMsgTemplate();
        // digest repeatedly, each round salted with a growing prefix of the previous result
        for (int i = 0; i < 7; i++) {
            // Round 0 appends an empty prefix and digests the joined string alone. Round 2 digests
            // the previous result plus its first two characters. Round 6 needs a digest output at
            // least six characters long, or substring throws.
            sign = DigestUtil.digest(sign + sign.substring(0, i), "UTF-8");
        }
        return sign;
    }

    /**
     * Carries the six inputs that buildSign joins, in the order platform, version, msgType, phone,
     * msgSendCode, msgTemplate.
     */
    public static class SendMsgBean implements Serializable {
        public String platform;

        public String version;

        public Integer msgType;

        public String phone;

        public String msgSendCode;

        public String msgTemplate;

        public String getMsgSendCode() {
            return msgSendCode;
        }

        public String getMsgTemplate() {
            return msgTemplate;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public String getPhone() {
            return phone;
        }

        public String getPlatform() {
            return platform;
        }

        public String getVersion() {
            return version;
        }

        public void setMsgSendCode(String msgSendCode) {
            this.msgSendCode = msgSendCode;
        }

        public void setMsgTemplate(String msgTemplate) {
            this.msgTemplate = msgTemplate;
        }

        public void setMsgType(Integer msgType) {
            this.msgType = msgType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}

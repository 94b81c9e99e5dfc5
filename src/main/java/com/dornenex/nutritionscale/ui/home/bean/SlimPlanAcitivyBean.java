/*
 * Holds the result of the slim plan activity request made by HomeFragmentModule. It carries a
 * status flag, a numeric msg, tips text, an untyped webError and a nested ObjBean with config
 * text, type, attribute and two image URLs. HomeFragmentModule passes this class to RetCallBack as
 * the response type and reads only isStatus to choose between success and failure. The presenters
 * then hand the whole object on to the view unchanged. Each field has a plain getter and setter,
 * and toString prints them all, using ObjBean's own toString for the nested part.
 */
package com.dornenex.nutritionscale.ui.home.bean;

public class SlimPlanAcitivyBean {

    private int msg;
    /**
     * Only a true value lets HomeFragmentModule call onSuccess; false is treated like a null
     * response and goes to onFail.
     */
    private boolean status;
    /**
     * May be null, in which case getObj returns null and toString prints obj=null, so code reading
     * the payload has to check it first.
     */
    private ObjBean obj;
    private String tips;
    /**
     * Typed as Object so it can hold any value; toString prints it through its own toString, or
     * null.
     */
    private Object webError;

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
        return "SlimPlanAcitivyBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }

    /**
     * Static, so an ObjBean can be created on its own without an outer SlimPlanAcitivyBean
     * instance.
     */
    public static class ObjBean {

        private String configText;
        private String configTextSup;
        /**
         * A primitive int, so a value that was never set reads as 0 rather than null.
         */
        private int configType;
        private String configAttr;
        private String bigImageUrl;
        private String smallImageUrl;

        public String getConfigText() {
            return configText;
        }

        public void setConfigText(String configText) {
            this.configText = configText;
        }

        public String getConfigTextSup() {
            return configTextSup;
        }

        public void setConfigTextSup(String configTextSup) {
            this.configTextSup = configTextSup;
        }

        public int getConfigType() {
            return configType;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public String getConfigAttr() {
            return configAttr;
        }

        public void setConfigAttr(String configAttr) {
            this.configAttr = configAttr;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            this.smallImageUrl = smallImageUrl;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and configType is not; a null string
            // prints as 'null' inside the quotes.
            return "ObjBean{" +
                    "configText='" + configText + '\'' +
                    ", configTextSup='" + configTextSup + '\'' +
                    ", configType=" + configType +
                    ", configAttr='" + configAttr + '\'' +
                    ", bigImageUrl='" + bigImageUrl + '\'' +
                    ", smallImageUrl='" + smallImageUrl + '\'' +
                    '}';
        }
    }
}

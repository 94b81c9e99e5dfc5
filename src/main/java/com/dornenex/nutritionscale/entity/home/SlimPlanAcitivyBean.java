/*
 * Holds a result envelope (an int msg, a status flag, a String tips and an untyped webError)
 * wrapping a single ObjBean of display settings: two text strings, an attribute string, big and
 * small image URLs, and two int type codes. Every field is public and is read and written directly
 * by the accessors. toString on the outer class includes the nested object through its own
 * toString.
 */
package com.dornenex.nutritionscale.entity.home;

public class SlimPlanAcitivyBean {

    /**
     * msg is an int here, unlike the Object msg in GoodsBean and ShopBannerBean, so it defaults to
     * 0 when never set.
     */
    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    /**
     * Untyped, so its runtime type must be checked before casting.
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

    @Override
    public String toString() {
        // obj is appended via ObjBean.toString, or as obj=null when unset, and tips is quoted, so
        // a null value prints as tips='null'.
        return "SlimPlanAcitivyBean{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }

    /**
     * Holds one set of values; configType and webType default to 0 and the strings to null until
     * set.
     */
    public static class ObjBean {

        public String configText;
        public String configTextSup;
        public int configType;
        public String configAttr;
        public String bigImageUrl;
        public String smallImageUrl;
        public int webType;

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public String getConfigAttr() {
            return configAttr;
        }

        public String getConfigText() {
            return configText;
        }

        public String getConfigTextSup() {
            return configTextSup;
        }

        public int getConfigType() {
            return configType;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        public int getWebType() {
            return webType;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public void setConfigAttr(String configAttr) {
            this.configAttr = configAttr;
        }

        public void setConfigText(String configText) {
            this.configText = configText;
        }

        public void setConfigTextSup(String configTextSup) {
            this.configTextSup = configTextSup;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            this.smallImageUrl = smallImageUrl;
        }

        public void setWebType(int webType) {
            this.webType = webType;
        }

        @Override
        public String toString() {
            // Each String field is wrapped in single quotes, so a null image URL prints as
            // bigImageUrl='null'.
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

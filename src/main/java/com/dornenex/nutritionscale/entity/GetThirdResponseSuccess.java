package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Reply of the third-party account settings: the recommendation switch and the bound QQ and
 * WeChat accounts.
 */
public class GetThirdResponseSuccess extends BaseModule {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private int individuation;
        private QqBean qq = new QqBean();
        private WeixinBean weixin = new WeixinBean();

        public int getIndividuation() {
            return individuation;
        }

        public void setIndividuation(int individuation) {
            this.individuation = individuation;
        }

        public QqBean getQq() {
            return qq;
        }

        public void setQq(QqBean qq) {
            this.qq = qq;
        }

        public WeixinBean getWeixin() {
            return weixin;
        }

        public void setWeixin(WeixinBean weixin) {
            this.weixin = weixin;
        }

        public static class QqBean {
            private String openId;
            private String nickName;

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }

        public static class WeixinBean {
            private String openId;
            private String nickName;

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}

/*
 * Holds a response's payload in obj, a nested ContentBean with two contact strings, and takes any
 * shared fields from BaseModule.
 */
package com.dornenex.nutritionscale.entity.netmodule;

import com.dornenex.nutritionscale.entity.base.BaseModule;

import java.io.Serializable;

public class GetDietitianInfo extends BaseModule  {

    public ContentBean obj;

    public ContentBean getObj() {
        return obj;
    }

    public void setObj(ContentBean obj) {
        this.obj = obj;
    }

    /**
     * Serializable, so it can be put in an Intent or Bundle; both fields stay null until set.
     */
    public static class ContentBean implements Serializable {

        public String qqGroupNum;
        public String weChatNum;

        public String getQqGroupNum() {
            return qqGroupNum;
        }

        public String getWeChatNum() {
            return weChatNum;
        }

        public void setQqGroupNum(String qqGroupNum) {
            this.qqGroupNum = qqGroupNum;
        }

        public void setWeChatNum(String weChatNum) {
            this.weChatNum = weChatNum;
        }
    }
}

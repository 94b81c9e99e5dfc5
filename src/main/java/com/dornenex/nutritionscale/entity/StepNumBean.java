/*
 * Holds a list of id and step-count pairs on top of BaseModule, with its error value read under
 * the key webError. The nested ObjBean keeps tse_id and step_num as ints.
 */
package com.dornenex.nutritionscale.entity;

import com.google.gson.annotations.SerializedName;
import com.dornenex.nutritionscale.entity.base.BaseModule;

import java.util.List;

public class StepNumBean extends BaseModule {

    /**
     * Gson's SerializedName maps the JSON key webError onto this field, so the Java name webErrorX
     * never appears in the serialized form.
     */
    @SerializedName("webError")
    public Object webErrorX;
    public List<ObjBean> obj;

    public Object getWebErrorX() {
        return webErrorX;
    }

    public void setWebErrorX(Object webErrorX) {
        this.webErrorX = webErrorX;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        public int tse_id;
        public int step_num;

        public int getTse_id() {
            return tse_id;
        }

        public void setTse_id(int tse_id) {
            this.tse_id = tse_id;
        }

        public int getStep_num() {
            return step_num;
        }

        public void setStep_num(int step_num) {
            this.step_num = step_num;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "tse_id=" + tse_id +
                    ", step_num=" + step_num +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints only the fields declared here, not those of BaseModule.
        return "StepNumBean{" +
                "webErrorX=" + webErrorX +
                ", obj=" + obj +
                '}';
    }
}

package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Reply of the third-party account settings; the app reads the recommendation switch.
 */
public class GetThirdResponseSuccess extends BaseModule {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int individuation;

        public int getIndividuation() {
            return individuation;
        }
    }
}

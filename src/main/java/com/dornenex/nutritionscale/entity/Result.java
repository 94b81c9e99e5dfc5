package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Reply whose payload is one string, such as the address of an uploaded image.
 */
public class Result extends BaseModule {
    public String obj;

    public String getObj() {
        return obj;
    }
}

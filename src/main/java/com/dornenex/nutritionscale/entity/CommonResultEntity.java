package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * A reply whose payload the caller does not read: status, msg and tips of the envelope.
 */
public class CommonResultEntity extends BaseModule {
    public Object obj;
}

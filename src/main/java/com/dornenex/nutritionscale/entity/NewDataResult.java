package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Reply to the request for the latest weighing: the envelope (status, msg, tips).
 */
public class NewDataResult extends BaseModule {
}

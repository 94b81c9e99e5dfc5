package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * A refused request: only the envelope (msg, status, tips) is read.
 */
public class HttpRequestResponseFail extends BaseModule {
}

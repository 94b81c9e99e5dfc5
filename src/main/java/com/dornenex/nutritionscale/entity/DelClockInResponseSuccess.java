package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Answer to deleting a post.
 */
public class DelClockInResponseSuccess extends BaseModule {
}

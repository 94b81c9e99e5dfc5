package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Answer to publishing a post.
 */
public class PublishedClockinInfoResponseSuccess extends BaseModule {
}

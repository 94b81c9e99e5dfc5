package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Answer to deleting messages.
 */
public class MessageCenterDelResponseSuccess extends BaseModule {
}

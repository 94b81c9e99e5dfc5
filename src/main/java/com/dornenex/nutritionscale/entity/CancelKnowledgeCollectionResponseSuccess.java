package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Answer to cancelling knowledge collections.
 */
public class CancelKnowledgeCollectionResponseSuccess extends BaseModule {
}

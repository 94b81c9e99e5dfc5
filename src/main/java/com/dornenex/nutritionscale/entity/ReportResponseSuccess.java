package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Answer to a report.
 */
public class ReportResponseSuccess extends BaseModule {
}

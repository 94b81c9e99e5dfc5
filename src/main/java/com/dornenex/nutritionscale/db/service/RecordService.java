package com.dornenex.nutritionscale.db.service;

/**
 * The measurement-record service that DataUtil.parseDLScaleMeaage takes; the parser uses none of
 * its members.
 */
public class RecordService {
}

/*
 * Groups one offline weighing entry, a HistoricalResult list item, with a date string and a
 * matchUid. The constructor stores all three as given, and the getters return them unchanged.
 */
package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

/**
 * 离线称重数据实体
 */
public class WeightOfflineBean {
    public HistoricalResult.ObjBean.ListBean peopleGeneral;
    public String date;
    public String matchUid;

    public WeightOfflineBean(HistoricalResult.ObjBean.ListBean peopleGeneral, String date, String matchUid) {
        this.peopleGeneral = peopleGeneral;
        this.date = date;
        this.matchUid = matchUid;
    }

    public HistoricalResult.ObjBean.ListBean getPeopleGeneral() {
        return peopleGeneral;
    }

    public String getDate() {
        return date;
    }

    public String getMatchUid() {
        return matchUid;
    }
}

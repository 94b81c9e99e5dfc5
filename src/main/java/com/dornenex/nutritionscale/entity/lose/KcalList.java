/*
 * Pairs a list of KcalList2 daily calorie records with a list of SportList entries; both are
 * public, may be null, and the getters return the same list references.
 */
package com.dornenex.nutritionscale.entity.lose;

import java.util.List;

public class KcalList {

    public List<KcalList2> kcalList;
    public List<SportList> list;
    public List<KcalList2> getKcalList() {
        return kcalList;
    }

    public List<SportList> getList() {
        return list;
    }

    public void setKcalList(List<KcalList2> kcalList) {
        this.kcalList = kcalList;
    }

    public void setList(List<SportList> list) {
        this.list = list;
    }

}

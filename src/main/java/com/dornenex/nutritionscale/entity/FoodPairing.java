/*
 * Holds one pairing: an id, a user id, a pairing type, a single CbData and a list of CbData. The
 * single value and the list are set separately, and no code here keeps them in step.
 */
package com.dornenex.nutritionscale.entity;

import java.util.List;

public class FoodPairing {

    public long id;
    public long userId;
    public CbData cbData;
    public int pairingType;
    /**
     * May be null until setCbDataList is called.
     */
    public List<CbData> cbDataList;

    public List<CbData> getCbDataList() {
        return cbDataList;
    }

    public void setCbDataList(List<CbData> cbDataList) {
        this.cbDataList = cbDataList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public CbData getCbData() {
        return cbData;
    }

    public void setCbData(CbData cbData) {
        this.cbData = cbData;
    }

    public int getPairingType() {
        return pairingType;
    }

    public void setPairingType(int pairingType) {
        this.pairingType = pairingType;
    }

    @Override
    public String toString() {
        // cbDataList is not part of this string.
        return "FoodPairing{" +
                "id=" + id +
                ", userId=" + userId +
                ", cbData=" + cbData +
                ", pairingType=" + pairingType +
                '}';
    }
}

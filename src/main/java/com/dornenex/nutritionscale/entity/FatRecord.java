/*
 * Holds one body-composition measurement as a mutable serializable record. Numeric readings sit in
 * the float r-prefixed fields and their text counterparts in the String s-prefixed fields, beside
 * owner, scale, unit and raw-packet data. A record is built with the 16-argument constructor
 * (numeric readings only), the 33-argument constructor (numeric and text readings plus unit, flag
 * and raw packet), or the no-argument constructor and then setters. Neither constructor sets
 * heartRate, timeStamp, protein or bodyType, so those are reached only through setters or the
 * public fields. Getters and setters pass values straight through with no validation.
 */
package com.dornenex.nutritionscale.entity;

import java.io.Serializable;

public class FatRecord implements Serializable {
    /**
     * Java serialization compares this identifier on read; changing it makes instances written
     * with the old value fail to deserialize with an InvalidClassException.
     */
    public  static final long serialVersionUID = 1781102348190850847L;
    public long id; //主键id
    public long useId; //用户id
    /**
     * Stays 0 under the no-argument constructor; the 16-argument constructor fills it from its
     * parameter named id, while the id field comes from fatRecordId.
     */
    public long cid = 0;
    public String scaleType;
    public String ugroup;
    public String recordTime;
    public float compareRecord; //比较标记
    public float rweight; //体重
    /**
     * A float reading that starts at 0 and is separate from the double bmi below; setRbmi and
     * setBmi write different fields, so a value set through one is not seen by the other getter.
     */
    public float rbmi = 0; //bmi
    public float rbone;  //骨量
    public float rbodyfat; //脂肪
    public float rmuscle; //肌肉量
    public float rbodywater; //含水量
    public float rvisceralfat; //内脂
    public float rbmr; //基础代谢
    public String level;
    public String sex;
    public String sweight;
    /**
     * Starts as the string "0" rather than null, so it keeps that value unless the 33-argument
     * constructor or setSbmi replaces it.
     */
    public String sbmi = "0";
    public String sbone;
    public String sbodyfat;
    public String smuscle;
    public String sbodywater;
    public String svisceralfat;
    public String sbmr;
    public String sHeight;
    public String sAge;
    public String bodyAge;
    public String rPhoto;
    public int unitType;  //单位
    public String unitWeight; //单位数据
    /**
     * Double BMI kept apart from rbmi; neither constructor assigns it, so it stays 0.0 until
     * setBmi is called.
     */
    public double bmi;
    /**
     * Starts false; its bean accessors are isNull() and setNull(boolean), which only store the
     * flag.
     */
    public boolean isNull = false; //是否为空
    public String receiveMsg;//接收过来的从机包数据
    /**
     * Starts at 0 and changes only through setImpedance or direct field access, since no
     * constructor takes it.
     */
    public int impedance = 0;
    /**
     * Set by the 33-argument constructor but left out of toString, like heartRate, so log output
     * never shows either value.
     */
    public int accuracyType;//精准模式
    public float heartRate;//心率
    /**
     * Kept beside the String recordTime, and nothing here derives one from the other, so a caller
     * that reads both must set both.
     */
    public long timeStamp;
    public String protein;//蛋白质
    public String subFat;//皮下脂肪
    public String noFatWeight;//去脂体重
    public String standardWeight;//标准体重
    public String obsLevel;//肥胖等级

    public String bodyScore;//身体评分
    public String bodyType;//身体类型

    public FatRecord() {
    }

    /**
     * Parameter names are shifted against the fields: fatRecordId goes to id, id goes to cid,
     * bodyMind goes to rvisceralfat, and the int ids widen to long, so ids beyond the int range
     * need setId, setUseId or setCid. Text readings, level, sex, unit and packet fields keep their
     * defaults; for example sbmi stays "0" and sweight stays null.
     */
    public FatRecord(int fatRecordId, int useId, int id, String scaleType, String ugroup, String recordTime,
                     float compareRecord, float weight, float bmi, float bone, float fat, float muscle,
                     float bodyWater, float bodyMind, float bmr,String bodyAge) {

        this.id = fatRecordId;
        this.useId = useId;
        this.cid = id;
        this.scaleType = scaleType;
        this.ugroup = ugroup;
        this.recordTime = recordTime;
        this.compareRecord = compareRecord;
        this.rweight = weight;  //体重
        this.rbmi = bmi;        //bmi
        this.rbone = bone;      //骨量
        this.rbodyfat = fat;    //脂肪
        this.rmuscle = muscle;  //肌肉量
        this.rbodywater = bodyWater; //含水量
        this.rvisceralfat = bodyMind; //内脂
        this.rbmr = bmr; //基础代谢
        this.bodyAge = bodyAge;
    }

    /**
     * unitWeight, bmi, impedance, heartRate, timeStamp, protein, subFat, noFatWeight,
     * standardWeight, obsLevel, bodyScore and bodyType keep their defaults. Arguments are stored
     * as passed, so a null sbmi here replaces the "0" default.
     */
    public FatRecord(int id, int useId, int cid, String scaleType, String ugroup,
                     String recordTime, float compareRecord, float rweight, float rbmi, float rbone,
                     float rbodyfat, float rmuscle, float rbodywater, float rvisceralfat, float rbmr,
                     String level, String sex, String sweight, String sbmi, String sbone, String sbodyfat,
                     String smuscle, String sbodywater, String svisceralfat, String sbmr, String sHeight,
                     String sAge, String bodyAge, String rPhoto, int unitType, boolean isNull,
                     String receiveMsg, int accuracyType) {
        this.id = id;
        this.useId = useId;
        this.cid = cid;
        this.scaleType = scaleType;
        this.ugroup = ugroup;
        this.recordTime = recordTime;
        this.compareRecord = compareRecord;
        this.rweight = rweight;
        this.rbmi = rbmi;
        this.rbone = rbone;
        this.rbodyfat = rbodyfat;
        this.rmuscle = rmuscle;
        this.rbodywater = rbodywater;
        this.rvisceralfat = rvisceralfat;
        this.rbmr = rbmr;
        this.level = level;
        this.sex = sex;
        this.sweight = sweight;
        this.sbmi = sbmi;
        this.sbone = sbone;
        this.sbodyfat = sbodyfat;
        this.smuscle = smuscle;
        this.sbodywater = sbodywater;
        this.svisceralfat = svisceralfat;
        this.sbmr = sbmr;
        this.sHeight = sHeight;
        this.sAge = sAge;
        this.bodyAge = bodyAge;
        this.rPhoto = rPhoto;
        this.unitType = unitType;
        this.isNull = isNull;
        this.receiveMsg = receiveMsg;
        this.accuracyType = accuracyType;
    }

    public int getAccuracyType() {
        return accuracyType;
    }

    /**
     * Returns the double field, not rbmi, so a record built by either constructor reports 0.0 here
     * while getRbmi returns the constructor's value.
     */
    public double getBmi() {
        return bmi;
    }

    public String getBodyAge() {
        return bodyAge;
    }

    public String getBodyScore() {
        return bodyScore;
    }

    public String getBodyType() {
        return bodyType;
    }

    public long getCid() {
        return cid;
    }

    public float getCompareRecord() {
        return compareRecord;
    }

    public float getHeartRate() {
        return heartRate;
    }

    public long getId() {
        return id;
    }

    public int getImpedance() {
        return impedance;
    }

    public String getLevel() {
        return level;
    }

    public String getNoFatWeight() {
        return noFatWeight;
    }

    public String getObsLevel() {
        return obsLevel;
    }

    public String getProtein() {
        return protein;
    }

    public float getRbmi() {
        return rbmi;
    }

    public float getRbmr() {
        return rbmr;
    }

    public float getRbodyfat() {
        return rbodyfat;
    }

    public float getRbodywater() {
        return rbodywater;
    }

    public float getRbone() {
        return rbone;
    }

    public String getReceiveMsg() {
        return receiveMsg;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public float getRmuscle() {
        return rmuscle;
    }

    public float getRvisceralfat() {
        return rvisceralfat;
    }

    public float getRweight() {
        return rweight;
    }

    public String getSbmi() {
        return sbmi;
    }

    public String getSbmr() {
        return sbmr;
    }

    public String getSbodyfat() {
        return sbodyfat;
    }

    public String getSbodywater() {
        return sbodywater;
    }

    public String getSbone() {
        return sbone;
    }

    public String getScaleType() {
        return scaleType;
    }

    public String getSex() {
        return sex;
    }

    public String getSmuscle() {
        return smuscle;
    }

    public String getStandardWeight() {
        return standardWeight;
    }

    public String getSubFat() {
        return subFat;
    }

    public String getSvisceralfat() {
        return svisceralfat;
    }

    public String getSweight() {
        return sweight;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUgroup() {
        return ugroup;
    }

    public int getUnitType() {
        return unitType;
    }

    public String getUnitWeight() {
        return unitWeight;
    }

    public long getUseId() {
        return useId;
    }

    public String getrPhoto() {
        return rPhoto;
    }

    public String getsAge() {
        return sAge;
    }

    public String getsHeight() {
        return sHeight;
    }

    /**
     * Returns the stored flag only; it does not inspect the readings to see whether any are
     * actually missing.
     */
    public boolean isNull() {
        return isNull;
    }

    public void setAccuracyType(int accuracyType) {
        this.accuracyType = accuracyType;
    }

    /**
     * Writes only the double field; rbmi is unchanged, so getRbmi still returns its old value.
     */
    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBodyAge(String bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyScore(String bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setCompareRecord(float compareRecord) {
        this.compareRecord = compareRecord;
    }

    public void setHeartRate(float heartRate) {
        this.heartRate = heartRate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNoFatWeight(String noFatWeight) {
        this.noFatWeight = noFatWeight;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public void setObsLevel(String obsLevel) {
        this.obsLevel = obsLevel;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setRbmi(float rbmi) {
        this.rbmi = rbmi;
    }

    public void setRbmr(float rbmr) {
        this.rbmr = rbmr;
    }

    public void setRbodyfat(float rbodyfat) {
        this.rbodyfat = rbodyfat;
    }

    public void setRbodywater(float rbodywater) {
        this.rbodywater = rbodywater;
    }

    public void setRbone(float rbone) {
        this.rbone = rbone;
    }

    public void setReceiveMsg(String receiveMsg) {
        this.receiveMsg = receiveMsg;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRmuscle(float rmuscle) {
        this.rmuscle = rmuscle;
    }

    public void setRvisceralfat(float rvisceralfat) {
        this.rvisceralfat = rvisceralfat;
    }

    public void setRweight(float rweight) {
        this.rweight = rweight;
    }

    public void setSbmi(String sbmi) {
        this.sbmi = sbmi;
    }

    public void setSbmr(String sbmr) {
        this.sbmr = sbmr;
    }

    public void setSbodyfat(String sbodyfat) {
        this.sbodyfat = sbodyfat;
    }

    public void setSbodywater(String sbodywater) {
        this.sbodywater = sbodywater;
    }

    public void setSbone(String sbone) {
        this.sbone = sbone;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSmuscle(String smuscle) {
        this.smuscle = smuscle;
    }

    public void setStandardWeight(String standardWeight) {
        this.standardWeight = standardWeight;
    }

    public void setSubFat(String subFat) {
        this.subFat = subFat;
    }

    public void setSvisceralfat(String svisceralfat) {
        this.svisceralfat = svisceralfat;
    }

    public void setSweight(String sweight) {
        this.sweight = sweight;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUgroup(String ugroup) {
        this.ugroup = ugroup;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setUnitWeight(String unitWeight) {
        this.unitWeight = unitWeight;
    }

    public void setUseId(long useId) {
        this.useId = useId;
    }

    public void setrPhoto(String rPhoto) {
        this.rPhoto = rPhoto;
    }

    public void setsAge(String sAge) {
        this.sAge = sAge;
    }

    public void setsHeight(String sHeight) {
        this.sHeight = sHeight;
    }

    /**
     * Concatenates every instance field except accuracyType and heartRate. String fields are
     * wrapped in single quotes, and a null String prints as 'null', not as an empty value.
     */
    @Override
    public String toString() {
        return "FatRecord{" +
                "id=" + id +
                ", useId=" + useId +
                ", cid=" + cid +
                ", scaleType='" + scaleType + '\'' +
                ", ugroup='" + ugroup + '\'' +
                ", recordTime='" + recordTime + '\'' +
                ", compareRecord=" + compareRecord +
                ", rweight=" + rweight +
                ", rbmi=" + rbmi +
                ", rbone=" + rbone +
                ", rbodyfat=" + rbodyfat +
                ", rmuscle=" + rmuscle +
                ", rbodywater=" + rbodywater +
                ", rvisceralfat=" + rvisceralfat +
                ", rbmr=" + rbmr +
                ", level='" + level + '\'' +
                ", sex='" + sex + '\'' +
                ", sweight='" + sweight + '\'' +
                ", sbmi='" + sbmi + '\'' +
                ", sbone='" + sbone + '\'' +
                ", sbodyfat='" + sbodyfat + '\'' +
                ", smuscle='" + smuscle + '\'' +
                ", sbodywater='" + sbodywater + '\'' +
                ", svisceralfat='" + svisceralfat + '\'' +
                ", sbmr='" + sbmr + '\'' +
                ", sHeight='" + sHeight + '\'' +
                ", sAge='" + sAge + '\'' +
                ", bodyAge='" + bodyAge + '\'' +
                ", rPhoto='" + rPhoto + '\'' +
                ", unitType=" + unitType +
                ", unitWeight='" + unitWeight + '\'' +
                ", bmi=" + bmi +
                ", isNull=" + isNull +
                ", receiveMsg='" + receiveMsg + '\'' +
                ", impedance=" + impedance +
                ", timeStamp=" + timeStamp +
                ", protein='" + protein + '\'' +
                ", subFat='" + subFat + '\'' +
                ", noFatWeight='" + noFatWeight + '\'' +
                ", standardWeight='" + standardWeight + '\'' +
                ", obsLevel='" + obsLevel + '\'' +
                ", bodyScore='" + bodyScore + '\'' +
                ", bodyType='" + bodyType + '\'' +
                '}';
    }
}

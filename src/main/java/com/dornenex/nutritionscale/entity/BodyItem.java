/*
 * Carries one body measurement for display, with a name, a value and a unit as text, together with
 * the full set of numeric readings it belongs to. It implements Parcelable so it can travel in
 * Android bundles and intents: writeToParcel writes every field except unit in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Because
 * unit is not written, a copy rebuilt from a parcel has unit null, which getUnit turns into an
 * empty string. The remaining methods are plain accessors and a toString that also leaves out
 * unit.
 */
package com.dornenex.nutritionscale.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BodyItem implements Parcelable {
    /**
     * Display fields: name, value and unit are text, and imgId is an int that is stored, parcelled
     * and printed unchanged.
     */
    public String name;
    public String value;
    public String unit;
    public int imgId;

    /**
     * Identifiers: bodyId and id are ints, and bodyIndex is text that getBodyIndex never returns
     * as null.
     */
    public int bodyId;
    public String bodyIndex;
    public int id;

    /**
     * Numeric inputs for the reading, in the units their names carry; none is range-checked here.
     */
    public double htWeightKg;
    public double htHeightCm;
    public int htAge;
    public int htSex;

    public int impedance;
    /**
     * 双脚阻抗
     */
    public double htZTwoLegs;
    /**
     * Numeric results are stored as given; doubles and ints are mixed, and the parcel methods must
     * use the matching writeInt or writeDouble for each field.
     */
    public int htBodyAge;
    public double htIdealWeightKg;
    public double htBMI;
    public int htBMR;
    public int htVFAL;
    public double htBoneKg;
    public double htBodyfatPercentage;
    public double htWaterPercentage;
    public double htMuscleKg;
    public double htProteinPercentage;
    public int htBodyType;
    public int htBodyScore;
    public double htMusclePercentage;
    public double htBodyfatKg;

    public int heartRate;

    public int getBodyId() {
        return bodyId;
    }

    public String getBodyIndex() {
        // TextUtils.isEmpty is true for both null and "", so a null bodyIndex comes back as ""
        // while any non-empty text is returned unchanged.
        return TextUtils.isEmpty(bodyIndex) ? "" : bodyIndex;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHtAge() {
        return htAge;
    }

    public double getHtBMI() {
        return htBMI;
    }

    public int getHtBMR() {
        return htBMR;
    }

    public int getHtBodyAge() {
        return htBodyAge;
    }

    public int getHtBodyScore() {
        return htBodyScore;
    }

    public int getHtBodyType() {
        return htBodyType;
    }

    public double getHtBodyfatKg() {
        return htBodyfatKg;
    }

    public double getHtBodyfatPercentage() {
        return htBodyfatPercentage;
    }

    public double getHtBoneKg() {
        return htBoneKg;
    }

    public double getHtHeightCm() {
        return htHeightCm;
    }

    public double getHtIdealWeightKg() {
        return htIdealWeightKg;
    }

    public double getHtMuscleKg() {
        return htMuscleKg;
    }

    public double getHtMusclePercentage() {
        return htMusclePercentage;
    }

    public double getHtProteinPercentage() {
        return htProteinPercentage;
    }

    public int getHtSex() {
        return htSex;
    }

    public int getHtVFAL() {
        return htVFAL;
    }

    public double getHtWaterPercentage() {
        return htWaterPercentage;
    }

    public double getHtWeightKg() {
        return htWeightKg;
    }

    public double getHtZTwoLegs() {
        return htZTwoLegs;
    }

    public int getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public int getImpedance() {
        return impedance;
    }

    public String getName() {
        // Unlike getBodyIndex and getUnit, this getter returns name unguarded and can return null;
        // getValue behaves the same way.
        return name;
    }

    public String getUnit() {
        // A null unit, including the null left by unparcelling, comes back as "", so a caller can
        // append the result without a null check.
        return TextUtils.isEmpty(unit) ? "" : unit;
    }

    public String getValue() {
        return value;
    }

    public void setBodyId(int bodyId) {
        this.bodyId = bodyId;
    }

    public void setBodyIndex(String bodyIndex) {
        this.bodyIndex = bodyIndex;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHtAge(int htAge) {
        this.htAge = htAge;
    }

    public void setHtBMI(double htBMI) {
        this.htBMI = htBMI;
    }

    public void setHtBMR(int htBMR) {
        this.htBMR = htBMR;
    }

    public void setHtBodyAge(int htBodyAge) {
        this.htBodyAge = htBodyAge;
    }

    public void setHtBodyScore(int htBodyScore) {
        this.htBodyScore = htBodyScore;
    }

    public void setHtBodyType(int htBodyType) {
        this.htBodyType = htBodyType;
    }

    public void setHtBodyfatKg(double htBodyfatKg) {
        this.htBodyfatKg = htBodyfatKg;
    }

    public void setHtBodyfatPercentage(double htBodyfatPercentage) {
        this.htBodyfatPercentage = htBodyfatPercentage;
    }

    public void setHtBoneKg(double htBoneKg) {
        this.htBoneKg = htBoneKg;
    }

    public void setHtHeightCm(double htHeightCm) {
        this.htHeightCm = htHeightCm;
    }

    public void setHtIdealWeightKg(double htIdealWeightKg) {
        this.htIdealWeightKg = htIdealWeightKg;
    }

    public void setHtMuscleKg(double htMuscleKg) {
        this.htMuscleKg = htMuscleKg;
    }

    public void setHtMusclePercentage(double htMusclePercentage) {
        this.htMusclePercentage = htMusclePercentage;
    }

    public void setHtProteinPercentage(double htProteinPercentage) {
        this.htProteinPercentage = htProteinPercentage;
    }

    public void setHtSex(int htSex) {
        this.htSex = htSex;
    }

    public void setHtVFAL(int htVFAL) {
        this.htVFAL = htVFAL;
    }

    public void setHtWaterPercentage(double htWaterPercentage) {
        this.htWaterPercentage = htWaterPercentage;
    }

    public void setHtWeightKg(double htWeightKg) {
        this.htWeightKg = htWeightKg;
    }

    public void setHtZTwoLegs(double htZTwoLegs) {
        this.htZTwoLegs = htZTwoLegs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Leaves out unit, so two items that differ only in unit print the same.
        return "BodyItem{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", imgId=" + imgId +
                ", bodyId=" + bodyId +
                ", bodyIndex='" + bodyIndex + '\'' +
                ", id=" + id +
                ", htWeightKg=" + htWeightKg +
                ", htHeightCm=" + htHeightCm +
                ", htAge=" + htAge +
                ", htSex=" + htSex +
                ", impedance=" + impedance +
                ", htZTwoLegs=" + htZTwoLegs +
                ", htBodyAge=" + htBodyAge +
                ", htIdealWeightKg=" + htIdealWeightKg +
                ", htBMI=" + htBMI +
                ", htBMR=" + htBMR +
                ", htVFAL=" + htVFAL +
                ", htBoneKg=" + htBoneKg +
                ", htBodyfatPercentage=" + htBodyfatPercentage +
                ", htWaterPercentage=" + htWaterPercentage +
                ", htMuscleKg=" + htMuscleKg +
                ", htProteinPercentage=" + htProteinPercentage +
                ", htBodyType=" + htBodyType +
                ", htBodyScore=" + htBodyScore +
                ", htMusclePercentage=" + htMusclePercentage +
                ", htBodyfatKg=" + htBodyfatKg +
                ", heartRate=" + heartRate +
                '}';
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit one; every number
     * starts at 0 and every string at null.
     */
    public BodyItem() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which is true here since only strings,
        // ints and doubles are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: each write must have a read
        // of the same type at the same position, or every later field is read from the wrong
        // bytes.
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(imgId);

        dest.writeInt(bodyId);
        dest.writeString(bodyIndex);
        dest.writeInt(id);
        dest.writeDouble(htWeightKg);
        dest.writeDouble(htHeightCm);
        dest.writeInt(htAge);
        dest.writeInt(htSex);
        dest.writeInt(impedance);
        dest.writeDouble(htZTwoLegs);

        dest.writeInt(htBodyAge);
        dest.writeDouble(htIdealWeightKg);
        dest.writeDouble(htBMI);
        dest.writeInt(htBMR);
        dest.writeInt(htVFAL);
        dest.writeDouble(htBoneKg);
        dest.writeDouble(htBodyfatPercentage);
        dest.writeDouble(htWaterPercentage);
        dest.writeDouble(htMuscleKg);
        dest.writeDouble(htProteinPercentage);
        dest.writeInt(htBodyType);
        dest.writeInt(htBodyScore);
        dest.writeDouble(htMusclePercentage);
        dest.writeDouble(htBodyfatKg);
        dest.writeInt(heartRate);

    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels, so it must stay
     * public, static and named exactly so.
     */
    public static final Parcelable.Creator<BodyItem> CREATOR = new Parcelable.Creator<BodyItem>() {

        @Override
        public BodyItem createFromParcel(Parcel source) {
            return new BodyItem(source);
        }

        @Override
        public BodyItem[] newArray(int size) {
            // Used when a typed array is unparcelled; the slots start as null and are filled by
            // the caller.
            return new BodyItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; to add a field, add its write
     * and its read at the same position on both sides, or a double may end up read from the bytes
     * of an int.
     */
    public BodyItem(Parcel source) {
        name = source.readString();
        value = source.readString();
        imgId = source.readInt();

        bodyId = source.readInt();
        bodyIndex = source.readString();
        id = source.readInt();
        htWeightKg = source.readDouble();
        htHeightCm = source.readDouble();
        htAge = source.readInt();
        htSex = source.readInt();
        impedance = source.readInt();
        htZTwoLegs = source.readDouble();

        htBodyAge = source.readInt();
        htIdealWeightKg = source.readDouble();
        htBMI = source.readDouble();
        htBMR = source.readInt();
        htVFAL = source.readInt();
        htBoneKg = source.readDouble();
        htBodyfatPercentage = source.readDouble();
        htWaterPercentage = source.readDouble();
        htMuscleKg = source.readDouble();
        htProteinPercentage = source.readDouble();
        htBodyType = source.readInt();
        htBodyScore = source.readInt();
        htMusclePercentage = source.readDouble();
        htBodyfatKg = source.readDouble();
        heartRate = source.readInt();

    }

}

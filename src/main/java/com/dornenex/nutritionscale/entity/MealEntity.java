/*
 * Holds a result with an int msg, a boolean status, a tips string, an untyped webError and an
 * ArrayList of ObjBean entries. Each ObjBean stores two id strings, a mealsType code, a timeSlot
 * string, an isOpen int and an account. Each ObjBean is Parcelable, so it can be written into an
 * Android Parcel and rebuilt through CREATOR. writeToParcel and the Parcel constructor must keep
 * the same field order for that round trip to work. The outer class is not Parcelable, so only the
 * entries can travel through a Parcel this way.
 */
package com.dornenex.nutritionscale.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MealEntity {
    /**
     * Prints obj through ArrayList.toString, which calls each ObjBean.toString in turn.
     */
    @Override
    public String toString() {
        return "MealEntity{" +
                "msg=" + msg +
                ", status=" + status +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                ", obj=" + obj +
                '}';
    }

    public int msg;
    public boolean status;
    public String tips;
    public Object webError;
    public ArrayList<ObjBean> obj;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public Object getWebError() {
        return webError;
    }

    public ArrayList<ObjBean> getObj() {
        return obj;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public void setObj(ArrayList<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean implements Parcelable {

        public String tmrId;
        public String userInfoId;
        public int mealsType;
        public String timeSlot;
        /**
         * An int rather than a boolean, and no values are checked here.
         */
        public int isOpen;
        public String account;

        /**
         * Leaves every String field null and every int 0; the Parcel constructor further down is
         * the other way to build an ObjBean.
         */
        public ObjBean(){

        }

        public String getAccount() {
            return account;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getMealsType() {
            return mealsType;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public String getTmrId() {
            return tmrId;
        }

        public String getUserInfoId() {
            return userInfoId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setMealsType(int mealsType) {
            this.mealsType = mealsType;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public void setTmrId(String tmrId) {
            this.tmrId = tmrId;
        }

        public void setUserInfoId(String userInfoId) {
            this.userInfoId = userInfoId;
        }


        @Override
        public String toString() {
            return "ObjBean{" +
                    "tmrId='" + tmrId + '\'' +
                    ", userInfoId='" + userInfoId + '\'' +
                    ", mealsType=" + mealsType +
                    ", timeSlot='" + timeSlot + '\'' +
                    ", isOpen=" + isOpen +
                    ", account='" + account + '\'' +
                    '}';
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only content this bit
         * mask flags.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six values in a fixed order (string, string, int, string, int, string), which
         * ObjBean(Parcel) reads back in the same order. A Parcel stores no field names, so adding,
         * removing or reordering a write without the matching read shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tmrId);
            dest.writeString(this.userInfoId);
            dest.writeInt(this.mealsType);
            dest.writeString(this.timeSlot);
            dest.writeInt(this.isOpen);
            dest.writeString(this.account);
        }

        /**
         * Must read exactly the sequence that writeToParcel wrote; a null string written there
         * comes back as null here.
         */
        public ObjBean(Parcel in) {
            this.tmrId = in.readString();
            this.userInfoId = in.readString();
            this.mealsType = in.readInt();
            this.timeSlot = in.readString();
            this.isOpen = in.readInt();
            this.account = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild ObjBean from a Parcel.
         * createFromParcel delegates to the Parcel constructor, and newArray returns a null-filled
         * array of the requested size.
         */
        public static final Creator<ObjBean> CREATOR = new Creator<ObjBean>() {
            @Override
            public ObjBean createFromParcel(Parcel source) {
                return new ObjBean(source);
            }

            @Override
            public ObjBean[] newArray(int size) {
                return new ObjBean[size];
            }
        };
    }
}

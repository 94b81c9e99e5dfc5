/*
 * Holds an account reply that extends the shared envelope, with obj carrying the list of user
 * profiles and the list of bound scales. Each profile carries its own list of stored weighings.
 * The toString methods print the envelope, the lists and chosen profile fields for logging.
 */
package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

import java.util.List;

/**
 * Reply of the account requests (code login, password login, register, profile save): every user
 * of the account, main user first, and the account's scales.
 */
public class ThirdPartyEntity extends BaseModule {
    public ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    @Override
    public String toString() {
        // msg, status and tips come from BaseModule, and obj prints through ObjBean.toString or as
        // "null".
        return "ThirdPartyEntity{" + "msg=" + msg + ", status=" + status + ", tips='" + tips + '\'' + ", obj=" + obj + '}';
    }

    public static class ObjBean {
        public List<UserInfoBean> userInfo;
        public List<DeviceListBean> deviceList;

        /**
         * Returns the list as it is, with no copy, so a caller that changes it changes this reply.
         */
        public List<UserInfoBean> getUserInfo() {
            return userInfo;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        @Override
        public String toString() {
            return "ObjBean{userInfo=" + userInfo + ", deviceList=" + deviceList + '}';
        }

        public static class UserInfoBean {
            public String uid;
            /**
             * userType, unitType and isEditInfo are plain int codes, and this class gives them no
             * meaning or range.
             */
            public int userType;
            /**
             * phoneNum has a getter but toString leaves it out, so it does not appear in logged
             * output.
             */
            public String phoneNum;
            public String userName;
            public int sex;
            public int age;
            /**
             * heightCm is an int here, while WeightArrBean.height is a double.
             */
            public int heightCm;
            public String headImage;
            public double targetWeightKg;
            public int unitType;
            public int isEditInfo;
            /**
             * createTime is text here, not the long used in SubUserBean.ObjBean.
             */
            public String createTime;
            /**
             * Each user keeps their own weighings; this class does not sort them or check them
             * against the profile fields.
             */
            public List<WeightArrBean> weightArr;

            public String getUid() {
                return uid;
            }

            public int getUserType() {
                return userType;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getUserName() {
                return userName;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public int getHeightCm() {
                return heightCm;
            }

            public String getHeadImage() {
                return headImage;
            }

            public double getTargetWeightKg() {
                return targetWeightKg;
            }

            public int getUnitType() {
                return unitType;
            }

            public int getIsEditInfo() {
                return isEditInfo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<WeightArrBean> getWeightArr() {
                return weightArr;
            }

            @Override
            public String toString() {
                // This leaves out phoneNum, headImage, createTime and weightArr, so logs never
                // show weighings or contact data.
                return "UserInfoBean{uid='" + uid + "', userType=" + userType + ", userName='" + userName + "', sex=" + sex
                        + ", age=" + age + ", heightCm=" + heightCm + ", targetWeightKg=" + targetWeightKg
                        + ", unitType=" + unitType + ", isEditInfo=" + isEditInfo + '}';
            }

            /** One stored weighing of the user. */
            public static class WeightArrBean {
                /**
                 * weightKg is a double and impedance an int; an unset impedance reads as 0.
                 */
                public double weightKg;
                public int impedance;
                /**
                 * timeStamp and infoId are text, so ordering by time means parsing timeStamp
                 * first.
                 */
                public String timeStamp;
                public String infoId;
                /**
                 * height, sex and age are copied into each weighing, so they can differ from the
                 * profile's current values.
                 */
                public double height;
                public int sex;
                public int age;

                public double getWeightKg() {
                    return weightKg;
                }

                public int getImpedance() {
                    return impedance;
                }

                public String getTimeStamp() {
                    return timeStamp;
                }

                public String getInfoId() {
                    return infoId;
                }

                public double getHeight() {
                    return height;
                }

                public int getSex() {
                    return sex;
                }

                public int getAge() {
                    return age;
                }
            }
        }

        /** A scale bound to the account. */
        public static class DeviceListBean {
            /**
             * uid is a long here, while UserInfoBean.uid is a String, so matching a device to a
             * user needs a conversion.
             */
            public long uid;
            public String name;
            public String address;
            public String scaleType;

            public long getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getScaleType() {
                return scaleType;
            }

            @Override
            public String toString() {
                // Prints every field of the scale, including its address.
                return "DeviceListBean{uid=" + uid + ", name='" + name + "', address='" + address + "', scaleType='" + scaleType + "'}";
            }
        }
    }
}

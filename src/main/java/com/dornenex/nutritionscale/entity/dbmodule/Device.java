/*
 * Maps one bound scale onto a row of the xUtils table "device". id is the key, and the caller
 * supplies it because autoGen is false. Fields are only read and written through getters and
 * setters, and toString prints all six columns.
 */
package com.dornenex.nutritionscale.entity.dbmodule;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A bound scale. Stored by DeviceDao in its own "device" table and declared here as the xUtils
 * table "device" of the main database, whose upgrades add flagOnline and deviceAccuracyType.
 */
@Table(name = "device")
public class Device {

    /**
     * The key is not generated, so every device needs a distinct id set before it is saved.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private long id;
    @Column(name = "deviceName")
    private String deviceName;
    @Column(name = "deviceAddress")
    private String deviceAddress;
    @Column(name = "deviceType")
    private int deviceType;
    /**
     * As plain ints, flagOnline and deviceAccuracyType read as 0 on a new Device until they are
     * set; their values are not defined here.
     */
    @Column(name = "flagOnline")
    private int flagOnline;
    @Column(name = "deviceAccuracyType")
    private int deviceAccuracyType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getFlagOnline() {
        return flagOnline;
    }

    public void setFlagOnline(int flagOnline) {
        this.flagOnline = flagOnline;
    }

    public int getDeviceAccuracyType() {
        return deviceAccuracyType;
    }

    public void setDeviceAccuracyType(int deviceAccuracyType) {
        this.deviceAccuracyType = deviceAccuracyType;
    }

    @Override
    public String toString() {
        // Name and address are printed in quotes, so an empty value shows as '' and a null one as
        // 'null'.
        return "Device{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                ", deviceType=" + deviceType +
                ", flagOnline=" + flagOnline +
                ", deviceAccuracyType=" + deviceAccuracyType +
                '}';
    }
}

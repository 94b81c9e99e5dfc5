/*
 * Stores and reads rows of the device table, each row holding a device name, MAC address, device
 * type and online flag. Every public method gets a database from the shared DBOpenHelper, runs one
 * statement and closes that database before it returns, so no connection is held between calls.
 * saveDevice first calls findDeviceByMac and getDeviceFlagOnlineByMac, and each of these opens and
 * closes its own database before saveDevice opens one for the insert. The same MAC can sit in
 * several rows, so queries by MAC may match more than one row. closeDB must come last, because it
 * drops the helper that every other method uses.
 */
package com.dornenex.nutritionscale.db.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.dornenex.nutritionscale.db.DBOpenHelper;
import com.dornenex.nutritionscale.entity.dbmodule.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceService {

    /**
     * Source of every database handle this class opens; it is built once in the constructor and
     * set to null by closeDB.
     */
    private DBOpenHelper dbHelper;
    /**
     * Holds the database opened by the most recent call; each method overwrites it, so it carries
     * no state from one call to the next.
     */
    private SQLiteDatabase dbs;
    private Context context;

    public DeviceService(Context context) {
        dbHelper = new DBOpenHelper(context);
        this.context = context;
    }

    /**
     * Closes the helper and forgets it, and a second call does nothing because of the null check.
     */
    public void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * 直接存储，不检查设备是否已存在
     * @param device
     */
    public void saveDeviceFlag(Device device) {
        // A null device is logged and skipped, so nothing is written.
        if (device == null) {
            LogUtil.e("###device == null");
            return;
        }
        // Each call inserts a row, so calling this twice with the same device leaves two rows for
        // one MAC.
        dbs = dbHelper.getWritableDatabase();
        try {
            // This insert names its columns, as saveDevice does, so the table fills in id itself.
            dbs.execSQL("insert into device(devicename,macaddress,devicetype,flagOnline) "
                    + "values(?, ?, ?, ?);", new Object[]{device.getDeviceName(), device.getDeviceAddress(), device.getDeviceType(), device.getFlagOnline()});
            // The database is closed here only after the insert succeeds; on an exception the
            // stack trace is printed and nothing is inserted.
            dbs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new row unless the newest row with this MAC already holds the same online flag. A changed
     * flag adds a second row for the same MAC instead of updating the first. For example, stored 1
     * and new 0 leaves two rows, so MAC is not unique in this table.
     */
    public void saveDevice(Device device) {
        // A null device is logged and ignored before any database work.
        if (device == null) {
            LogUtil.e("###device == null");
            return;
        }

        //如果这个设备存在，并且设备在线标识没有变则不插入数据
        if (findDeviceByMac(device.getDeviceAddress())) {
            //如果这个设备存在
            int oldFlag = getDeviceFlagOnlineByMac(device.getDeviceAddress());
            // This runs only when a row for the MAC exists; a null MAC makes findDeviceByMac
            // return false, so a device with no address is always inserted.
            if (device.getFlagOnline() == oldFlag) { //如果这个设备存在，并且设备在线标识没有变则不插入数据
                return;
            }
        }

        // Both lookups above have already closed their databases, so a fresh writable one is
        // opened for the insert.
        dbs = dbHelper.getWritableDatabase();
        try {
            dbs.execSQL("insert into device(devicename,macaddress,devicetype,flagOnline)" + " values(?,?,?,?)",
                    new Object[]{device.getDeviceName(), device.getDeviceAddress(), device.getDeviceType(), device.getFlagOnline()});
            dbs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when no row matches or the query fails; by the query comment in
     * getDeviceListOffline, 1 means offline. When several rows share the MAC, only the newest row
     * is read.
     */
    private int getDeviceFlagOnlineByMac(String macAddress) {
        // The default of 1 is returned when no row has this MAC.
        int flag = 1;
        // A null MAC is swapped for an empty string so the query still gets a string argument; it
        // then matches only rows saved with an empty MAC.
        if (macAddress == null) {//为了防止macAddress为空而崩溃
            macAddress = "";
        }

        try {
            dbs = dbHelper.getReadableDatabase();
            // Ordering by rowid descending puts the most recently inserted row first, which is the
            // row that holds the current flag.
            Cursor cursor = dbs.rawQuery("select flagOnline from device where macaddress = ? order by rowid desc", new String[]{macAddress});
            // Only the first row is read, so the newer value wins, e.g. rows with flags 1 then 0
            // give 0.
            if (cursor.moveToNext()) {
                flag = cursor.getInt(cursor.getColumnIndex("flagOnline"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The close sits outside the try so it also runs after a failed query.
        if (dbs != null) {
            dbs.close();
        }
        return flag;
    }

    /**
     * Removes every row with this MAC, including the extra rows saveDevice adds when the online
     * flag changes.
     */
    public void deleteDeviceByMac(String yd_mac) {
        dbs = dbHelper.getWritableDatabase();
        try {
            dbs.execSQL("delete from device where macaddress = ?", new Object[]{yd_mac});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbs.close();
    }

    /**
     * The always-true condition makes the delete match every row in the table.
     */
    public void deleteAllDevice() {
        dbs = dbHelper.getWritableDatabase();
        try {
            dbs.execSQL("delete from device where 1 = 1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbs.close();
    }

    /**
     * Returns every row, with one entry per stored row, so a MAC stored twice appears twice;
     * returns null if the query throws.
     */
    public List<Device> getDeviceList() {
        try {
            dbs = dbHelper.getReadableDatabase(); 
            List<Device> scaleDevices = new ArrayList<>();
           
            Cursor cursor = dbs.rawQuery("select id,devicename,macaddress,devicetype,flagOnline from device;", null);
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Device scaleDevice = new Device();
                int id = cursor.getInt(cursor.getColumnIndex("id"));// 获取第一列的值
                String scaleName = cursor.getString(cursor.getColumnIndex("devicename"));// 获取第二列的值
                String scaleMac = cursor.getString(cursor.getColumnIndex("macaddress"));// 获取第三列的值
                int devicetype = cursor.getInt(cursor.getColumnIndex("devicetype"));
                int flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
                scaleDevice.setId(id);
                scaleDevice.setDeviceName(scaleName);
                scaleDevice.setDeviceAddress(scaleMac);
                scaleDevice.setDeviceType(devicetype);
                scaleDevice.setFlagOnline(flagOnline);
                scaleDevices.add(scaleDevice);
                cursor.moveToNext();
            }
            cursor.close();
            dbs.close();
            // Logs the count, so an empty result can be told apart from the null that the catch
            // below returns.
            LogUtil.e("###getDeviceList(): device size=" + scaleDevices.size());
            return scaleDevices;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("###getDeviceList(): e=" + e.toString());
            return null;
        }
    }

    /**
     * Reads the same rows as getDeviceList but does not select flagOnline, so the returned devices
     * never get that field set here.
     */
    public List<Device> getBindDeviceList() {
        try {
            dbs = dbHelper.getReadableDatabase();
            List<Device> scaleDevices = new ArrayList<Device>();
            Cursor cursor = dbs.rawQuery("select id,devicename,macaddress,devicetype from device;", null);

            // moveToNext starts before the first row, so an empty table yields an empty list
            // rather than null.
            while (cursor.moveToNext()) {
                Device scaleDevice = new Device();
                int id = cursor.getInt(cursor.getColumnIndex("id"));// 获取第一列的值
                String scaleName = cursor.getString(cursor.getColumnIndex("devicename"));// 获取第二列的值
                String scaleMac = cursor.getString(cursor.getColumnIndex("macaddress"));// 获取第三列的值
                int devicetype = cursor.getInt(cursor.getColumnIndex("devicetype"));
                scaleDevice.setId(id);
                scaleDevice.setDeviceName(scaleName);
                scaleDevice.setDeviceAddress(scaleMac);
                scaleDevice.setDeviceType(devicetype);
                scaleDevices.add(scaleDevice);
            }
            cursor.close();
            dbs.close();
            return scaleDevices;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first row that matches both the type and the MAC, or null when nothing matches
     * or the query fails; the type is bound as text, e.g. 2 becomes "2".
     */
    public Device getDevice(int deviceType,String macC) {
        try {
            dbs = dbHelper.getReadableDatabase();
            Cursor cursor = dbs.rawQuery("select id,devicename,macaddress,devicetype,flagOnline from device where devicetype = ? and macaddress=?",
                    new String[]{deviceType+"",macC});

            // The loop body returns on the first row, so it runs at most once; with no order by,
            // which of several matching rows comes first is left to SQLite.
            while (cursor.moveToNext()) {
                Device scaleDevice = new Device();
                int id = cursor.getInt(cursor.getColumnIndex("id"));// 获取第一列的值
                String scaleName = cursor.getString(cursor.getColumnIndex("devicename"));// 获取第二列的值
                String scaleMac = cursor.getString(cursor.getColumnIndex("macaddress"));// 获取第三列的值
                int devicetype = cursor.getInt(cursor.getColumnIndex("devicetype"));
                int flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
                scaleDevice.setId(id);
                scaleDevice.setDeviceName(scaleName);
                scaleDevice.setDeviceAddress(scaleMac);
                scaleDevice.setDeviceType(devicetype);
                scaleDevice.setFlagOnline(flagOnline);
                cursor.close();
                dbs.close();
                return scaleDevice;
            }
            cursor.close();
            dbs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Reports whether at least one row has this MAC, closing the database on both the found and
     * not-found paths.
     */
    public boolean findDeviceByMac1(String yd_mac) {
        boolean flag = false;

        try {
            dbs = dbHelper.getReadableDatabase();

            Cursor cursor = dbs.rawQuery("select id from device where macaddress =? ;", new String[]{yd_mac});
            if (cursor.moveToNext()) {
                flag = true;
                cursor.close();
                dbs.close();
                return flag;
            }
            cursor.close();
            dbs.close();
        } catch (Exception e) {
            e.printStackTrace();
            dbs.close();
        }
        return flag;
    }

    /**
     * Same check as findDeviceByMac1, but a null MAC returns false without opening the database.
     */
    public boolean findDeviceByMac(String macAddress) {
        boolean flag = false;

        if (macAddress == null) {
            return flag;
        }

        try {
            dbs = dbHelper.getReadableDatabase();

            // Only the existence of a row matters, so just the id column is selected and the first
            // row decides.
            Cursor cursor = dbs.rawQuery("select id from device where macaddress =? ;", new String[]{macAddress});
            if (cursor.moveToNext()) {
                flag = true;
            }
            cursor.close();

            dbs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 根据秤型号获取支持该秤型的设备
     */
    public List<Device> getDeviceListByScale(int scaleType) {
        // Lists every row whose device type equals scaleType; returns an empty list when none
        // match and null if the query throws.
        try {
            dbs = dbHelper.getReadableDatabase();
            List<Device> scaleDevices = new ArrayList<Device>();
            Cursor cursor = dbs.rawQuery("select id,devicename,macaddress,devicetype,flagOnline from device where devicetype =?", new String[]{scaleType + ""});

            while (cursor.moveToNext()) {
                Device scaleDevice = new Device();
                int id = cursor.getInt(cursor.getColumnIndex("id"));// 获取第一列的值
                String scaleName = cursor.getString(cursor.getColumnIndex("devicename"));// 获取第二列的值
                String scaleMac = cursor.getString(cursor.getColumnIndex("macaddress"));// 获取第三列的值
                int devicetype = cursor.getInt(cursor.getColumnIndex("devicetype"));
                int flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
                scaleDevice.setId(id);
                scaleDevice.setDeviceName(scaleName);
                scaleDevice.setDeviceAddress(scaleMac);
                scaleDevice.setDeviceType(devicetype);
                scaleDevice.setFlagOnline(flagOnline);
                scaleDevices.add(scaleDevice);
            }
            cursor.close();
            dbs.close();
            return scaleDevices;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取已经离线的设备
     */
    public List<Device> getDeviceListOffline() {
        try {
            dbs = dbHelper.getReadableDatabase();
            // Rows are matched on flagOnline = 1 alone, so a MAC whose older row is 1 and newer
            // row is 0 still shows up here.
            List<Device> deviceList = new ArrayList<Device>();
            Cursor cursor = dbs.rawQuery("select id,devicename,macaddress,devicetype,flagOnline from device where flagOnline =?", new String[]{1 + ""});//1离线，0在线
            
            while (cursor.moveToNext()) {
                Device scaleDevice = new Device();
                int id = cursor.getInt(cursor.getColumnIndex("id"));// 获取第一列的值
                String scaleName = cursor.getString(cursor.getColumnIndex("devicename"));// 获取第二列的值
                String scaleMac = cursor.getString(cursor.getColumnIndex("macaddress"));// 获取第三列的值
                int devicetype = cursor.getInt(cursor.getColumnIndex("devicetype"));
                int flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
                scaleDevice.setId(id);
                scaleDevice.setDeviceName(scaleName);
                scaleDevice.setDeviceAddress(scaleMac);
                scaleDevice.setDeviceType(devicetype);
                scaleDevice.setFlagOnline(flagOnline);
                deviceList.add(scaleDevice);
            }
            cursor.close();
            dbs.close();
            return deviceList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets the flag on every row with the device's MAC, not just the newest; a null device does
     * nothing, and with no try block an SQL failure reaches the caller.
     */
    public void modifyDeviceFlagOnline(Device device, int flag) {

        if (device != null) {
            dbs = dbHelper.getWritableDatabase();
            dbs.execSQL("update device set flagOnline=? where macaddress=? ", new Object[]{flag, device.getDeviceAddress()});
            dbs.close();
        }
    }
}

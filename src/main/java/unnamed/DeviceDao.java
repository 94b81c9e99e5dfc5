/*
 * Stores devices in a SQLite table named device, with columns for name, MAC address, type and an
 * online flag, and looks rows up by the macaddress column. A single instance is shared through
 * getInstance. Each method opens a readable or writable handle from the helper, keeps it in the
 * database field, runs one statement or query and closes it. Queries copy each row into a Device,
 * and the list queries return null rather than an empty list when an exception is thrown.
 * saveDevice chains hasDevice, getOnlineFlag, updateOnlineFlag and an insert, so an address is
 * inserted only when it is absent.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornenex.nutritionscale.entity.dbmodule.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceDao {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance from
     * any thread.
     */
    public static volatile DeviceDao instance;

    // 数据库操作
    public DeviceDbHelper dbHelper;
    /**
     * Overwritten by each method with the handle it opens; on the normal path each method closes
     * it before returning.
     */
    public SQLiteDatabase database;

    public DeviceDao(Context context) {
        dbHelper = new DeviceDbHelper(context);
    }

    /**
     * The context passed on the first call builds the helper; later calls return that instance and
     * ignore their context.
     */
    public static DeviceDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceDao.class) {
                if (instance == null) {
                    instance = new DeviceDao(context);
                }
            }
        }
        return instance;
    }

    // 清空设备列表
    public void clearDevices() {
        database = dbHelper.getWritableDatabase();
        try {
            // The where clause is always true, so every row is removed.
            database.execSQL("delete from device where 1 = 1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
    }

    // 删除设备
    public void deleteDevice(String deviceAddress) {
        database = dbHelper.getWritableDatabase();
        try {
            // The address is bound as a parameter; if no row matches, the table is left unchanged.
            database.execSQL("delete from device where macaddress = ?", new Object[]{deviceAddress});
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
    }

    // 判断设备是否已经存在，true表示设备已经存在，false表示设备不存在
    public boolean hasDevice(String deviceAddress) {
        try {
            // A null address returns false without opening the database.
            if (deviceAddress == null) {
                return false;
            }
            boolean flag = false;
            database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("select id from device where macaddress =? ;", new String[]{deviceAddress});
            // Only whether a first row exists matters, so several rows with the same address still
            // give true.
            if (cursor.moveToNext()) {
                flag = true;
            }
            cursor.close();
            database.close();
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 查询所有的设备
    public List<Device> getAllDevices() {
        try {
            database = dbHelper.getReadableDatabase();
            List<Device> list = new ArrayList<Device>();
            // This query does not select flagOnline, so Devices built here do not have their flag
            // set by this method.
            Cursor cursor = database.rawQuery("select id,devicename,macaddress,devicetype from device;", null);
            while (cursor.moveToNext()) {
                Device device = new Device();
                int deviceId = cursor.getInt(cursor.getColumnIndex("id"));
                String deviceName = cursor.getString(cursor.getColumnIndex("devicename"));
                String macAddress = cursor.getString(cursor.getColumnIndex("macaddress"));
                int deviceType = cursor.getInt(cursor.getColumnIndex("devicetype"));
                device.setId(deviceId);
                device.setDeviceName(deviceName);
                device.setDeviceAddress(macAddress);
                device.setDeviceType(deviceType);
                list.add(device);
            }
            cursor.close();
            database.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 根据mac地址查询设备的在线标志，查不到时为1
    public final int getOnlineFlag(String macAddress) {
        // Returned when no row matches or when the query throws.
        int flagOnline = 1;
        if (macAddress == null) {
            macAddress = "";
        }
        try {
            database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("select id,flagOnline from device where macaddress = ?", new String[]{macAddress});
            if (cursor.moveToNext()) {
                flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try so that the close also runs after a caught exception.
        if (database != null) {
            database.close();
        }
        return flagOnline;
    }

    // 查询所有的设备(含在线标志)
    public List<Device> getDeviceList() {
        try {
            database = dbHelper.getReadableDatabase();
            List<Device> list = new ArrayList<Device>();
            Cursor cursor = database.rawQuery("select id,devicename,macaddress,devicetype,flagOnline from device;",
                                              null);
            // With no rows, isAfterLast is true at once, the loop body never runs, and an empty
            // list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Device device = new Device();
                int deviceId = cursor.getInt(cursor.getColumnIndex("id"));
                String deviceName = cursor.getString(cursor.getColumnIndex("devicename"));
                String macAddress = cursor.getString(cursor.getColumnIndex("macaddress"));
                int deviceType = cursor.getInt(cursor.getColumnIndex("devicetype"));
                int flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
                device.setId(deviceId);
                device.setDeviceName(deviceName);
                device.setDeviceAddress(macAddress);
                device.setDeviceType(deviceType);
                device.setFlagOnline(flagOnline);
                list.add(device);
                cursor.moveToNext();
            }
            cursor.close();
            database.close();
            DebugLogger.log("###getDeviceList(): device size=" + list.size());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.log("###getDeviceList(): e=" + e.toString());
        }
        return null;
    }

    // 查询所有的在线设备
    public List<Device> getOnlineDevices() {
        try {
            database = dbHelper.getReadableDatabase();
            List<Device> list = new ArrayList<Device>();
            // Only rows whose flag equals 1 are returned; the 1 is bound as the string "1".
            Cursor cursor = database.rawQuery(
                    "select id,devicename,macaddress,devicetype,flagOnline from device where flagOnline =?",
                    new String[]{"1"});
            while (cursor.moveToNext()) {
                Device device = new Device();
                int deviceId = cursor.getInt(cursor.getColumnIndex("id"));
                String deviceName = cursor.getString(cursor.getColumnIndex("devicename"));
                String macAddress = cursor.getString(cursor.getColumnIndex("macaddress"));
                int deviceType = cursor.getInt(cursor.getColumnIndex("devicetype"));
                int flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
                device.setId(deviceId);
                device.setDeviceName(deviceName);
                device.setDeviceAddress(macAddress);
                device.setDeviceType(deviceType);
                device.setFlagOnline(flagOnline);
                list.add(device);
            }
            cursor.close();
            database.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 通过mac地址更新设备在线的状态
    public void updateOnlineFlag(Device device, int flagOnline) {
        // A null device is ignored; unlike the other writes, an exception from execSQL is not
        // caught here and reaches the caller.
        if (device != null) {
            database = dbHelper.getWritableDatabase();
            database.execSQL("update device set flagOnline=? where macaddress=? ",
                             new Object[]{flagOnline, device.getDeviceAddress()});
            database.close();
        }
    }

    /**
     * findByMac, getDeviceList2 and updateDevice only delegate. updateDevice writes the device's
     * own flag to its address, and it needs a non-null device because the flag is read before
     * updateOnlineFlag checks for null.
     */
    public Device findByMac(String macAddress) { return getDeviceByAddress(macAddress); }

    public List<Device> getDeviceList2() { return getDeviceList(); }

    public void updateDevice(Device device) { updateOnlineFlag(device, device.getFlagOnline()); }

    //通过MAC地址获取设备
    public Device getDeviceByAddress(String mackAddress) {
        if (mackAddress == null) {
            return null;
        }
        try {
            database = dbHelper.getReadableDatabase();
            List<Device> list = new ArrayList<Device>();
            Cursor cursor = database.rawQuery(
                    "select id,devicename,macaddress,devicetype,flagOnline from device where macaddress =?",
                    new String[]{mackAddress});
            // All rows matching the address are read, but only the first is returned, and no match
            // gives null.
            while (cursor.moveToNext()) {
                Device device = new Device();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String deviceName = cursor.getString(cursor.getColumnIndex("devicename"));
                String deviceAddress = cursor.getString(cursor.getColumnIndex("macaddress"));
                int deviceType = cursor.getInt(cursor.getColumnIndex("devicetype"));
                int flagOnline = cursor.getInt(cursor.getColumnIndex("flagOnline"));
                device.setId(id);
                device.setDeviceName(deviceName);
                device.setDeviceAddress(deviceAddress);
                device.setDeviceType(deviceType);
                device.setFlagOnline(flagOnline);
                list.add(device);
            }
            cursor.close();
            database.close();
            if (!list.isEmpty()) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 保存设备，已存在时只更新不同的在线标志
    public void saveDevice(Device device) {
        if (device == null) {
            DebugLogger.log("###device == null");
            return;
        }
        // hasDevice and getOnlineFlag each open and close their own handle before the write handle
        // below is opened. The insert runs only when no row has the address; an existing row only
        // has its flag updated when it differs from the device's flag.
        if (hasDevice(device.getDeviceAddress())) {
            int temp = getOnlineFlag(device.getDeviceAddress());
            if (device.getFlagOnline() == temp) {
                return;
            }
            updateOnlineFlag(device, device.getFlagOnline());
            return;
        }
        database = dbHelper.getWritableDatabase();
        try {
            database.execSQL("insert into device(devicename,macaddress,devicetype,flagOnline) values(?,?,?,?)",
                             new Object[]{device.getDeviceName(), device.getDeviceAddress(), device.getDeviceType(),
                                     device.getFlagOnline()});
            // The handle is closed only when the insert succeeds.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 插入设备
    public void insertDevice(Device device) {
        if (device == null) {
            DebugLogger.log("###device == null");
            return;
        }
        // Inserts without checking for an existing row, so calling it for a stored address adds a
        // second row with that address; saveDevice checks first.
        database = dbHelper.getWritableDatabase();
        try {
            database.execSQL("insert into device(devicename,macaddress,devicetype,flagOnline) values(?, ?, ?, ?);",
                             new Object[]{device.getDeviceName(), device.getDeviceAddress(), device.getDeviceType(),
                                     device.getFlagOnline()});
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Creates the SQLite file device.db at schema version 1 with its one device table;
 * SQLiteOpenHelper calls onCreate only when the file does not yet exist.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of DeviceDao, holding the table
 * device(id, devicename, macaddress, devicetype, flagOnline).
 */
public class DeviceDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "device.db";
    public static final int DB_VERSION = 1;

    public DeviceDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id itself through autoincrement when a row is inserted without one;
        // flagOnline is stored as an integer because SQLite has no boolean type.
        db.execSQL("create table if not exists device(id integer primary key autoincrement,"
                + " devicename varchar(64), macaddress varchar(64), devicetype integer,"
                + " flagOnline integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

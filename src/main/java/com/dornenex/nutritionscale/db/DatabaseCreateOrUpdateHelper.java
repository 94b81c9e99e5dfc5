package com.dornenex.nutritionscale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dornenex.nutritionscale.BaseApplication;

/**
 * Opens the legacy services' database (DBOpenHelper), creating it on first use. Each call returns a
 * new handle, which the caller closes.
 */
public class DatabaseCreateOrUpdateHelper {

    public SQLiteDatabase getDataBase() {
        return getDataBase(BaseApplication.getInstance());
    }

    public SQLiteDatabase getDataBase(Context context) {
        return new DBOpenHelper(context).getWritableDatabase();
    }
}

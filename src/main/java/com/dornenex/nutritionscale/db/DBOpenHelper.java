/*
 * Creates the legacy services' SQLite file the first time it is opened. onCreate lays out eight
 * tables, then seeds Intake_advice by streaming the rows array of an asset JSON through Gson into
 * inserts. The Context is kept because seeding runs later, when a caller first asks for a
 * database, not in the constructor. onUpgrade does nothing, so the schema and seed rows appear
 * only when the file does not yet exist.
 */
package com.dornenex.nutritionscale.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The legacy services' local database (db/service/*): the user's weighed foods (cb_data), food
 * pairings and energy consumption, the bound devices, and the reference tables sport, energy,
 * step_count and Intake_advice. Intake_advice is filled from assets/intake_standards.json when the
 * database is created; the other reference tables start empty.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * File name under the app's databases directory; DatabaseCreateOrUpdateHelper reaches it
     * through this helper.
     */
    public static final String DB_NAME = "nutrition_legacy.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade instead of onCreate on existing files,
     * and onUpgrade adds nothing.
     */
    public static final int DB_VERSION = 1;
    public static final String TB_CBDATA = "cb_data";

    private final Context context;

    public DBOpenHelper(Context context) {
        // The null factory gives the default cursor. No file is opened here, so onCreate waits for
        // the first getWritableDatabase or getReadableDatabase.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * SQLiteOpenHelper calls this once, inside a transaction, when the file is new; the
     * if-not-exists clauses make a rerun harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // cb_data's first eight columns are read by position in CbDataService.getCbDataList.
        db.execSQL("create table if not exists cb_data(id integer primary key autoincrement, weigh_date text,"
                + " food_id text, food_name text, food_energy real, weigh_time text, user_id integer, weight real,"
                + " protein real, carbohydrate real, vitamin_a real, autunite real, phosphorus real, potassuum real,"
                + " na real, magnesium real, iron real, zinc real, selenium real, copper real, manganese real)");
        db.execSQL("create table if not exists food_pairing(id integer primary key autoincrement, user_id integer,"
                + " pairing_type integer, food_id text, food_name text, food_energy real, weight real, weigh_date text)");
        db.execSQL("create table if not exists energy_consumption(id integer primary key autoincrement,"
                + " user_id integer, sport_id integer, sport_name text, time real, consume real, consume_date text)");
        db.execSQL("create table if not exists device(id integer primary key autoincrement, devicename varchar(64),"
                + " macaddress varchar(64), devicetype integer, flagOnline integer)");
        // sport, energy and step_count have no autoincrement, so an id given on insert is stored
        // as given.
        db.execSQL("create table if not exists sport(id integer primary key, sport_name text, sport_type integer,"
                + " sport_consume text, sex_conditions text, weight_conditions text, fixed_conditions text)");
        db.execSQL("create table if not exists energy(id integer primary key, sport_id integer, begin_weight real,"
                + " end_weight real, calculating_unit real, sex integer, kcal real)");
        db.execSQL("create table if not exists step_count(ssc_id integer primary key, sse_id integer,"
                + " begin_weight real, end_weight real, calculating_unit real, sex integer)");
        db.execSQL("create table if not exists Intake_advice(id integer primary key autoincrement, ingre_id integer,"
                + " sex integer, kcal real, unit text, start_age integer, end_age integer)");
        // Runs after the tables exist; it catches its own errors, so creation still commits with
        // whatever rows went in before a failure.
        fillIntakeAdvice(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Rows of the asset: [ingre_id, sex, kcal, unit, start_age, end_age]. */
    private void fillIntakeAdvice(SQLiteDatabase db) {
        // try-with-resources closes the asset stream whether reading succeeds or throws; UTF-8 is
        // set explicitly.
        try (Reader reader = new InputStreamReader(context.getAssets().open("intake_standards.json"), StandardCharsets.UTF_8)) {
            // Expects a top-level object whose rows member is an array of arrays; a missing member
            // or a non-array element throws and ends seeding.
            for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("rows")) {
                JsonArray r = e.getAsJsonArray();
                ContentValues values = new ContentValues();
                // Positions follow the row layout above: a row [3, 1, 800.0, "g", 18, 50] becomes
                // ingre_id 3, sex 1, kcal 800.0, unit g, start_age 18, end_age 50.
                values.put("ingre_id", r.get(0).getAsInt());
                values.put("sex", r.get(1).getAsInt());
                values.put("kcal", r.get(2).getAsDouble());
                values.put("unit", r.get(3).getAsString());
                values.put("start_age", r.get(4).getAsInt());
                values.put("end_age", r.get(5).getAsInt());
                db.insert("Intake_advice", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

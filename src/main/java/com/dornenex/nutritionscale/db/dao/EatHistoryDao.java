/*
 * Maps EatHistory entities onto the EAT_HISTORY table for greenDAO. Properties fixes each field's
 * ordinal and column name, createTable builds the columns in the same order, the bindValues pair
 * writes an entity into a statement at ordinal plus one, and the readEntity pair reads it back
 * from a cursor at offset plus ordinal. These four places share one column order, so a change to
 * any of them must be made in all. The key is the primitive long id in _id, which
 * updateKeyAfterInsert copies back from SQLite after an insert.
 */
package com.dornenex.nutritionscale.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dornenex.nutritionscale.entity.EatHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/**
 * DAO for table "EAT_HISTORY" (greenDAO DAO of the EatHistory entity).
 */
public class EatHistoryDao extends AbstractDao<EatHistory, Long> {

    /**
     * Matches the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "EAT_HISTORY";

    /**
     * Properties of entity EatHistory. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key (the true flag); the column is named _id, the name
         * Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TfpId = new Property(1, int.class, "tfpId", false, "TFP_ID");
        public final static Property FoodId = new Property(2, int.class, "foodId", false, "FOOD_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
        public final static Property Weight = new Property(5, int.class, "weight", false, "WEIGHT");
        /**
         * Calory and EatCalory are stored as text, unlike the integer weights, and may be null.
         */
        public final static Property Calory = new Property(6, String.class, "calory", false, "CALORY");
        public final static Property ThumbImageUrl = new Property(7, String.class, "thumbImageUrl", false, "THUMB_IMAGE_URL");
        public final static Property HealthLight = new Property(8, int.class, "healthLight", false, "HEALTH_LIGHT");
        public final static Property EatWeight = new Property(9, int.class, "eatWeight", false, "EAT_WEIGHT");
        public final static Property EatCalory = new Property(10, String.class, "eatCalory", false, "EAT_CALORY");
        public final static Property Unit = new Property(11, String.class, "unit", false, "UNIT");
    }

    /**
     * Builds the DAO without a session.
     */
    public EatHistoryDao(DaoConfig config) {
        super(config);
    }

    public EatHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on a
        // database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every primitive int or long field is NOT NULL and every String column is nullable, which
        // matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"EAT_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TFP_ID\" INTEGER NOT NULL ," + // 1: tfpId
                "\"FOOD_ID\" INTEGER NOT NULL ," + // 2: foodId
                "\"NAME\" TEXT," + // 3: name
                "\"CODE\" TEXT," + // 4: code
                "\"WEIGHT\" INTEGER NOT NULL ," + // 5: weight
                "\"CALORY\" TEXT," + // 6: calory
                "\"THUMB_IMAGE_URL\" TEXT," + // 7: thumbImageUrl
                "\"HEALTH_LIGHT\" INTEGER NOT NULL ," + // 8: healthLight
                "\"EAT_WEIGHT\" INTEGER NOT NULL ," + // 9: eatWeight
                "\"EAT_CALORY\" TEXT," + // 10: eatCalory
                "\"UNIT\" TEXT);"); // 11: unit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EAT_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Binds into greenDAO's Database statement; the SQLiteStatement overload below must stay
     * identical. Index is ordinal plus one, e.g. name (ordinal 3) goes to index 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EatHistory entity) {
        // greenDAO reuses a compiled statement for many entities, so clearing first keeps the
        // previous entity's strings out of columns skipped below.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTfpId());
        stmt.bindLong(3, entity.getFoodId());
        String name = entity.getName();
        // A null String is left unbound, which after clearBindings writes NULL.
        if (name != null) {
            stmt.bindString(4, name);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
        stmt.bindLong(6, entity.getWeight());
        String calory = entity.getCalory();
        if (calory != null) {
            stmt.bindString(7, calory);
        }
        String thumbImageUrl = entity.getThumbImageUrl();
        if (thumbImageUrl != null) {
            stmt.bindString(8, thumbImageUrl);
        }
        stmt.bindLong(9, entity.getHealthLight());
        stmt.bindLong(10, entity.getEatWeight());
        String eatCalory = entity.getEatCalory();
        if (eatCalory != null) {
            stmt.bindString(11, eatCalory);
        }
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
    }

    /**
     * Raw Android statement variant of the method above, with the same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EatHistory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTfpId());
        stmt.bindLong(3, entity.getFoodId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
        stmt.bindLong(6, entity.getWeight());
        String calory = entity.getCalory();
        if (calory != null) {
            stmt.bindString(7, calory);
        }
        String thumbImageUrl = entity.getThumbImageUrl();
        if (thumbImageUrl != null) {
            stmt.bindString(8, thumbImageUrl);
        }
        stmt.bindLong(9, entity.getHealthLight());
        stmt.bindLong(10, entity.getEatWeight());
        String eatCalory = entity.getEatCalory();
        if (eatCalory != null) {
            stmt.bindString(11, eatCalory);
        }
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
    }

    /**
     * The key is the first column of this entity's part of the row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns start in the cursor, non-zero when greenDAO reads from
     * a joined row. NULL text becomes null, while the NOT NULL int columns are read directly.
     */
    @Override
    public EatHistory readEntity(Cursor cursor, int offset) {
        EatHistory entity = new EatHistory( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // tfpId
                cursor.getInt(offset + 2), // foodId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
                cursor.getInt(offset + 5), // weight
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // calory
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbImageUrl
                cursor.getInt(offset + 8), // healthLight
                cursor.getInt(offset + 9), // eatWeight
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // eatCalory
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // unit
        );
        return entity;
    }

    /**
     * Fills an existing instance instead of creating one, in the same column order, so greenDAO
     * can refresh an entity in place.
     */
    @Override
    public void readEntity(Cursor cursor, EatHistory entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTfpId(cursor.getInt(offset + 1));
        entity.setFoodId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.getInt(offset + 5));
        entity.setCalory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHealthLight(cursor.getInt(offset + 8));
        entity.setEatWeight(cursor.getInt(offset + 9));
        entity.setEatCalory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * Copies the row id SQLite assigned into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(EatHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives null; otherwise the boxed id, which is never null because the field is
     * primitive.
     */
    @Override
    public Long getKey(EatHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calling this always throws: with a primitive id every entity already carries a key value.
     */
    @Override
    public boolean hasKey(EatHistory entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * true lets greenDAO build update statements for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

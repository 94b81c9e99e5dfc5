/*
 * greenDAO mapping of FavoriteFood entities to FAVORITE_FOOD, with nine columns from the _id key
 * to COLLECTION_STATUS. The Property ordinals, the column list in createTable, the statement
 * indices in bindValues (ordinal plus one) and the cursor positions in readEntity (offset plus
 * ordinal) describe one order and have to change together. Inserts go through bindValues, reads
 * through readEntity, and the id SQLite assigns comes back through updateKeyAfterInsert.
 */
package com.dornenex.nutritionscale.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dornenex.nutritionscale.entity.FavoriteFood;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/**
 * DAO for table "FAVORITE_FOOD" (greenDAO DAO of the FavoriteFood entity).
 */
public class FavoriteFoodDao extends AbstractDao<FavoriteFood, Long> {

    /**
     * Same quoted name that createTable and dropTable use.
     */
    public static final String TABLENAME = "FAVORITE_FOOD";

    /**
     * Properties of entity FavoriteFood. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key, stored in Android's conventional _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property FoodId = new Property(1, int.class, "foodId", false, "FOOD_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Weight = new Property(4, int.class, "weight", false, "WEIGHT");
        public final static Property Calory = new Property(5, String.class, "calory", false, "CALORY");
        public final static Property ThumbImageUrl = new Property(6, String.class, "thumbImageUrl", false, "THUMB_IMAGE_URL");
        public final static Property HealthLight = new Property(7, int.class, "healthLight", false, "HEALTH_LIGHT");
        /**
         * Last ordinal, 8, bound at index 9 and held as a NOT NULL integer.
         */
        public final static Property CollectionStatus = new Property(8, int.class, "collectionStatus", false, "COLLECTION_STATUS");
    }

    public FavoriteFoodDao(DaoConfig config) {
        super(config);
    }

    public FavoriteFoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a second create without it fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // String fields map to nullable TEXT and int fields to INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_FOOD\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"FOOD_ID\" INTEGER NOT NULL ," + // 1: foodId
                "\"NAME\" TEXT," + // 2: name
                "\"CODE\" TEXT," + // 3: code
                "\"WEIGHT\" INTEGER NOT NULL ," + // 4: weight
                "\"CALORY\" TEXT," + // 5: calory
                "\"THUMB_IMAGE_URL\" TEXT," + // 6: thumbImageUrl
                "\"HEALTH_LIGHT\" INTEGER NOT NULL ," + // 7: healthLight
                "\"COLLECTION_STATUS\" INTEGER NOT NULL );"); // 8: collectionStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_FOOD\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a greenDAO Database statement; e.g. weight, ordinal 4, lands at index
     * 5. The SQLiteStatement overload repeats these steps and must match.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteFood entity) {
        // Stops a reused statement from carrying the previous entity's strings into columns left
        // unbound below.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getFoodId());
        String name = entity.getName();
        // Only non-null strings are bound; the rest stay NULL.
        if (name != null) {
            stmt.bindString(3, name);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
        stmt.bindLong(5, entity.getWeight());
        String calory = entity.getCalory();
        if (calory != null) {
            stmt.bindString(6, calory);
        }
        String thumbImageUrl = entity.getThumbImageUrl();
        if (thumbImageUrl != null) {
            stmt.bindString(7, thumbImageUrl);
        }
        stmt.bindLong(8, entity.getHealthLight());
        // Both ints are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(9, entity.getCollectionStatus());
    }

    /**
     * Same bindings for Android's own SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteFood entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getFoodId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
        stmt.bindLong(5, entity.getWeight());
        String calory = entity.getCalory();
        if (calory != null) {
            stmt.bindString(6, calory);
        }
        String thumbImageUrl = entity.getThumbImageUrl();
        if (thumbImageUrl != null) {
            stmt.bindString(7, thumbImageUrl);
        }
        stmt.bindLong(8, entity.getHealthLight());
        stmt.bindLong(9, entity.getCollectionStatus());
    }

    /**
     * The key sits at offset 0 of this entity's columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * offset shifts every position when the entity's columns do not start the row; NULL text comes
     * back as null.
     */
    @Override
    public FavoriteFood readEntity(Cursor cursor, int offset) {
        FavoriteFood entity = new FavoriteFood( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // foodId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
                cursor.getInt(offset + 4), // weight
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // calory
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbImageUrl
                cursor.getInt(offset + 7), // healthLight
                cursor.getInt(offset + 8) // collectionStatus
        );
        return entity;
    }

    /**
     * In-place variant for refreshing an entity already in memory; positions match the constructor
     * version above.
     */
    @Override
    public void readEntity(Cursor cursor, FavoriteFood entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setFoodId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.getInt(offset + 4));
        entity.setCalory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHealthLight(cursor.getInt(offset + 7));
        entity.setCollectionStatus(cursor.getInt(offset + 8));
    }

    /**
     * Stores the new row id on the entity so that later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(FavoriteFood entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null in, null out; otherwise the primitive id, boxed.
     */
    @Override
    public Long getKey(FavoriteFood entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws, because the primitive key means every entity already has one.
     */
    @Override
    public boolean hasKey(FavoriteFood entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Allows update statements for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

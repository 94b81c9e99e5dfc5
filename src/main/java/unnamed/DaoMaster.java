/*
 * greenDAO wiring for the eat-history and favourite-food tables. The constructor registers both
 * DAO classes, and each newSession builds a DaoSession from the resulting config map. OpenHelper
 * creates the tables when the database file is first made; createAllTables and dropAllTables pass
 * their flag through to each DAO.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dornenex.nutritionscale.db.dao.EatHistoryDao;
import com.dornenex.nutritionscale.db.dao.FavoriteFoodDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs (greenDAO's DaoMaster of the EatHistory and
 * FavoriteFood entities).
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        EatHistoryDao.createTable(db, ifNotExists);
        FavoriteFoodDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        EatHistoryDao.dropTable(db, ifExists);
        FavoriteFoodDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EatHistoryDao.class);
        registerDaoClass(FavoriteFoodDao.class);
    }

    public DaoSession newSession() {
        // The default Session scope makes a session hand back the same entity object for the same
        // key while the session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false, so the tables are created without IF NOT EXISTS; this runs only when
            // the database is new.
            createAllTables(db, false);
        }
    }
}

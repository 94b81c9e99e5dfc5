/*
 * Opens the app's SQLite database and keeps the helper, database, DaoMaster and DaoSession built
 * on it in one process-wide instance. The Holder idiom creates that instance on the first
 * getInstance call, and the constructor runs initDatabase. If BaseApplication has no instance yet,
 * all four fields stay null until initDatabase is called again. close shuts the helper and then
 * drops the session.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dornenex.nutritionscale.BaseApplication;

public class DatabaseManager
{
    public static class Holder
    {
        public static final DatabaseManager instance = new DatabaseManager();

        public static DatabaseManager get()
        {
            return instance;
        }
    }

    public static DatabaseManager getInstance()
    {
        return Holder.get();
    }

    public DbOpenHelper openHelper;
    public DaoSession daoSession;
    public DaoMaster daoMaster;
    public SQLiteDatabase database;

    public DatabaseManager()
    {
        initDatabase();
    }

    public final void initDatabase()
    {
        Application application = BaseApplication.getInstance();
        if (application == null)
        {
            return;
        }
        LogUtils.debug("###initDatabase()");
        Context context = application.getApplicationContext();
        openHelper = new DbOpenHelper(context, "gdao_lefu_energy_db", null);
        database = openHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public void close()
    {
        closeHelper();
        // The session is dropped after the helper is closed; the database and daoMaster fields are
        // left as they are.
        clearSession();
    }

    public void clearSession()
    {
        if (daoSession != null)
        {
            daoSession.clearIdentityScopes();
            // Nulling the field makes a second clearSession call a no-op, and closeHelper works
            // the same way.
            daoSession = null;
        }
    }

    public void closeHelper()
    {
        if (openHelper != null)
        {
            openHelper.close();
            openHelper = null;
        }
    }
}

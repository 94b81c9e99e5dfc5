package unnamed;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Entry to xUtils: opens the database of a DaoConfig, runs work on the xUtils task pool, and sets
 * xUtils up once from the Application.
 */
public class DbUtilsFactory {

    public static final DbUtilsFactory instance = new DbUtilsFactory();

    public static DbUtilsFactory getInstance() {
        return instance;
    }

    /**
     * Opens (and creates or upgrades) the database of the config. A failure to open is thrown
     * unchecked.
     */
    public static DbManager getDb(DbManager.DaoConfig config) {
        try {
            return x.getDb(config);
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the task on a background thread of the xUtils pool.
     */
    public void execute(Runnable task) {
        x.task().run(task);
    }

    public static class Setup {
        public static void init(Application app) {
            x.Ext.init(app);
        }

        public static void setDebug(boolean debug) {
            x.Ext.setDebug(debug);
        }
    }
}

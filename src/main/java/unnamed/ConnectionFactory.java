/*
 * Builds the process-wide ConnectionManager on first use, with double-checked locking.
 */
package unnamed;

/**
 * The one connection manager of the process.
 */
public class ConnectionFactory {
    /**
     * volatile lets a thread that sees a non-null manager outside the lock also see the fully
     * built object.
     */
    public static volatile ConnectionManager manager;

    public static ConnectionManager getConnectionManager() {
        if (manager == null) {
            synchronized (ConnectionFactory.class) {
                if (manager == null) {
                    manager = new ConnectionManager();
                }
            }
        }
        return manager;
    }
}

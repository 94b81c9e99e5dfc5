package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the shared storage.
 */
public class StorageUtils {

    /**
     * The named folder on the external storage, created when missing.
     */
    public static File getStorageDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

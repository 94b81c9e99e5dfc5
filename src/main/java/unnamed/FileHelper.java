/*
 * Thin instance wrapper over java.io.File's constructor, exists and length. A missing file reports
 * length 0.
 */
package unnamed;

import java.io.File;

/**
 * 处理文件存在的判断等
 */
public class FileHelper {

    public boolean fileExists(File file) {
        return file.exists();
    }

    public File newFile(String path) {
        return new File(path);
    }

    public long fileLength(File file) {
        return file.length();
    }
}

/*
 * Keeps strings as UTF-8 files under one directory, each file named by its key's hashCode.
 * getInstance builds a single shared cache in an "ACache" folder inside the app's cache directory.
 * Every put variant goes through write. Every get variant goes through getAsString, which removes
 * the optional expiry prefix and checks it. A read or write that fails prints the error: a failed
 * read returns null, which looks the same as a missing key.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small file cache for JSON strings: one file per key under the app's cache directory. A value
 * put with an expiry in seconds carries its save time and lifetime, and reads after that return
 * null and delete the file.
 */
public class CacheManager {

    public static CacheManager instance;

    public final File cacheDir;

    public CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
        // Makes sure the directory exists from the start; write creates it again if it has been
        // removed since then.
        cacheDir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the shared instance never keeps a screen's context
            // alive.
            instance = new CacheManager(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        write(key, value);
    }

    public void putString(String key, String value) {
        write(key, value);
    }

    /**
     * The stored text is "<save time ms>-<seconds> " followed by the value.
     */
    public void putWithExpiry(String key, String value, int saveTimeSeconds) {
        write(key, System.currentTimeMillis() + "-" + saveTimeSeconds + " " + value);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        putWithExpiry(key, value, saveTimeSeconds);
    }

    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        String text = read(file);
        if (text == null) {
            return null;
        }
        int space = text.indexOf(' ');
        int dash = text.indexOf('-');
        // The prefix is honoured only when the text before the first space is digits, a dash and
        // digits. Anything else is returned whole, as a value stored with plain put would be. A
        // plain value that happens to begin like "12-34 " is read as if it had an expiry.
        if (space > 0 && dash > 0 && dash < space && text.substring(0, space).matches("\\d+-\\d+")) {
            long savedAt = Long.parseLong(text.substring(0, dash));
            long seconds = Long.parseLong(text.substring(dash + 1, space));
            // For example, a value saved at time t with 60 seconds becomes null, and its file is
            // deleted, once the clock passes t + 60000 ms.
            if (System.currentTimeMillis() > savedAt + seconds * 1000) {
                file.delete();
                return null;
            }
            return text.substring(space + 1);
        }
        return text;
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public String get(String key) {
        return getAsString(key);
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return fileOf(key).delete();
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void write(String key, String value) {
        cacheDir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public String read(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length. The loop keeps reading until it is full or
            // the stream ends early, and only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

/*
 * Walks the length-type-data structures of a BLE scan record. A complete name is returned as soon
 * as one is found; otherwise the last shortened name seen is returned, or null if there was none.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Reads the local name (AD type 0x09 complete, or 0x08 shortened) from a raw scan record.
 */
public class ScaleInfoParser {
    public static ScaleInfo parse(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int i = 0;
        String shortName = null;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            // A zero length ends the walk, and so does a structure whose length reaches past the
            // last byte of the array.
            if (len == 0 || i + len > scanRecord.length - 1) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == 0x09 || type == 0x08) {
                // len counts the type byte, so the name is the len - 1 bytes after it; len 5 gives
                // a 4-byte name.
                String name = new String(scanRecord, i + 2, len - 1, Charset.forName("UTF-8"));
                if (type == 0x09) {
                    return new ScaleInfo(name);
                }
                shortName = name;
            }
            // Skips the length byte plus len bytes to reach the next structure.
            i += len + 1;
        }
        return shortName == null ? null : new ScaleInfo(shortName);
    }
}

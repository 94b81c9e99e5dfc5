package unnamed;

/**
 * Splits a raw scan record into its AD structures and keeps what the scale puts there: the
 * manufacturer-specific data (AD type 0xFF, without its two-byte company id) and whether the
 * record carries the flags structure (AD type 0x01), which only connectable advertisements have.
 */
public class AdvertisementParser {

    public static class AdvertisementData {
        public byte[] data = new byte[0];
        public boolean connectable;
    }

    public static AdvertisementData parse(byte[] scanRecord) {
        AdvertisementData result = new AdvertisementData();
        if (scanRecord == null) {
            return result;
        }
        int i = 0;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len > scanRecord.length - 1) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == 0x01) {
                result.connectable = true;
            } else if (type == 0xFF && len >= 3) {
                byte[] data = new byte[len - 3];
                System.arraycopy(scanRecord, i + 4, data, 0, data.length);
                result.data = data;
            }
            i += len + 1;
        }
        return result;
    }
}

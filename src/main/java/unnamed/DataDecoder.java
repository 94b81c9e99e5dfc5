package unnamed;

import com.norveto.ppscale.business.device.PPUnitType;

/**
 * Decodes the scale's data. A measurement frame is 11 bytes (22 hex characters):
 * <pre>
 * 0    family code (CA, CB, CC, CE, CF)
 * 1    status: bit 0 locked, bit 1 heart rate still being measured, bit 2 stored records waiting,
 *      bit 7 weight below zero
 * 2-3  weight in 0.01 kg (kitchen scales: 0.1 g), big-endian
 * 4-5  two-leg impedance in ohm, big-endian (0: none measured)
 * 6    unit shown on the scale (PPUnitType code)
 * 7    heart rate in beats per minute (0: none)
 * 8    function mask (PPDeviceFuncType bits)
 * 9    properties: bits 0-1 connect type, bits 2-4 calculation type, bits 5-6 accuracy
 *      (the PPScaleDefine codes)
 * 10   XOR of bytes 0 to 9
 * </pre>
 * Older scales send the short 8-byte form (bytes 0 to 7, no check byte).
 */
public class DataDecoder {

    public static class Frame {
        public int familyCode;
        public int status;
        public int rawWeight;
        public double weightKg;
        public int impedance;
        public PPUnitType unit;
        public int heartRate;
        public int funcMask;
        public int props;
        public boolean shortForm;

        public boolean isLocked() {
            return (status & 0x01) != 0;
        }

        public boolean isHeartRateMeasuring() {
            return (status & 0x02) != 0;
        }

        public boolean hasHistory() {
            return (status & 0x04) != 0;
        }

        public boolean isNegative() {
            return (status & 0x80) != 0;
        }

        public int connectCode() {
            return props & 0x03;
        }

        public int calcCode() {
            return (props >> 2) & 0x07;
        }

        public int accuracyCode() {
            return (props >> 5) & 0x03;
        }
    }

    /**
     * Returns the frame, or null when the text is not 22 or 16 hex characters or the check byte
     * does not match.
     */
    public static Frame decodeFrame(String hex) {
        if (hex == null || (hex.length() != 22 && hex.length() != 16)) {
            return null;
        }
        byte[] b = HexUtils.hexToBytes(hex);
        if (b == null) {
            return null;
        }
        Frame f = new Frame();
        if (b.length == 11) {
            int xor = 0;
            for (int i = 0; i < 10; i++) {
                xor ^= b[i] & 0xFF;
            }
            if (xor != (b[10] & 0xFF)) {
                return null;
            }
            f.funcMask = b[8] & 0xFF;
            f.props = b[9] & 0xFF;
        } else {
            f.shortForm = true;
        }
        f.familyCode = b[0] & 0xFF;
        f.status = b[1] & 0xFF;
        f.rawWeight = ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
        f.weightKg = f.rawWeight / 100.0;
        f.impedance = ((b[4] & 0xFF) << 8) | (b[5] & 0xFF);
        f.unit = PPUnitType.fromType(b[6] & 0xFF);
        f.heartRate = b[7] & 0xFF;
        return f;
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * Hex of an ASCII characteristic value as text, trailing NULs dropped. Null when the hex is
     * not valid or holds a non-printable character.
     */
    public static String decodeString(String hex) {
        byte[] bytes = HexUtils.hexToBytes(hex);
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (b == 0) {
                break;
            }
            if (b < 0x20 || b > 0x7E) {
                return null;
            }
            sb.append((char) b);
        }
        return sb.toString();
    }
}

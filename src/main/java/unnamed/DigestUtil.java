/*
 * Hashes text with MD5 and writes each byte as two lower-case hex digits.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * MD5 of a text, as 32 lower-case hex digits.
 */
public class DigestUtil {

    public static String digest(String text, String charset) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // The zero-padded "%02x" turns byte 0x0a into "0a", so the result keeps 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown charset surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Builds an HTTP Basic authorization header value by joining username and password with a colon
 * and Base64-encoding the bytes that text has in the given charset.
 */
package unnamed;

import java.nio.charset.Charset;

import okio.ByteString;

public final class BasicAuthHeaders {
    public static final String buildBasicAuth(String username, String password, Charset charset) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(username);
        stringBuilder.append(":");
        stringBuilder.append(password);
        String credentials = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append("Basic ");
        // The charset decides the encoded bytes: user "a" with password "b" gives "Basic YTpi".
        stringBuilder.append(ByteString.Companion.encodeString(credentials, charset).base64());
        return stringBuilder.toString();
    }
}

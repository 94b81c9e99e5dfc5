/*
 * Converts a java.net.HttpCookie to a persistable row and back, turning its relative max-age into
 * an absolute expiry in epoch milliseconds. An expiry of -1 marks a cookie that isExpired never
 * reports as expired.
 */
package unnamed;

import android.text.TextUtils;

import java.net.HttpCookie;
import java.net.URI;

/**
 * The onCreated SQL makes the name, domain and path triple unique in the cookie table.
 */
@n82(name = "cookie", onCreated = "CREATE UNIQUE INDEX index_cookie_unique ON cookie(\"name\",\"domain\",\"path\")")
public final class StoredCookie {

    /**
     * This is computed once at class load, so the fallback expiry is a fixed instant and not
     * relative to when a cookie is stored.
     */
    public static final long DEFAULT_EXPIRY = System.currentTimeMillis() + 3110400000000L;

    @m82(name = "name")
    public String name;

    @m82(name = "value")
    public String value;

    @m82(name = "comment")
    public String comment;

    @m82(name = "commentURL")
    public String commentURL;

    @m82(name = "discard")
    public boolean discard;

    @m82(name = "domain")
    public String domain;

    @m82(name = "expiry")
    public long expiry = DEFAULT_EXPIRY;

    @m82(name = "path")
    public String path;

    @m82(name = "portList")
    public String portList;

    @m82(name = "secure")
    public boolean secure;

    @m82(name = "uri")
    public String uri;

    @m82(name = "version")
    public int version = 1;

    public StoredCookie(URI uri, HttpCookie cookie) {
        this.uri = uri == null ? null : uri.toString();
        name = cookie.getName();
        value = cookie.getValue();
        comment = cookie.getComment();
        commentURL = cookie.getCommentURL();
        discard = cookie.getDiscard();
        domain = cookie.getDomain();

        long maxAge = cookie.getMaxAge();
        // A positive max-age in seconds becomes an absolute time; for example, 3600 gives now plus
        // 3,600,000 ms. A zero or negative max-age is stored as -1.
        if (maxAge != -1 && maxAge > 0) {
            this.expiry = System.currentTimeMillis() + maxAge * 1000L;
            // A product that overflows to a negative long falls back to DEFAULT_EXPIRY.
            if (this.expiry < 0) {
                this.expiry = DEFAULT_EXPIRY;
            }
        } else {
            this.expiry = -1;
        }

        path = cookie.getPath();
        // Drops one trailing slash, so "/docs/" becomes "/docs" while a bare "/" is kept.
        if (!TextUtils.isEmpty(path) && path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }

        portList = cookie.getPortlist();
        secure = cookie.getSecure();
        version = cookie.getVersion();
    }

    public StoredCookie() {
    }

    public boolean isExpired() {
        return this.expiry != -1 && this.expiry < System.currentTimeMillis();
    }

    public HttpCookie toHttpCookie() {
        HttpCookie httpCookie = new HttpCookie(name, value);
        httpCookie.setComment(comment);
        httpCookie.setCommentURL(commentURL);
        httpCookie.setDiscard(discard);
        httpCookie.setDomain(domain);
        if (expiry == -1) {
            httpCookie.setMaxAge(-1);
        } else {
            // Converts the stored instant back to seconds remaining, truncated by integer
            // division.
            httpCookie.setMaxAge((expiry - System.currentTimeMillis()) / 1000);
        }
        httpCookie.setPath(path);
        httpCookie.setPortlist(portList);
        httpCookie.setSecure(secure);
        httpCookie.setVersion(version);
        return httpCookie;
    }
}

package com.dornenex.nutritionscale;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackendServer;

/**
 * Starts the replacement backend (stubs/backend) once per JVM and points the app's server setting
 * (system property app.server.url, read by unnamed.ApiUrls) at it. Call before anything loads ApiUrls.
 */
public final class TestServer {

    private TestServer() {
    }

    public static synchronized String url() {
        String url = System.getProperty("app.server.url");
        if (url == null) {
            url = BackendServer.start(0).url();
            System.setProperty("app.server.url", url);
        }
        return url;
    }

    /** The SMS code the server made for this phone (read over HTTP, so any sandbox sees it). */
    public static String smsCode(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + "debug/smsCode?phone=" + phone).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            String body = s.useDelimiter("\\A").next();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"obj\"\\s*:\\s*\"(\\d+)\"").matcher(body);
            return m.find() ? m.group(1) : null;
        }
    }
}

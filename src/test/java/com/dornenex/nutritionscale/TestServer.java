package com.dornenex.nutritionscale;

import java.io.InputStream;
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
            BackendServer server = BackendServer.start(0);
            System.getProperties().put(SERVER, server);
            url = server.url();
            System.setProperty("app.server.url", url);
        }
        return url;
    }

    /** Where url() keeps the server, for the tests of every sandbox. */
    private static final String SERVER = "app.server.instance";

    /**
     * Marks an order paid on the server, the one switch by which a payment is ever paid. The server
     * may have been started from another sandbox (another class loader), so its order store is reached
     * by name.
     */
    @SuppressWarnings("unchecked")
    public static void markPaid(String orderNo) throws Exception {
        url();
        Object server = System.getProperties().get(SERVER);
        java.lang.reflect.Field storeField = server.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        java.lang.reflect.Field ordersField = store.getClass().getDeclaredField("orders");
        ordersField.setAccessible(true);
        synchronized (store) {
            for (java.util.Map<String, Object> o : (java.util.List<java.util.Map<String, Object>>) ordersField.get(store)) {
                if (orderNo.equals(o.get("orderNo"))) o.put("paid", true);
            }
        }
    }

    /** The SMS code the server made for this phone (read over HTTP, so any sandbox sees it). */
    public static String smsCode(String phone) throws Exception {
        String body = get(url() + "debug/smsCode?phone=" + phone);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"obj\"\\s*:\\s*\"(\\d+)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /** The body of a GET of the address. */
    public static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    /** Everything the stream holds, as UTF-8 text; closes it. */
    public static String read(InputStream stream) throws Exception {
        try (InputStream in = stream; Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }
}

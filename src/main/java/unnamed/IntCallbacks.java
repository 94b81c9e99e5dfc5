/*
 * Three static int handlers with empty bodies, so calling any of them has no effect.
 */
package unnamed;

public class IntCallbacks {
    public static void handleCodeA(int code) {}

    public static void handleCodeB(int code) {}

    public static void handleCodeC(int code) {}
}

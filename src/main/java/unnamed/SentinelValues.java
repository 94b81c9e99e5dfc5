/*
 * Holds two shared Sentinel markers labelled NULL and DONE.
 */
package unnamed;

public final class SentinelValues {
    public static final Sentinel NULL = new Sentinel("NULL");
    public static final Sentinel DONE = new Sentinel("DONE");
}

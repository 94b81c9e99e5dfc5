/*
 * Holds one named marker object, REMOVE_PREPARED, for use as a unique sentinel value.
 */
package unnamed;

public final class Sentinels {
    public static final Object REMOVE_PREPARED = new NamedSymbol("REMOVE_PREPARED");
}

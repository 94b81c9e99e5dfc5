/*
 * Holds journal keyword constants and a closed flag for a disk cache; close and flush have empty
 * bodies. The static block builds a key pattern of 1 to 120 lowercase letters, digits, underscores
 * or hyphens, but it keeps no reference to the pattern.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

import kotlin.text.Regex;

public final class DiskLruCache implements Closeable, Flushable
{
    public boolean closed;
    public static final String DIRTY = "DIRTY";
    public static final String READ = "READ";
    public static final String REMOVE = "REMOVE";
    public static final String CLEAN = "CLEAN";
    static
    { new Regex("[a-z0-9_-]{1,120}"); }

    @Override
    public void close()
    {
    }

    @Override
    public void flush()
    {
    }

    public final class Editor
    {
        public DiskLruCache owner;
        public final void abort()
        { throw null; }
    }

    /**
     * Writes the flag directly, which lets code outside the class mark a cache as closed.
     */
    public static final void setClosed(DiskLruCache cache, boolean closed)
    { cache.closed = closed; }
}

/*
 * Hands out increasing longs: next atomically increments number through the field updater, so the
 * first call returns 2 because number starts at 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceGenerator {
    public volatile long number = 1L;
    public static final AtomicLongFieldUpdater UPDATER = AtomicLongFieldUpdater.newUpdater(SequenceGenerator.class, "number");

    public final long next() {
        return UPDATER.incrementAndGet(this);
    }
}

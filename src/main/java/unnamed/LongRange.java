/*
 * Closed range of long values with step 1, built on LongProgression. Emptiness, equality and
 * hashing are all decided from first and last only. Every empty range counts as equal to every
 * other and hashes to -1.
 */
package unnamed;

/**
 * A range of values of type {@code Long}.
 */
public final class LongRange extends LongProgression implements ClosedRange<Long> {
    static {
        new LongRange(1L, 0L);
    }

    /**
     * Creates a range from the specified [start] and [endInclusive] values.
     */
    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        // Bounds are compared only when at least one side is non-empty, so 5..1 equals 9..0
        // because both are empty.
        if (!isEmpty() || !((LongRange) (obj)).isEmpty()) {
            if (!(getFirst() == ((LongRange) obj).getFirst() && getLast() == ((LongRange) obj).getLast())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Long getEndInclusive() {
        return getLast();
    }

    @Override
    public Long getStart() {
        return getFirst();
    }

    @Override
    public int hashCode() {
        // Mixes the high and low 32 bits of each bound, weighting first by 31. Empty ranges all
        // return -1, which keeps them consistent with equals.
        return isEmpty() ? -1 : (int) (31 * (getFirst() ^ getFirst() >>> 32) + (getLast() ^ getLast() >>> 32));
    }

    public boolean isEmpty() {
        // A range is empty when first exceeds last, so 1..0 is empty and 3..3 holds one value.
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}

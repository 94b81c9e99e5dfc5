/*
 * A closed range of doubles from start to endInclusive, mutable through its public fields, where a
 * start above the end or a NaN bound makes the range empty.
 */
package unnamed;

public final class DoubleRange implements BoundedRange {

    public double start;
    public double endInclusive;

    @Override
    public Double getEndInclusive() {
        return endInclusive;
    }

    @Override
    public Double getStart() {
        return start;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof DoubleRange) {
            // Any two empty ranges are equal, which matches the -1 hashCode that every empty range
            // gets; for example 5..1 equals 3..0.
            if (isEmpty() && ((DoubleRange) other).isEmpty()
                || start == ((DoubleRange) other).start && endInclusive == ((DoubleRange) other).endInclusive)
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : ((Double) start).hashCode() * 31 + ((Double) endInclusive).hashCode();
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }

    public boolean isEmpty() {
        // Written as !(start <= endInclusive) so that NaN bounds count as empty.
        return !(start <= endInclusive);
    }
}

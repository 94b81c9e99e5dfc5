/*
 * Closed float interval with value equality, where all empty ranges count as equal.
 */
package unnamed;

public final class FloatRange implements yw0
{

    public float start;
    public float endInclusive;

    @Override
    public Float getEndInclusive()
    {
        return endInclusive;
    }

    @Override
    public Float getStart()
    {
        return start;
    }

    public boolean isEmpty()
    {
        // The test is a negated <=, so a NaN bound also makes the range empty; for example start 2
        // and end 1 gives true.
        return !(start <= endInclusive);
    }

    public boolean equals(Object o)
    {
        if ((o instanceof FloatRange))
        {
            // Any two empty ranges are equal whatever their bounds.
            if (isEmpty() && ((FloatRange) o).isEmpty())
                return true;
            if ((start == ((FloatRange) o).start && endInclusive == ((FloatRange) o).endInclusive))
                return true;
            else
                return false;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals for empty
        // ranges.
        return isEmpty() ? -1 : 31 * Float.valueOf(start).hashCode() + Float.valueOf(endInclusive).hashCode();
    }

    @Override
    public String toString()
    {
        return start + ".." + endInclusive;
    }
}

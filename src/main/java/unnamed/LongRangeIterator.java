/*
 * Iterates longs from start towards end in step increments. Both ends are inclusive.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * long类型迭代器
 */
public final class LongRangeIterator extends ps0 {
    public final long end;
    public boolean hasNext;
    public long next;
    public final long step;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        // A positive step needs start <= end, otherwise start >= end. For example, start 5, end 1,
        // step 1 is empty.
        boolean notEmpty = step > 0 ? start <= end : start >= end;
        this.hasNext = notEmpty;
        // For an empty range, next is parked at end while hasNext is false, so the first nextLong
        // throws.
        this.next = !notEmpty ? this.end : start;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Reaching end exactly ends iteration; for example, start 0, end 6, step 3 yields 0, 3 and
        // then 6.
        if (value == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
            return value;
        }
        this.next = this.step + value;
        return value;
    }
}

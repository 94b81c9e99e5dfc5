/*
 * Adapts a plain OutputStream to the DataSink interface. write drains bytes from the front of a
 * segmented Buffer into the stream and checks the timeout before each segment, while flush and
 * close pass straight through. Checked exceptions from the stream escape the interface methods
 * unchanged through rethrow.
 */
package unnamed;

import java.io.OutputStream;

public final class OutputStreamSink implements DataSink {
    public final OutputStream out;
    public final Timeout timeout;

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            Intrinsics.checkParameterIsNotNull(source, "source");
            Util.checkOffsetAndCount(source.size(), 0L, byteCount);

            while (byteCount > 0L) {
                timeout.throwIfReached();
                Segment segment = source.head;
                // A missing head while bytes are still owed is raised as a null-pointer error.
                if (segment == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // Copies at most what remains in the head segment. With byteCount 10000 and a
                // segment running from pos 0 to limit 8192, it copies 8192 bytes, then 1808 from
                // the next segment.
                int toCopy = (int) Math.min(byteCount, segment.limit - segment.pos);
                this.out.write(segment.data, segment.pos, toCopy);
                segment.pos += toCopy;
                long written = toCopy;
                byteCount -= written;
                source.setSize(source.size() - written);

                // Return the fully consumed head segment to the pool.
                if (segment.pos == segment.limit) {
                    source.head = segment.pop();
                    SegmentPool.INSTANCE.recycle(segment);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void close() {
        try {
            this.out.close();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        return "sink(" + this.out + ")";
    }

    public OutputStreamSink(OutputStream out, Timeout timeout) {
        Intrinsics.checkParameterIsNotNull(out, "out");
        Intrinsics.checkParameterIsNotNull(timeout, "timeout");
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    // Rethrows checked exceptions that the interface methods do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...) as a statement
        // that ends the method.
        throw (T) thrown;
    }
}

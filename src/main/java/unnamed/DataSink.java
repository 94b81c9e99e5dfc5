/*
 * Closable, flushable sink whose close and flush drop IOException; write takes a buffer and a
 * count.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    k52 timeout();

    void write(p42 buffer, long count);
}

/*
 * Contract for a call that can be cancelled and cloned, and that runs either through execute or
 * through enqueue.
 */
package unnamed;

import java.io.IOException;

public interface HttpCall2<T> extends Cloneable {
    void cancel();

    boolean isCanceled();

    l12 request();

    mb2<T> execute() throws IOException;

    void enqueue(ab2<T> cb);

    HttpCall2<T> clone();
}

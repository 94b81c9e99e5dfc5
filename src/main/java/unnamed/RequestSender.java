/*
 * Queues a request by URL, integer type and parameter string, reporting the outcome to a
 * DataObserver of Object.
 */
package unnamed;

public interface RequestSender {

    void enqueue(String url, int type, String params, DataObserver<Object> observer);

}

package a.b.frameworks;

/**
 * Handle of one subscription to an Observable; dispose() cancels its request.
 */
public interface Disposable {

    void dispose();

    boolean isDisposed();
}

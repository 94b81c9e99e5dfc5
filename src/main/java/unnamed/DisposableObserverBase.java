/*
 * Observer base that keeps its upstream Disposable2 in an atomic reference, takes it through
 * ObserverHelper.setOnce and calls onStart only when that call returns true; isDisposed and
 * dispose work on the same reference through DisposableHelper.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for implementing the Disposable interface
 *
 * @param <T> the value type
 */
public abstract class DisposableObserverBase<T> implements fm0<T>, Disposable2 {

    public final AtomicReference<Disposable2> disposable = new AtomicReference<Disposable2>();

    @Override
    public final void onSubscribe(Disposable2 t) {
        if (ObserverHelper.setOnce(disposable, t, getClass())) {
            onStart();
        }
    }

    public void onStart() {

    }

    @Override
    public final boolean isDisposed() {
        // True only once the reference holds the DISPOSED marker, so an observer that never
        // subscribed reports false.
        return disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }
}

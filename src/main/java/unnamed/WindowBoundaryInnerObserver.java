/*
 * Watches a boundary source for the window operator's main observer and acts on only the first
 * signal: the first item disposes this observer's own subscription and calls innerNext, while a
 * first error or completion is forwarded once. After any signal the done flag drops further items
 * and completions, and later errors go to lq0.p instead of the main observer.
 */
package unnamed;

import io.reactivex.internal.operators.observable.ObservableWindowBoundarySupplier;

public final class WindowBoundaryInnerObserver<T, B> extends DisposableObserverBase<B> {
    public final ObservableWindowBoundarySupplier.WindowBoundaryMainObserver<T, B> mainObserver;
    public boolean done;

    public WindowBoundaryInnerObserver(ObservableWindowBoundarySupplier.WindowBoundaryMainObserver<T, B> mainObserver) {
        this.mainObserver = mainObserver;
    }

    @Override
    public void onNext(B t) {
        if (done) {
            return;
        }
        done = true;
        dispose();
        mainObserver.innerNext(this);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            lq0.p(t);
            return;
        }
        done = true;
        mainObserver.innerError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        mainObserver.innerComplete();
    }
}

/*
 * Base observer whose onSubscribe calls the onStart hook only if the disposable is not yet
 * disposed; subclasses supply the other callbacks.
 */
package a.b.frameworks;

import kotlin.jvm.internal.Intrinsics;

public abstract class DisposableObserver<T> implements Observer<T> {

    public DisposableObserver() {
        super();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        if (!disposable.isDisposed()) {
            onStart();
        }
    }

    public void onStart() {
    }

}

/*
 * Adapts up to four optional Kotlin lambdas into an Observer. Each callback invokes its lambda
 * when one was given and otherwise does nothing, so null is a valid way to ignore an event.
 * onSubscribe is mapped to the onStart lambda.
 */
package a.b.frameworks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper<T> implements Observer<T> {

    public final Function1<T, Unit> onNext;

    public final Function1<Throwable, Unit> onError;

    public final Function0<Unit> onComplete;

    public final Function0<Unit> onStart;

    public ObserverWrapper(Function0<Unit> onStart, Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        this.onStart = onStart;
        // A function accepting any supertype of T also accepts T, so storing it as Function1<T,
        // Unit> holds; the cast is unchecked.
        this.onNext = (Function1<T, Unit>)onNext;
        this.onError = (Function1<Throwable, Unit>)onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Unlike DisposableObserver, this runs onStart even when the disposable is already
        // disposed.
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        final Function0<Unit> onStart = this.onStart;
        if (onStart != null) {
            final Unit invoke = onStart.invoke();
        }
    }

    @Override
    public void onNext(T next) {
        final Function1<T, Unit> onNext = this.onNext;
        if (onNext != null) {
            final Unit invoke = onNext.invoke(next);
        }
    }

    @Override
    public void onError(Throwable error) {
        // A null error throws even when no onError lambda was given; onNext and onComplete have no
        // such check.
        Intrinsics.checkNotNullParameter(error, "error");
        final Function1<Throwable, Unit> onError = this.onError;
        if (onError != null) {
            final Unit invoke = onError.invoke(error);
        }
    }

    @Override
    public void onComplete() {
        final Function0<Unit> onComplete = this.onComplete;
        if (onComplete != null) {
            final Unit invoke = onComplete.invoke();
        }
    }
}

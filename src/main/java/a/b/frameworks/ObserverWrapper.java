package a.b.frameworks;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.KotlinUnit;
import unnamed.Producer;

/**
 * Adapts up to four optional lambdas to Observer; a null callback is skipped.
 */
public final class ObserverWrapper<T> implements Observer<T> {

    public final Function1<T, KotlinUnit> onNext;

    public final Function1<Throwable, KotlinUnit> onError;

    public final Producer<KotlinUnit> onComplete;

    public final Producer<KotlinUnit> onStart;

    public ObserverWrapper(Producer<KotlinUnit> onStart, Function1<? super T, KotlinUnit> onNext, Function1<? super Throwable, KotlinUnit> onError, Producer<KotlinUnit> onComplete) {
        this.onStart = onStart;
        // The casts drop the ? super bounds; a function accepting a supertype of T also accepts T.
        this.onNext = (Function1<T, KotlinUnit>)onNext;
        this.onError = (Function1<Throwable, KotlinUnit>)onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The disposable is null-checked but not stored, so this wrapper cannot dispose the call.
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        final Producer<KotlinUnit> onStart = this.onStart;
        if (onStart != null) {
            final KotlinUnit invoke = onStart.invoke();
        }
    }

    @Override
    public void onNext(T next) {
        // A null value is passed through, unlike onError, which rejects a null throwable.
        final Function1<T, KotlinUnit> onNext = this.onNext;
        if (onNext != null) {
            final KotlinUnit invoke = onNext.invoke(next);
        }
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        final Function1<Throwable, KotlinUnit> onError = this.onError;
        if (onError != null) {
            final KotlinUnit invoke = onError.invoke(error);
        }
    }

    @Override
    public void onComplete() {
        final Producer<KotlinUnit> onComplete = this.onComplete;
        if (onComplete != null) {
            final KotlinUnit invoke = onComplete.invoke();
        }
    }
}

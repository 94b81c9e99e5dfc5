package a.b.frameworks;

import unnamed.HttpCall2;
import unnamed.Intrinsics;

public final class Observable<R> {

    public final HttpCall2<R> call;

    public Observable(HttpCall2<R> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
    }

    public final Disposable subscribe(Observer<R> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        final DisposableObservable<R> disposableObservable = new DisposableObservable<R>(observer, this.call);
        // The caller receives the Disposable only after run() has returned.
        disposableObservable.run();
        return disposableObservable;
    }
}

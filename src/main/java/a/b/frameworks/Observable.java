/*
 * Holds a Retrofit call. subscribe wraps the observer and the call in a DisposableObservable,
 * calls its run method, and then returns it as the Disposable.
 */
package a.b.frameworks;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class Observable<R> {

    public final Call<R> call;

    public Observable(Call<R> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
    }

    public final Disposable subscribe(Observer<R> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        final DisposableObservable<R> disposableObservable = new DisposableObservable<R>(observer, this.call);
        disposableObservable.run();
        return disposableObservable;
    }
}

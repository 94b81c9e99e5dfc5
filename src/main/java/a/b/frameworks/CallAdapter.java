/*
 * Adapts a Retrofit call into this package's Observable. responseType tells Retrofit which body
 * type to convert, and adapt wraps each Call.
 */
package a.b.frameworks;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class CallAdapter<R> implements retrofit2.CallAdapter<R, Observable<R>> {

    public final Type responseType;

    public CallAdapter(Type responseType) {
        super();
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Observable<R> adapt(Call<R> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // The call is only stored here and is not executed.
        return new Observable<R>(call);
    }

}

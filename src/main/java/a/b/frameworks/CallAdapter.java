package a.b.frameworks;

import java.lang.reflect.Type;

import unnamed.HttpCall2;
import unnamed.Intrinsics;
import unnamed.RetrofitCallAdapter;

/**
 * Adapts a Retrofit call into this package's Observable; responseType is the body type the
 * converter produces.
 */
public final class CallAdapter<R> implements RetrofitCallAdapter<R, Observable<R>> {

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
    public Observable<R> adapt(HttpCall2<R> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Only wraps the call; nothing executes until subscribe.
        return new Observable<R>(call);
    }

}

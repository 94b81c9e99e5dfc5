package a.b.frameworks;

import unnamed.Converter;
import unnamed.GsonConverterFactory;
import unnamed.HttpRequest2;
import unnamed.Intrinsics;
import unnamed.OkHttpClient;
import unnamed.RetrofitCallAdapter;

/**
 * Default parts: this package's Observable adapter, Gson body conversion, and a new OkHttp client
 * from each getClient call.
 */
public class HttpFactoryDefault implements IHttpFactory {

    @Override
    public RetrofitCallAdapter.Factory getCallAdapterFactory() {
        return a.b.frameworks.CallAdapterFactory.Companion.create();
    }

    @Override
    public HttpRequest2.Factory getClient() {
        return new OkHttpClient.Builder().build();
    }

    @Override
    public Converter.Factory getConverterFactory() {
        final GsonConverterFactory create = GsonConverterFactory.create();
        Intrinsics.checkNotNullExpressionValue(create, "GsonConverterFactory.create()");
        return create;
    }
}

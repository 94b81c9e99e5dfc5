/*
 * Default IHttpFactory that HttpBuilder uses when none is given. It combines this package's
 * CallAdapterFactory, Gson JSON conversion and an OkHttpClient.
 */
package a.b.frameworks;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpFactoryDefault implements IHttpFactory {

    @Override
    public CallAdapter.Factory getCallAdapterFactory() {
        return a.b.frameworks.CallAdapterFactory.Companion.create();
    }

    @Override
    public Call.Factory getClient() {
        // Each call builds a new client with OkHttp defaults, so separate builds share nothing.
        return new OkHttpClient.Builder().build();
    }

    @Override
    public Converter.Factory getConverterFactory() {
        final GsonConverterFactory create = GsonConverterFactory.create();
        Intrinsics.checkNotNullExpressionValue(create, "GsonConverterFactory.create()");
        return create;
    }
}

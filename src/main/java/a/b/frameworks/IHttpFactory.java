/*
 * Supplies the three pieces that HttpBuilder.build installs into Retrofit: the call adapter, the
 * converter and the HTTP call factory.
 */
package a.b.frameworks;

import okhttp3.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface IHttpFactory {

    CallAdapter.Factory getCallAdapterFactory();

    Call.Factory getClient();

    Converter.Factory getConverterFactory();
}

package a.b.frameworks;

import unnamed.Converter;
import unnamed.HttpRequest2;
import unnamed.RetrofitCallAdapter;

/**
 * Supplies the three parts HttpBuilder.build installs on each Retrofit instance.
 */
public interface IHttpFactory {

    RetrofitCallAdapter.Factory getCallAdapterFactory();

    HttpRequest2.Factory getClient();

    Converter.Factory getConverterFactory();
}

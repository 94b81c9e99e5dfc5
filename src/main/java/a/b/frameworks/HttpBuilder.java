/*
 * Builds a Retrofit implementation of an API interface from a base URL and an IHttpFactory, which
 * supplies the call-adapter factory, the converter factory and the HTTP client. The String-URL
 * constructors validate their arguments in parseUrl and then chain to the HttpUrl constructor. The
 * two-argument form passes mask 4 to the bridge constructor, which substitutes an
 * HttpFactoryDefault. Each call to build creates a new Retrofit.
 */
package a.b.frameworks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;

public final class HttpBuilder<API> {

    public final HttpUrl httpUrl;

    public final Class<API> clazz;

    public final IHttpFactory httpFactory;

    public HttpBuilder(HttpUrl httpUrl, Class<API> clazz, IHttpFactory httpFactory) {
        Intrinsics.checkNotNullParameter(httpUrl, "httpUrl");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(httpFactory, "httpFactory");
        this.httpUrl = httpUrl;
        this.clazz = clazz;
        this.httpFactory = httpFactory;
    }

    public final API build() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(httpUrl);
        // This adapter lets API methods declare Observable return types.
        builder.addCallAdapterFactory(httpFactory.getCallAdapterFactory());
        builder.addConverterFactory(httpFactory.getConverterFactory());
        builder.callFactory(httpFactory.getClient());
        Retrofit build = builder.build();
        // Retrofit's create throws IllegalArgumentException when clazz is not an interface.
        return build.create(clazz);
    }

    // Default-argument bridge: bit 4 of the mask selects the default factory
    public HttpBuilder(String httpUrl, Class<API> clazz, IHttpFactory httpFactory, int mask, DefaultConstructorMarker marker) {
        // With mask 4 set, the null factory passed by the two-argument constructor is replaced
        // before parseUrl checks it.
        this(httpUrl, clazz, (mask & 4) != 0 ? new HttpFactoryDefault() : httpFactory);
    }

    public HttpBuilder(String httpUrl, Class<API> clazz, IHttpFactory httpFactory) {
        this(parseUrl(httpUrl, clazz, httpFactory), clazz, httpFactory);
    }

    public HttpBuilder(String httpUrl, Class<API> clazz) {
        this(httpUrl, clazz, null, 4, null);
    }

    // Checks all arguments before the URL is parsed
    private static HttpUrl parseUrl(String httpUrl, Class<?> clazz, IHttpFactory httpFactory) {
        Intrinsics.checkNotNullParameter(httpUrl, "httpUrl");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(httpFactory, "httpFactory");
        // Throws IllegalArgumentException for a malformed URL or a scheme other than http or
        // https.
        return HttpUrl.Companion.get(httpUrl);
    }
}

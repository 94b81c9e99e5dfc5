/*
 * OkHttp interceptor that hands each call to an HttpLoggingInterceptor set to Level.NONE, so
 * requests pass through unlogged unless the level on the logging field is raised.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {

    public final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    public LoggingInterceptor() {
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
         return logging.intercept(chain);
    }
}

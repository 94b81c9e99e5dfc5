package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements h12 {

    public final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    public LoggingInterceptor() {
        // Starts at level NONE, so nothing is logged unless the level is raised.
        logging.c(HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public n12 intercept(h12.a_2 chain) {
         return logging.intercept(chain);
    }
}

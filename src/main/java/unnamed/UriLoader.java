/*
 * Lets Uri models be loaded as InputStreams. Each accepted Uri is turned into a GlideUrl built
 * from its string form, and width, height and options pass unchanged to a delegate GlideUrl
 * loader. Factory builds a UriLoader from what the multi-loader factory returns for the GlideUrl
 * and InputStream classes.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper class that handles loading data from {@link android.net.Uri}s.
 */
public class UriLoader implements ModelLoader<Uri, InputStream> {

  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader<GlideUrl, InputStream> delegate;

  public UriLoader(ModelLoader<GlideUrl, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    return delegate.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Matching is an exact string lookup. A null scheme, or one spelled other than exactly "http"
    // or "https" (such as "HTTP"), is not handled.
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Loads {@link InputStream}s from {@link Uri}s.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader(multiFactory.d(GlideUrl.class, InputStream.class));
    }
  }
}

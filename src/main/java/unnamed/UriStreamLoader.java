/*
 * Supplies InputStream loads for Uris that UriUtils.isMediaStoreUri accepts, but only when the
 * dimensions are valid and the ORIGINAL_SIZE option is -1; in every other case buildLoadData
 * returns null. The factory passes its context to each loader it builds.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * Loads an {@link InputStream} for a {@link Uri}.
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public UriStreamLoader(Context context) {
        // Only the application context is kept, so a loader never holds on to a shorter-lived
        // context passed in.
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull Options options) {
        boolean validDimens = UriUtils.isValidDimensions(width, height);
        if (!(validDimens && isOriginalSizeRequested(options))) {
            return null;
        }

        return new LoadData<>(
                new ModelDataFetcher(model),
                ContentFetcherHelper.createFetcher(context, model)
        );
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return UriUtils.isMediaStoreUri(model);
    }

    public final boolean isOriginalSizeRequested(Options options) {
        Long option = options.get(OptionKeys.ORIGINAL_SIZE);
        // The null check must come first, because comparing a null Long with -1L unboxes it and
        // throws a NullPointerException.
        return (option != null) && (option == -1L);
    }

    /**
     * Factory for loading {@link InputStream}s from {@link Uri}s.
     */
    public static class UriStreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public UriStreamFactory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(context);
        }
    }
}

package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

/**
 * Loads String models by turning them into {@link android.net.Uri}s and delegating to a Uri loader.
 *
 * @param <Data> The type of data that will be obtained for the given model.
 */
public class ModelLoaderImpl<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> uriLoader;

    public ModelLoaderImpl(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Nullable
    public static Uri parseUri(String model) {
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            return null;
        } else if (model.charAt(0) == '/') {
            uri = toFileUri(model);
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            // Strings without a scheme are treated as local file paths.
            if (scheme == null) {
                uri = toFileUri(model);
            }
        }
        return uri;
    }

    public static Uri toFileUri(String model) {
        File file = new File(model);
        // Call fromFile to ensure all non-schemed Uris are interpreted as on disk files.
        return Uri.fromFile(file);
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull String model, int width, int height, @NonNull Options options) {
        Uri uri = parseUri(model);
        // Returns null instead of throwing when the string gives no Uri or the Uri loader does not
        // handle it.
        return uri == null || !uriLoader.handles(uri) ? null
                : uriLoader.buildLoadData(uri, width, height, options);
    }

    // Any String is accepted here; the Uri loader decides in buildLoadData.
    @Override
    public boolean handles(@NonNull String model) {
        return true;
    }

    /**
     * A factory for loading {@link java.io.InputStream}s for String models.
     */
    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoaderImpl<>(multiFactory.d(Uri.class, InputStream.class));
        }
    }

    /**
     * A factory for loading {@link android.os.ParcelFileDescriptor}s for String models.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoaderImpl<>(multiFactory.d(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /**
     * A factory for loading {@link android.content.res.AssetFileDescriptor}s for String models.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoaderImpl<>(multiFactory.d(Uri.class, AssetFileDescriptor.class));
        }
    }
}

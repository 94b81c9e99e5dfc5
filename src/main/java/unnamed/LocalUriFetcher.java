package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Glide fetcher for local URIs. loadData opens the data through the ContentResolver and cleanup
 * closes it; subclasses choose the data type.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final ContentResolver contentResolver;
    public final Uri uri;
    public T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
        try {
            // Only FileNotFoundException is reported through onLoadFailed; runtime exceptions from
            // openData propagate to the caller.
            data = openData(uri, contentResolver);
        } catch (FileNotFoundException e) {
            // didn't find the local Uri
            Log.isLoggable("LocalUriFetcher", Log.DEBUG);
            callback.onLoadFailed(e);
            return;
        }

        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        // data stays null if openData failed or never ran, so nothing is closed then. Close
        // failures are swallowed.
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing this fetcher cannot be cancelled.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Tells Glide the data came from the device, not a remote source.
        return DataSource.LOCAL;
    }

    /**
     * Open the data for a given {@link Uri}
     * @param uri the local Uri to load
     * @param contentResolver a ContentResolver to use for resolving the Uri
     * @return the T of local data
     * @throws FileNotFoundException if the local file is not found
     */
    public abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    /**
     * Close the given data
     * @param data the data T of the Uri
     * @throws IOException if closing the data fails
     */
    public abstract void closeData(T data) throws IOException;
}

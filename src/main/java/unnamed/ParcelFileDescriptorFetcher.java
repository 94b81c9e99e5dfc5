/*
 * Supplies b2 with a read-only ParcelFileDescriptor for a content Uri, using the ContentResolver
 * and Uri passed to the constructor. openData opens the descriptor, close releases it, and
 * getDataClass reports the produced type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorFetcher extends b2<ParcelFileDescriptor>
{

    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri)
    {
        super(contentResolver, uri);
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass()
    {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException
    {
        data.close();
    }

    @Override
    public ParcelFileDescriptor openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException
    {
        AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(uri, "r");
        // openAssetFileDescriptor can return null, so that case becomes a FileNotFoundException
        // that names the Uri.
        if (assetFd == null)
        {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFd.getParcelFileDescriptor();
    }
}

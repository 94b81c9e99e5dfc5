/*
 * Opens an asset as a ParcelFileDescriptor on top of AssetDataFetcher, which holds the manager and
 * path. loadData produces the descriptor, close releases it, and getDataClass reports the type.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Retrieves a {@link ParcelFileDescriptor} for an asset path.
 */
public class AssetFileDescriptorFetcher extends AssetDataFetcher<ParcelFileDescriptor> {

  public AssetFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public ParcelFileDescriptor loadData(AssetManager assetManager, String path)
      throws IOException {
    // openFd yields an AssetFileDescriptor, and only its ParcelFileDescriptor is returned; close
    // below closes that descriptor.
    return assetManager.openFd(path).getParcelFileDescriptor();
  }

  @Override
  public void close(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @NonNull
  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}

/*
 * Adapts a raw byte array into InputStream or ByteBuffer data for an image loading pipeline. Each
 * factory builds a ByteArrayLoader with a Converter for its data type. buildLoadData pairs a key
 * made from the array with a ByteArrayFetcher, and that fetcher runs the converter when loadData
 * is called.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A {@link ModelLoader} that turns byte arrays into data through a {@link Converter}.
 */
public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
  public interface Converter<Data> {
    Class<Data> getDataClass();

    Data convert(byte[] model);
  }

  @Override
  public boolean handles(@NonNull byte[] model) {
    // Any byte array is accepted; there is no content check before a fetcher is built.
    return true;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
      @NonNull Options options) {
    // Width, height and options are ignored, so the bytes are converted as they are, with no
    // sizing.
    return new LoadData<>(new ModelDataFetcher(model), new ByteArrayFetcher<>(model, converter));
  }

  public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    public final byte[] data;
    public final Converter<Data> converter;

    public ByteArrayFetcher(byte[] data, Converter<Data> converter) {
      this.data = data;
      this.converter = converter;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
      // Conversion runs synchronously on the calling thread and delivers its result before
      // returning, which leaves nothing for cleanup or cancel to stop or release.
      callback.onDataReady(converter.convert(data));
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      return converter.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public final Converter<Data> converter;

  public ByteArrayLoader(Converter<Data> converter) {
    this.converter = converter;
  }

  public static class ByteArrayStreamFactory
      implements ModelLoaderFactory<byte[], InputStream> {

    @NonNull
    @Override
    public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<>(new Converter<InputStream>() {
        @Override
        public Class<InputStream> getDataClass() {
          return InputStream.class;
        }

        @Override
        public InputStream convert(byte[] model) {
          // ByteArrayInputStream reads the given array without copying it, so the array must stay
          // unchanged while the stream is read.
          return new ByteArrayInputStream(model);
        }
      });
    }
  }

  public static class ByteArrayBufferFactory
      implements ModelLoaderFactory<byte[], ByteBuffer> {

    @NonNull
    @Override
    public ModelLoader<byte[], ByteBuffer> build(
        @NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<ByteBuffer>(
          new Converter<ByteBuffer>() {
            @Override
            public Class<ByteBuffer> getDataClass() {
              return ByteBuffer.class;
            }

            @Override
            public ByteBuffer convert(byte[] model) {
              // ByteBuffer.wrap uses the array as its backing store, so later writes to either one
              // are seen through the other.
              return ByteBuffer.wrap(model);
            }
          }
      );
    }
  }
}

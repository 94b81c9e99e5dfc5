package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * A {@link ModelLoader} that performs no i/o and instead returns the received
 * model directly.
 *
 * @param <Model> The type of model.
 */
public class DirectModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * One shared instance serves every model type. getInstance casts it, which holds because the
     * loader keeps no per-type state.
     */
    public static final DirectModelLoader<?> INSTANCE = new DirectModelLoader<>();

    /**
     * Factory for producing a {@link DirectModelLoader} that accepts a specific type of model.
     *
     * @param <Model> The type of model.
     */
    public static class DirectModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        /**
         * Shared like the loader; the public constructor remains only for reflective creation.
         */
        public static final DirectModelLoaderFactory<?> INSTANCE = new DirectModelLoaderFactory<>();

        // Use getInstance instead.
        @Deprecated
        public DirectModelLoaderFactory() { }

        @SuppressWarnings({"unchecked", "WeakerAccess"})
        public static <T> DirectModelLoaderFactory<T> getInstance() {
            return (DirectModelLoaderFactory<T>) INSTANCE;
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // Ignores multiFactory and always returns the shared loader.
            return DirectModelLoader.getInstance();
        }
    }

    /**
     * Noop {@link DataFetcher} implementation that returns the given model as a load
     * result.
     *
     * @param <Model> The type of model we will return.
     */
    @SuppressWarnings("WeakerAccess")
    public static class DirectDataFetcher<Model> implements DataFetcher<Model> {

        public final Model model;

        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // Delivers the model synchronously on the calling thread. That is why cleanup and
            // cancel have nothing to release or stop.
            callback.onDataReady(model);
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
        public Class<Model> getDataClass() {
            // The model's runtime class is reported, so a subtype model reports the subtype.
            @SuppressWarnings({"unchecked", "'getClass()' should not be called on Class objects"})
            final Class<Model> result = (Class<Model>) model.getClass();
            return result;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL, because no fetching or I/O takes place.
            return DataSource.LOCAL;
        }
    }

    // Use getInstance instead.
    @Deprecated
    public DirectModelLoader() {}

    /**
     * Returns the appropriately typed instance.
     *
     * @param <Model> The type of model.
     */
    @SuppressWarnings("unchecked")
    public static <Model> DirectModelLoader<Model> getInstance() {
        return (DirectModelLoader<Model>) INSTANCE;
    }


    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // The source key passed to LoadData is built from the model itself.
        return new LoadData<>(new ModelDataFetcher(model), new DirectDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, so registration order decides when other loaders get a chance.
        return true;
    }
}

/*
 * Transformation that returns its input resource unchanged, with one shared instance serving every
 * Z.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTransformation<Z> implements f7<Z, Z> {
    public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation<>();

    public static <Z> f7<Z, Z> identity() {
        // The cast works for any Z because a returns its argument without touching it.
        return (f7<Z, Z>) IDENTITY;
    }

    @Override
    @Nullable
    public b3<Z> a(@NonNull b3<Z> resource, @NonNull m1 options) {
        return resource;
    }
}

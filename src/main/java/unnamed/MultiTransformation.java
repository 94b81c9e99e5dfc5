/*
 * Chains several p1 transformations: b feeds each output into the next step and returns the last
 * result, a writes every transformation into the same digest in order, and equality and hash
 * follow the ordered list.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation<T> implements p1<T> {

    public final Collection<? extends p1<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull p1<T>... transformations){
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList wraps the given array, so the argument order fixed here sets both the
        // order of application and the equals result.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        for (p1<T> transformation : transformations) {
            transformation.a(messageDigest);
        }
    }

    @Override
    @NonNull
    public b3<T> b(@NonNull Context context, @NonNull b3<T> resource, int outWidth, int outHeight) {
        b3<T> previous = resource;

        for (p1<T> transformation : transformations) {
            b3<T> transformed = transformation.b(context, previous, outWidth, outHeight);
            // An intermediate result is recycled once the next step has produced a different one;
            // the input resource and any result a step returned unchanged are never recycled here.
            // E.g. A to B to C recycles only B.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) obj;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }

}

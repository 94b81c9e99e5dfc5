/*
 * Type-parameter contract: index, upper bounds, variance, reified and star-projection flags, and a
 * default type.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public interface TypeParameter extends xz0, xi1 {
    /**
     * Narrows the inherited h() to return eh1.
     */
    @Override
    eh1 h();

    TypeParameter substitute();

    qf1 getDefaultType();

    int getIndex();

    List<og1> getUpperBounds();

    Variance getVariance();

    boolean isReified();

    boolean isStarProjection();
}

/*
 * Passes both arguments with their parameter names to xv0.c, then wraps them in a new
 * LazyJavaAnnotations returned as p11.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;

public final class JavaAnnotationsKt {
    public static final p11 resolveAnnotations(i61 javaResolverContext, z61 annotationsOwner) {
        xv0.c(javaResolverContext, "$this$resolveAnnotations");
        xv0.c(annotationsOwner, "annotationsOwner");
        return new LazyJavaAnnotations(javaResolverContext, annotationsOwner);
    }
}

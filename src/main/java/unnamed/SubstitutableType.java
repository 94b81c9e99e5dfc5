/*
 * A reflection descriptor that can return a substituted SubstitutableType for a TypeSubstitutor
 * and that exposes a ReflectValue.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface SubstitutableType extends ReflectDescriptor {
    SubstitutableType substitute(TypeSubstitutor substitutor);
    ReflectValue getValue();

}

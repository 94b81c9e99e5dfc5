/*
 * Produces a DeclarationNode of type T after applying a TypeSubstitutor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface TypeSubstitutable<T extends DeclarationNode> {
   T substitute(TypeSubstitutor substitutor);
}

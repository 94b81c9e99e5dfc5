/*
 * Describes a callable declaration: its type parameters, dispatch receiver, return type and
 * whether its parameter names were synthesized, plus type substitution and access to the original.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface CallableDescriptor extends TypedDeclaration {
   @Override
   List<TypeParameter> getTypeParameters();

   ReceiverParameter getDispatchReceiverParameter();

   @Override
   TypeRef getReturnType();

   boolean hasSynthesizedParameterNames();

   CallableDescriptor substitute(TypeSubstitutor substitutor);

   Descriptor getOriginal();
}

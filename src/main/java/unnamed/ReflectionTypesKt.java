/*
 * Casts a ReflectedType to KTypeImpl to obtain its java.lang.reflect.Type; any other
 * implementation throws ClassCastException.
 */
package unnamed;

import java.lang.reflect.Type;

import kotlin.reflect.jvm.internal.KTypeImpl;

public final class ReflectionTypesKt {
   public static final Type javaType(ReflectedType $this$javaType) {
      Intrinsics.c($this$javaType, "$this$javaType");
      return ((KTypeImpl) $this$javaType).i();
   }
}

/*
 * Expands an inline-class type to the type it finally wraps, following underlying types through
 * nested inline classes by way of a TypeSystemContext. One set of visited type constructors is
 * shared across the whole recursion: meeting a constructor a second time yields null, and a null
 * from any nested step propagates out as the result. Where the outer type is nullable, that
 * nullability is carried onto the expanded type.
 */
package unnamed;

import java.util.HashSet;

public final class InlineClassTypesKt {

    public static final KotlinType computeExpandedType(TypeSystemContext $this$computeExpandedTypeForInlineClass, KotlinType inlineClassType) {
        Intrinsics.checkNotNullParameter($this$computeExpandedTypeForInlineClass, "$this$computeExpandedTypeForInlineClass");
        Intrinsics.checkNotNullParameter(inlineClassType, "inlineClassType");
        return expandTypeRecursive($this$computeExpandedTypeForInlineClass, inlineClassType, new HashSet<TypeConstructor>());
    }

    public static final KotlinType expandTypeRecursive(TypeSystemContext $this$expandTypeRecursive, KotlinType type, HashSet<TypeConstructor> visitedClasses) {
        TypeConstructor typeConstructor = $this$expandTypeRecursive.getTypeConstructor(type);
        // HashSet.add returns false for a constructor already present, so an inline class A that
        // wraps A returns null on its second visit.
        if (!visitedClasses.add(typeConstructor)) {
            return null;
        }
        InlineClassInfo inlineClassInfo = $this$expandTypeRecursive.getInlineClassInfo(typeConstructor);
        if (inlineClassInfo != null) {
            KotlinType expandedType = expandTypeRecursive($this$expandTypeRecursive, $this$expandTypeRecursive.getUnderlyingType(inlineClassInfo), visitedClasses);
            if (expandedType == null) {
                return null;
            }
            // If the outer type is marked nullable but the expansion is not, nullability is added;
            // for example, a nullable A wrapping Int yields a nullable Int.
            return (!$this$expandTypeRecursive.isNullable(expandedType) && $this$expandTypeRecursive.isMarkedNullable(type)) ? $this$expandTypeRecursive.makeNullable(expandedType) : expandedType;
        }
        // A constructor that is not an inline class ends the recursion and the type is returned as
        // it stands.
        if (!$this$expandTypeRecursive.isInlineClass(typeConstructor)) {
            return type;
        }
        KotlinType underlyingType = $this$expandTypeRecursive.getUnsubstitutedUnderlyingType(type);
        if (underlyingType == null) {
            return null;
        }
        KotlinType expandedType2 = expandTypeRecursive($this$expandTypeRecursive, underlyingType, visitedClasses);
        if (expandedType2 == null) {
            return null;
        }
        // A non-nullable outer type takes the expansion as is; a nullable one gets a nullable form
        // of it unless the expansion is already nullable or is a nullable simple type, in which
        // case the original type is returned.
        if (!$this$expandTypeRecursive.isNullable(type)) {
            return expandedType2;
        }
        if (!$this$expandTypeRecursive.isNullable(expandedType2)) {
            KotlinType simpleType = expandedType2;
            if (!(simpleType instanceof SimpleType) || !$this$expandTypeRecursive.isNullableSimpleType((SimpleType) simpleType)) {
                return $this$expandTypeRecursive.makeNullable(expandedType2);
            }
        }
        return type;
    }
}

/*
 * Decides whether two same-named properties can override each other by whether each is a Java
 * field. If both are fields the result is OVERRIDABLE, and if exactly one is a field the result is
 * INCOMPATIBLE. getContract reports BOTH.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;

/**
 * An external overridability condition for pairs of same-named properties.
 */
public final class JavaOverridabilityCondition implements ExternalOverridabilityCondition {
    @Override
    public Contract getContract() {
        return Contract.BOTH;
    }

    @Override
    public Result isOverridable(
            CallableMember superDescriptor,
            CallableMember subDescriptor,
            ClassDeclaration subClassDescriptor
    ) {
        Intrinsics.c(superDescriptor, "superDescriptor");
        Intrinsics.c(subDescriptor, "subDescriptor");
        // Same-named properties: overridable if both are Java fields, incompatible if only one is
        boolean fieldBridge = subDescriptor instanceof PropertyMember && superDescriptor instanceof PropertyMember &&
                Intrinsics.a(((PropertyMember) subDescriptor).getName(), ((PropertyMember) superDescriptor).getName());
        if (fieldBridge) {
            if (JavaFieldKt.isJavaField((PropertyMember) subDescriptor) && JavaFieldKt.isJavaField((PropertyMember) superDescriptor)) {
                return Result.OVERRIDABLE;
            }
            if (JavaFieldKt.isJavaField((PropertyMember) subDescriptor) || JavaFieldKt.isJavaField((PropertyMember) superDescriptor)) {
                return Result.INCOMPATIBLE;
            }
        }
        // Any other pair gets UNKNOWN: non-properties, properties with different names, or two
        // same-named properties where neither is a Java field. subClassDescriptor is never read.
        return Result.UNKNOWN;

    }
}

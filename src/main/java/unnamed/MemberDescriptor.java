/*
 * Declaration contract adding visibility, Kotlin modality, an external flag and two boolean
 * queries, G and y0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public interface MemberDescriptor extends Declaration, VisibilityOwner {

    @Override
    VisibilityKind getVisibility();

    Modality getModality();

    boolean isExternal();

    boolean G();

    boolean y0();
}

/*
 * Declares lookups of class descriptors, package fragments and sets of class names. Request is the
 * value object a class lookup is keyed on: a class id, plus optional already-read class-file bytes
 * and the descriptor of the enclosing class.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;

public interface ClassFinder {
    ClassDescriptor findClass(Request request);

    PackageFragment2 findPackage(FqName fqName);

    Set<String> getClassNames(FqName fqName);

    public static final class Request {
        public final ClassId getClassId() {
            return classId;
        }

        public final ClassId classId;


        public final byte[] classContent;


        public final ClassDescriptor outerClass;

        public Request(ClassId classId, byte[] classContent, ClassDescriptor outerClass) {
            Intrinsics.checkParameterIsNotNull(classId, "classId");
            this.classId = classId;
            this.classContent = classContent;
            this.outerClass = outerClass;
        }

        // Default-argument constructor: bits set in the mask replace the matching arguments with null.
        public Request(ClassId classId, byte[] classContent, ClassDescriptor outerClass, int mask, DefaultConstructorMarker marker) {
            // Only bits 2 and 4 are tested: mask 6 passes null for both classContent and
            // outerClass, and mask 2 nulls only classContent. Bit 1 is ignored because classId has
            // no default.
            this(classId, (mask & 2) != 0 ? null : classContent, (mask & 4) != 0 ? null : outerClass);
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            } else {
                if(other instanceof Request) {
                    Request request = (Request)other;
                    if(Intrinsics.areEqual(this.classId, request.classId) && Intrinsics.areEqual(this.classContent, request.classContent) && Intrinsics.areEqual(this.outerClass, request.outerClass)) {
                        return true;
                    }
                }

                return false;
            }
        }

        @Override
        public int hashCode() {
            ClassId id = this.classId;
            int multiplier = 31;
            // Folds the three fields in declaration order with multiplier 31, counting a null
            // field as 0, so the result is (h(classId)*31 + h(content))*31 + h(outer). The byte
            // array is hashed by its contents through Arrays.hashCode.
            int result = (id != null?id.hashCode():0) * 31;
            byte[] content = this.classContent;
            result = (result + (content != null? Arrays.hashCode(content):0)) * multiplier;
            ClassDescriptor outer = this.outerClass;
            return result + (outer != null?outer.hashCode():0);
        }

        @Override
        public String toString() {
            return "Request(classId=" + this.classId + ", previouslyFoundClassFileContent=" + Arrays.toString(this.classContent) + ", outerClass=" + this.outerClass + ")";
        }
    }
}

/*
 * Declares an element that reports its containing SourceFile, with a shared NO_SOURCE instance
 * that returns SourceFile.a and throws IllegalStateException if that is null.
 */
package unnamed;

public interface SourceElement {
    SourceFile getContainingFile();

    SourceElement NO_SOURCE = new SourceElement() {

        @Override
        public SourceFile getContainingFile() {
            SourceFile sourceFile = SourceFile.a;
            if (sourceFile == null) {
                // The message names the interface and method; the int argument is not used in it.
                throwNullReturn(0);
                throw null;
            }
            return sourceFile;
        }

        public static void throwNullReturn(final int n) {
            throw new IllegalStateException(
                    String.format("@NotNull method %s.%s must not return null", "kotlin/reflect/jvm/internal/impl/descriptors/SourceElement$1",
                            "getContainingFile"));
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };
}

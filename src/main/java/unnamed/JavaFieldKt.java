/*
 * Treats a Property as a Java field exactly when it has no getter.
 */
package unnamed;

public final class JavaFieldKt {
    public static final boolean isJavaField(Property $this$isJavaField) {
        Intrinsics.checkNotNullParameter($this$isJavaField, "$this$isJavaField");
        return $this$isJavaField.getGetter() == null;
    }
}

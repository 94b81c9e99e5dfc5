/*
 * Holds the kotlin.reflect package name and four reflection type-name prefixes as constants.
 */
package unnamed;

public final class KotlinReflectNames {
    public static final ja1 KOTLIN_REFLECT_PACKAGE = new ja1("kotlin.reflect");
    public static final String PROPERTY = "KProperty";
    public static final String MUTABLE_PROPERTY = "KMutableProperty";
    public static final String FUNCTION = "KFunction";
    public static final String SUSPEND_FUNCTION = "KSuspendFunction";

    static {
        // Passes the four names to as0.j once at class load and discards the result.
        as0.j(new String[]{PROPERTY, MUTABLE_PROPERTY, FUNCTION, SUSPEND_FUNCTION});
    }

    public static final ja1 getPackageFqName() {
        return KOTLIN_REFLECT_PACKAGE;
    }
}

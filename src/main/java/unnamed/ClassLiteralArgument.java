/*
 * Named argument that carries a Class value; getDescriptor builds the reflected type from that
 * class through ReflectedTypes.Factory on each call.
 */
package unnamed;

public final class ClassLiteralArgument extends NamedArgument implements ClassLiteralValue {
    public final Class<?> klass;

    public ClassLiteralArgument(DescriptorName fqName, Class<?> klass) {
        super(fqName);
        Intrinsics.c(klass, "klass");
        this.klass = klass;
    }

    @Override
    public ReflectedType getDescriptor() {
        return ReflectedTypes.Factory.create(klass);
    }
}

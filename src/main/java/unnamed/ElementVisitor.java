/*
 * Double-dispatch contract: one visit method per descriptor kind. Each receives the descriptor
 * plus caller data of type D and returns R, so a single visitor can both carry context and compute
 * a result.
 */
package unnamed;

public interface ElementVisitor<R, D> {
    R visitModule(o01 descriptor, D data);

    R visitPackage(w01 descriptor, D data);

    R visitClass(vz0 descriptor, D data);

    R visitConstructor(j01 descriptor, D data);

    R visitFunction(v01 descriptor, D data);

    R visitProperty(q01 descriptor, D data);

    R visitTypeAlias(b01 descriptor, D data);

    R visitValueParameter(d11 descriptor, D data);

    R visitTypeParameter(u01 descriptor, D data);

    /**
     * Takes the TypeParameter interface declared alongside, unlike the other methods.
     */
    R visitTypeParameterUse(TypeParameter descriptor, D data);

    R visitTypeArgument(g11 descriptor, D data);

    R visitReceiver(m01 descriptor, D data);

    R visitAnnotation(x01 descriptor, D data);
}

/*
 * Descriptor element that exposes a package scope through getPackageScope.
 */
package unnamed;

public interface PackageProvider extends DescriptorElement {
    DescriptorScope getPackageScope();
}

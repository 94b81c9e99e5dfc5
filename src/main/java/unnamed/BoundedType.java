/*
 * A type classifier that exposes a list of upper bounds.
 */
package unnamed;

import java.util.List;

public interface BoundedType extends TypeClassifier {
    List<ReflectedType> getUpperBounds();
}

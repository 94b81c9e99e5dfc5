/*
 * An Entity that also exposes a Name.
 */
package unnamed;

public interface NamedNode extends Entity {
    Name getName();
}

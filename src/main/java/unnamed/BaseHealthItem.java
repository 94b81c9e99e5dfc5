/*
 * Abstract base for health items; implements Entity and adds no members of its own.
 */
package unnamed;

public abstract class BaseHealthItem implements Entity {
}

/*
 * Argument-free boolean check answered through a single test() method.
 */
package unnamed;

public interface Predicate {

    boolean test();

}

/*
 * Kotlin function type taking no arguments and returning R through invoke.
 */
package unnamed;

public interface ZeroArgBlock<R> extends kotlin.Function<R> {
    R invoke();
}

package unnamed;

/**
 * Block with no arguments that returns R.
 */
public interface ZeroArgBlock<R> extends sq0<R> {
    R invoke();
}

/*
 * Shared singleton whose dispose does nothing and whose f returns false for any throwable.
 */
package unnamed;

public final class NonDisposableHandle implements fn1, yl1 {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public boolean f(Throwable t) {
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}

/*
 * An abstract AsyncFlow that holds several source flows and a CombineFunction; subclasses
 * implement collect.
 */
package unnamed;

public abstract class CombinedFlow implements AsyncFlow {
    public AsyncFlow[] flows;
    public CombineFunction transform;

    @Override
    public abstract Object collect(AsyncFlowCollector collector, Resumable continuation);
}

/*
 * Abstract async flow whose subclasses supply collect with a resumable continuation.
 */
package unnamed;

public abstract class CollectorStub implements AsyncFlow {
   @Override
   public abstract Object collect(AsyncFlowCollector collector, Resumable continuation);
}

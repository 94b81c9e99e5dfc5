/*
 * Abstract flow collector whose subclasses supply emit with a resumable continuation.
 */
package unnamed;

public abstract class FlowEmitterStub implements AsyncFlowCollector {
   @Override
   public abstract Object emit(Object value, Resumable continuation);
}

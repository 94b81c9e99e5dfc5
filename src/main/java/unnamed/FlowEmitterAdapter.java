/*
 * Raw-typed abstract FlowEmitter that leaves emit, taking an Object value and a Continuation, to
 * subclasses.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class FlowEmitterAdapter implements FlowEmitter {
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}

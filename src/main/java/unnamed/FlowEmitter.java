/*
 * Emit contract taking a value and a Continuation for Unit and returning an Object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlowEmitter<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}

package unnamed;

/**
 * Receiver of values pushed by a flow, one emit call per value.
 */
public interface FlowEmitter<T> {
    Object emit(T value, lt0<? super KotlinUnit> continuation);
}

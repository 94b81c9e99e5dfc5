/*
 * Abstract base for a flow operator that is a data stream, processor and subscriber.
 */
package unnamed;

public abstract class AbstractFlowOperator<T> extends DataStream<T> implements StreamProcessor<T, T>, StreamSubscriber<T> {
}

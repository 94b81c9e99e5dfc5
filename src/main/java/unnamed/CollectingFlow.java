/*
 * Abstract iq1 whose single method a takes a FlowEmitter and a continuation and is left to
 * subclasses.
 */
package unnamed;

public abstract class CollectingFlow implements iq1 {

    @Override
    public abstract Object a(FlowEmitter emitter, lt0 continuation);

}

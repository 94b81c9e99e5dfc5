/*
 * Abstract iq1 holding a cv0 parent and an array of child iq1 instances, with method a left to
 * subclasses.
 */
package unnamed;

public abstract class CompositeFlow implements iq1 {

    public cv0 parent;
    public iq1[] children;

    @Override
    public abstract Object a(FlowEmitter emitter, lt0 completion);

}

package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Context element whose fold, get, minusKey and plus all use the Element default implementations.
 * Subclasses only supply the key.
 */
public abstract class AbstractContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key<?> key;

    @Override
    public <R> R fold(R initial, TwoArgBlock<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // Each parameter is passed to xv0.c before delegation.
        xv0.c(operation, "operation");
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        xv0.c(key, "key");
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        xv0.c(key, "key");
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        xv0.c(context, "context");
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    /**
     * The key is fixed here and returned unchanged by getKey.
     */
    public AbstractContextElement(CoroutineContext.Key<?> key) {
        xv0.c(key, "key");
        this.key = key;
    }
}

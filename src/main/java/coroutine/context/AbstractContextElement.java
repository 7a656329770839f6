/*
 * Gives context elements a stored key and routes fold, get, minusKey and plus to the shared
 * ElementDefaults helpers, so a subclass only has to pass its key to the constructor. Because an
 * element is a one-entry context, get returns this element only for an equal key, and minusKey of
 * that key yields the empty context.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    /**
     * Returned by getKey and compared through equals by get and minusKey.
     */
    private final CoroutineContext.Key<?> key;

    public AbstractContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return ElementDefaults.foldElement(this, initial, operation);
    }

    @Override
    public <E extends Element> E get(CoroutineContext.Key<E> key) {
        return ElementDefaults.getElement(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return ElementDefaults.minusKeyElement(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ElementDefaults.plusElement(this, context);
    }
}

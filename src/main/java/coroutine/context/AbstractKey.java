/*
 * Pairs a context key with a base key and a function that converts an Element to this key's
 * element type; cast simply applies that function.
 */
package coroutine.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> baseKey;

    public AbstractKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");

        // The cast only drops the wildcards so the function can be invoked with any Element.
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // Chains collapse to their root: if baseKey is itself an AbstractKey, its stored baseKey
        // is kept instead, e.g. K3 built on K2 built on K1 stores K1.
        this.baseKey = (baseKey instanceof AbstractKey) ? ((AbstractKey<?, ?>) baseKey).baseKey : baseKey;
    }

    public final E cast(CoroutineContext.Element element) {
        return this.safeCast.invoke(element);
    }
}

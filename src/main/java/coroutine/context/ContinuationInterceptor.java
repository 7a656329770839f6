/*
 * Declares a context element that wraps a continuation and later releases the wrapped one, along
 * with a shared Key instance that PlusAccumulator uses to find and reposition it.
 */
package coroutine.context;

import kotlin.coroutines.Continuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    public static final int value = initValue();

    public static int initValue() {
        return 0;
    }

    void releaseInterceptedContinuation(Continuation<?> continuation);

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();
    }
}

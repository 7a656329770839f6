/*
 * Serves as the folding step behind context addition. It merges one element into the accumulated
 * context, first removing any element with the same key, and keeps a ContinuationInterceptor as
 * the last element. Each call builds new nodes and does not change acc.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlusAccumulator extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    public static final PlusAccumulator INSTANCE = new PlusAccumulator();

    public PlusAccumulator() {
        // 2 is the arity passed to Lambda, matching the two parameters of invoke.
        super(2);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        CoroutineContext result = element;
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        // If nothing is left after removal, the element alone is the result.
        if (minusKey != EmptyCoroutineContext.INSTANCE) {
            // an interceptor, if present, is moved to the end of the context
            ContinuationInterceptor interceptor = minusKey.get(ContinuationInterceptor.Key.INSTANCE);
            if (interceptor == null) {
                result = new CombinedContext(minusKey, element);
            } else {
                CoroutineContext left = minusKey.minusKey(ContinuationInterceptor.Key.INSTANCE);
                if (left == EmptyCoroutineContext.INSTANCE) {
                    result = new CombinedContext(element, interceptor);
                } else {
                    result = new CombinedContext(new CombinedContext(left, element), interceptor);
                }
            }
        }

        return result;
    }
}

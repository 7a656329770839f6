/*
 * Defines a map-like context keyed by Key objects, in which each Element is itself a one-entry
 * context. ElementDefaults supplies the single-element behaviour: an equal key means found or
 * removed. ContextPlus implements plus by folding the added context's elements into the base one
 * at a time through PlusAccumulator.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext context);

    interface Key<E extends Element> {
    }

    interface Element extends CoroutineContext {

        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        final class ElementDefaults {
            public static <R> R foldElement(Element element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(operation, "operation");
                return operation.invoke(initial, element);
            }

            public static <E extends Element> E getElement(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys match through equals; any key that is not equal yields null.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                return (E) element;
            }

            public static CoroutineContext minusKeyElement(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing its own key leaves the empty context; any other key returns the element
                // unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

            public static CoroutineContext plusElement(Element element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(element, "this");
                Intrinsics.checkNotNullParameter(context, "context");
                return ContextPlus.plusContext(element, context);
            }
        }
    }

    final class ContextPlus {
        public static CoroutineContext plusContext(CoroutineContext base, CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding the empty context returns base itself; otherwise each element of context is
            // folded into base, replacing any element with the same key, e.g. [A, B] plus [B2]
            // with B2 under B's key removes B and gives [A, B2].
            return context == EmptyCoroutineContext.INSTANCE ? base : context.fold(base, PlusAccumulator.INSTANCE);
        }
    }
}

/*
 * Tests how context elements combine. plus adds elements, and an element with a key already
 * present replaces the old one. An interceptor-keyed element always prints last. minusKey either
 * removes an element, unwraps the one that remains, or returns the same instance when the key is
 * absent. The empty context keeps its identity through Java serialization, and combined contexts
 * compare equal whatever order their elements were added in.
 */
package coroutine.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import kotlin.coroutines.Continuation;

public class CoroutineContextTest {
    /**
     * Element known only by its key; toString returns the name so a combined context's string
     * shows element order.
     */
    static final class Named extends AbstractContextElement {
        final String name;

        Named(CoroutineContext.Key<?> key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Registered under ContinuationInterceptor.Key so the ordering rule for interceptors applies.
     * Its interception methods do nothing, because the tests only check where it sits.
     */
    static final class Interceptor extends AbstractContextElement implements ContinuationInterceptor {
        Interceptor() {
            super(ContinuationInterceptor.Key.INSTANCE);
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            return null;
        }

        @Override
        public String toString() {
            return "I";
        }
    }

    /**
     * Each anonymous subclass is its own key instance, so a and b occupy separate slots although
     * both keys are typed for Named.
     */
    static final CoroutineContext.Key<Named> KEY_A = new CoroutineContext.Key<Named>() { };
    static final CoroutineContext.Key<Named> KEY_B = new CoroutineContext.Key<Named>() { };
    final Named a = new Named(KEY_A, "A");
    final Named b = new Named(KEY_B, "B");

    @Test
    public void plusCombinesGetsFoldsAndPrints() {
        // Starting from the empty context, two plus calls yield a combined context that lists
        // elements in the order they were added.
        CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(a).plus(b);
        assertEquals("[A, B]", context.toString());
        assertSame(a, context.get(KEY_A));
        // The cast holds only because two distinct keys produce a CombinedContext rather than a
        // lone element.
        assertEquals(2, ((CombinedContext) context).size());
        // fold starts from the leftmost element: "" + A gives "A", then "A" + B gives "AB".
        assertEquals("AB", context.fold("", (acc, element) -> acc + element));
        assertSame(context, context.plus(EmptyCoroutineContext.INSTANCE));
    }

    @Test
    public void plusReplacesTheSameKeyAndKeepsTheInterceptorOutermost() {
        Named a2 = new Named(KEY_A, "A2");
        // Adding A2 under KEY_A drops A and appends A2: [A, B] becomes [B], then [B, A2].
        assertEquals("[B, A2]", a.plus(b).plus(a2).toString());
        Interceptor interceptor = new Interceptor();
        // The interceptor was added first, yet it ends up after A.
        assertEquals("[A, I]", interceptor.plus(a).toString());
        // b is added after the interceptor but is still placed before it.
        assertEquals("[A, B, I]", a.plus(interceptor).plus(b).toString());
        assertEquals("[B, I]", interceptor.plus(b).toString());
    }

    @Test
    public void minusKeyDropsUnwrapsOrKeepsTheContext() {
        CoroutineContext context = a.plus(b);
        // Removing one of two elements returns the remaining element itself, not a one-element
        // wrapper.
        assertSame(b, context.minusKey(KEY_A));
        assertSame(a, context.minusKey(KEY_B));
        // Removing a key that is not present returns the very same context.
        assertSame(context, context.minusKey(ContinuationInterceptor.Key.INSTANCE));
        // Removing the only element gives the shared empty instance, whose get then returns null.
        assertSame(EmptyCoroutineContext.INSTANCE, a.minusKey(KEY_A));
        assertNull(a.minusKey(KEY_A).get(KEY_A));
    }

    @Test
    public void theEmptyContextStaysTheSingletonAfterSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(EmptyCoroutineContext.INSTANCE);
        }
        // assertSame needs deserialization to resolve to the existing singleton, not a new copy.
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertSame(EmptyCoroutineContext.INSTANCE, read);
    }

    @Test
    public void equalityIgnoresOrder() {
        Named c = new Named(new CoroutineContext.Key<Named>() { }, "C");
        // Equality and hashCode hold across reverse insertion order.
        assertEquals(a.plus(b).plus(c), c.plus(b).plus(a));
        assertEquals(a.plus(b).plus(c).hashCode(), c.plus(b).plus(a).hashCode());
        assertNotEquals(a.plus(b), a.plus(c));
        // A context that is a strict subset of another is not equal to it.
        assertNotEquals(a.plus(b), a.plus(b).plus(c));
    }
}

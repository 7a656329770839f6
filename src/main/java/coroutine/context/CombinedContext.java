/*
 * Stores a context of two or more elements as a left-leaning chain, where each node adds one
 * element to the right of a smaller context. Lookups walk from the rightmost element toward the
 * left, while fold visits elements left to right, and toString and plus are built on fold.
 * minusKey rebuilds only the nodes on the path to the removed element and returns this when the
 * key is absent. equals matches elements by key regardless of position, and hashCode sums all
 * element hashes, so neither depends on order.
 */
package coroutine.context;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * When a context is composed of elements with keys K₁ = {@code Key<E1>}, ..., Kₙ = {@code Key<En>},
 * it has the shape of a linked list with nodes of type {@code CombinedContext}:
 * `CombinedContext(CombinedContext(...CombinedContext(Element(K₁), Element(K₂)), ..., Element(Kₙ₋₁)), Element(Kₙ))`.
 * This toString representation lists its elements following this structure: `[E1, E2, ..., En]`.
 */
public final class CombinedContext implements CoroutineContext, Serializable {

    /**
     * minusKey and PlusAccumulator never build a node whose left is the empty context; equals
     * relies on the leftmost left being an Element.
     */
    public final CoroutineContext left;
    public final CoroutineContext.Element element;

    public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(element, "element");
        this.left = left;
        this.element = element;
    }

    /**
     * Starts at 2 for this node's element plus a left side holding at least one, then adds one per
     * nested CombinedContext; e.g. ((A, B), C) starts at 2, steps to (A, B) for 3, reaches A and
     * returns 3.
     */
    public final int size() {
        int cur = 2;
        CombinedContext cur1 = this;
        while (true) {
            CoroutineContext next = cur1.left;
            cur1 = next instanceof CombinedContext ? (CombinedContext) next : null;
            if (cur1 == null) {
                return cur;
            }
            cur++;
        }
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // The left side is folded first, so elements are visited left to right; e.g. for ((A, B),
        // C) the operation sees A, then B, then C.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public <E extends Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CombinedContext cur = this;
        CoroutineContext next;

        while (true) {
            // Each node checks its own element before moving left, so the rightmost match is found
            // first.
            CoroutineContext.Element found = cur.element.get(key);
            if (found != null) {
                return (E) found;
            }

            next = cur.left;
            if (!(next instanceof CombinedContext)) {
                break;
            }

            cur = (CombinedContext) next;
        }

        // The leftmost node is not a CombinedContext and answers the lookup itself.
        return next.get(key);
    }

    @Override
    public int hashCode() {
        // Summing hashes makes the result independent of element order, in line with equals.
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        CoroutineContext result;
        // If this node holds the key, dropping it leaves just left.
        if (this.element.get(key) != null) {
            result = this.left;
        } else {
            result = this.left.minusKey(key);
            // An identical left means the key was absent, so this node is reused with no new
            // allocation.
            if (result == this.left) {
                result = this;
            } else if (result == EmptyCoroutineContext.INSTANCE) {
                // When removal empties the left side, the remaining element stands alone as the
                // context; e.g. (A, B) minus A's key gives B.
                result = this.element;
            } else {
                result = new CombinedContext(result, this.element);
            }
        }

        return result;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.ContextPlus.plusContext(this, context);
    }

    @Override
    public String toString() {
        return '[' + this.fold("", ToStringAppender.INSTANCE) + ']';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof CombinedContext) {
                CombinedContext that = (CombinedContext) other;
                // Sizes must match first; with one element per key, equal sizes plus every element
                // being found in the other context means both hold the same elements.
                if (that.size() == this.size()) {
                    // every element of this context has to be found in the other one
                    CombinedContext cur = this;
                    boolean areEqual;

                    while (true) {
                        Element current = cur.element;
                        if (!Intrinsics.areEqual(that.get(current.getKey()), current)) {
                            areEqual = false;
                            break;
                        }

                        CoroutineContext next = cur.left;
                        if (!(next instanceof CombinedContext)) {
                            // The leftmost node must be an Element here; this cast fails on any
                            // other context.
                            Element last = (Element) next;
                            areEqual = Intrinsics.areEqual(that.get(last.getKey()), last);
                            break;
                        }

                        cur = (CombinedContext) next;
                    }

                    if (areEqual) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}

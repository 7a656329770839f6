/*
 * Serves as the fold step for CombinedContext.toString and joins the elements' strings with a
 * comma and a space.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToStringAppender extends Lambda<String> implements Function2<String, CoroutineContext.Element, String> {

    public static final ToStringAppender INSTANCE = new ToStringAppender();

    public ToStringAppender() {
        super(2);
    }

    @Override
    public final String invoke(String acc, CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // An empty acc marks the first element, which is written without a separator; e.g. A then
        // B gives "A", then "A, B". An element that prints as empty text leaves acc empty, so the
        // next element also gets no separator.
        return acc.length() == 0 ? element.toString() : acc + ", " + element;
    }
}

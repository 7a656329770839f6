/*
 * Static helpers: a binary search over segment offsets, exception and closing helpers, array
 * null-filling, rounding, HTTP method checks, a lazy factory, and conversions between result
 * values and completion objects.
 */
package core;

import kotlin.coroutines.Continuation;

import bytes.SegmentedBytes;

import completion.CancellableCompletion;
import completion.ExceptionalCompletion;

import helpers.ResourceNames;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import platform.Platform;

public class Utils {
	/**
	 * Binary search for pos + 1 among the first segments.length offsets, returning the matching
	 * index or, when it is absent, the insertion point. Example: offsets [3, 7, 10] and pos 5
	 * search for 6; mid 1 (7) moves high to 0, mid 0 (3) moves low to 1, the loop ends with index
	 * -2, and ~(-2) gives 1.
	 */
	public static final int findSegmentIndex(SegmentedBytes bytes, int pos) {
		int[] offsets = bytes.segmentOffsets;
		int target = pos + 1;
		int length = bytes.segments.length;
		Intrinsics.checkNotNullParameter(offsets, "$this$binarySearch");
		int low = 0;
		int high = length - 1;
		int index;
		while (true) {
			if (low > high) {
				index = -low - 1;
				break;
			}
			index = (low + high) >>> 1;
			int value = offsets[index];
			if (value < target) {
				low = index + 1;
			} else if (value > target) {
				high = index - 1;
			} else {
				break;
			}
		}
		// Not found: use the insertion point.
		return index >= 0 ? index : ~index;
	}

	public static final void addSuppressed(Throwable e, Throwable exception) {
		Intrinsics.checkNotNullParameter(e, "<this>");
		Intrinsics.checkNotNullParameter(exception, "exception");
		// Throwable.addSuppressed rejects suppressing an exception into itself, so that case
		// returns early.
		if (e == exception) {
			return;
		}
		Platform.current.addSuppressed(e, exception);
	}

	public static final <E> E[] arrayOfNulls(int size) {
		if (!(size >= 0)) {
			throw new IllegalArgumentException("capacity must be non-negative.".toString());
		}
		return (E[]) new Object[size];
	}

	public static final void closeFinally(Closeable closeable, Throwable cause) {
		try {
			if (closeable == null) {
				return;
			}
			// Without a pending cause, a failure from close propagates through the outer catch;
			// with one, it is attached to the cause as suppressed so the original stays primary.
			if (cause == null) {
				closeable.close();
				return;
			}
			try {
				closeable.close();
			} catch (Throwable closeException) {
				addSuppressed(cause, closeException);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static boolean requiresRequestBody(String method) {
		return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
	}

	public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
		return new SynchronizedLazy(initializer, null, 2);
	}

	/**
	 * Example: OPTIONS permits a body here, yet requiresRequestBody is false for it; both checks
	 * compare case-sensitively.
	 */
	public static boolean permitsRequestBody(String method) {
		return !(method.equals("GET") || method.equals("HEAD"));
	}

	public static final <T> Object unwrap(Object obj, Continuation<? super T> callback) {
		return obj instanceof ExceptionalCompletion ? ResourceNames.createFailure(((ExceptionalCompletion) obj).cause) : obj;
	}

	public static final <E> void setNull(E[] array, int index) {
		Intrinsics.checkNotNullParameter(array, "<this>");
		array[index] = null;
	}

	public static final <E> void fillNulls(E[] array, int index, int end) {
		Intrinsics.checkNotNullParameter(array, "<this>");
		while (index < end) {
			setNull(array, index);
			index++;
		}
	}

	/**
	 * NaN throws, out-of-range values clamp to the int bounds, and the rest round half up: 2.5
	 * gives 3 and -2.5 gives -2.
	 */
	public static final int roundToInt(double value) {
		if (Double.isNaN(value)) {
			throw new IllegalArgumentException("Cannot round NaN value.");
		}
		if (value > Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		}
		if (value < Integer.MIN_VALUE) {
			return Integer.MIN_VALUE;
		}
		return (int) Math.round(value);
	}

	/**
	 * A Failure becomes an ExceptionalCompletion; a plain value is wrapped with the cancellation
	 * callback when one is given, or else returned as is.
	 */
	public static final <T> Object wrapResult(Object obj, Function1<? super Throwable, Unit> onCancellation) {
		Throwable exception = Result.exceptionOrNull(obj);
		return exception == null ? onCancellation != null ? new CancellableCompletion(obj, onCancellation) : obj : new ExceptionalCompletion(exception, false, 2);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

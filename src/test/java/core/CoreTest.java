/*
 * Unit tests for the static helpers in core.Utils and for Result and Lazy: unwrapping completions
 * into results, lazy initialisation, segment search, closing with suppressed errors, HTTP method
 * rules, arrays of nulls, rounding, and wrapping results into completions. No test shares state
 * with another.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import bytes.SegmentedBytes;
import completion.CancellableCompletion;
import completion.ExceptionalCompletion;

public class CoreTest {
	@Test
	public void resultTellsFailuresFromValues() {
		IllegalStateException error = new IllegalStateException("x");
		// An exceptional completion unwraps to a Result.Failure holding the same error, while
		// plain values pass through unchanged.
		Object failure = Utils.unwrap(new ExceptionalCompletion(error, false, 2), null);
		assertSame(error, Result.exceptionOrNull(failure));
		assertEquals("Failure(java.lang.IllegalStateException: x)", failure.toString());
		assertEquals(new Result.Failure(error), failure);
		assertNull(Result.exceptionOrNull("value"));
		assertEquals("value", Utils.unwrap("value", null));
	}

	@Test
	public void lazyInitialisesOnceAndPrintsBeforeInit() {
		AtomicInteger calls = new AtomicInteger();
		Lazy<String> lazy = Utils.lazy(() -> "v" + calls.incrementAndGet());
		// Before the first getValue, toString gives a fixed text without running the initialiser.
		assertEquals("Lazy value not initialized yet.", lazy.toString());
		assertEquals("v1", lazy.getValue());
		assertEquals("v1", lazy.getValue());
		assertEquals("v1", lazy.toString());
		// The initialiser ran only once across both reads.
		assertEquals(1, calls.get());
	}

	@Test
	public void findSegmentIndexSearchesForPosPlusOne() {
		// Segment ends at 3, 7 and 10, so positions 0 to 2 lie in segment 0, 3 to 6 in segment 1
		// and 7 to 9 in segment 2.
		SegmentedBytes bytes = new SegmentedBytes(new byte[3][], new int[] {3, 7, 10});
		assertEquals(1, Utils.findSegmentIndex(bytes, 6));
		assertEquals(1, Utils.findSegmentIndex(bytes, 4));
		assertEquals(0, Utils.findSegmentIndex(bytes, 0));
		assertEquals(2, Utils.findSegmentIndex(bytes, 9));
	}

	@Test
	public void closeFinallyKeepsTheFirstFailurePrimary() {
		IOException closeError = new IOException("close");
		Closeable failing = () -> {
			throw closeError;
		};
		// Without a cause, the close error is thrown.
		assertSame(closeError, assertThrows(IOException.class, () -> Utils.closeFinally(failing, null)));
		RuntimeException cause = new RuntimeException("cause");
		// With a cause, the close error is added to the cause's suppressed list and is not thrown.
		Utils.closeFinally(failing, cause);
		assertArrayEquals(new Throwable[] {closeError}, cause.getSuppressed());
		// Adding a throwable to itself is skipped.
		Utils.addSuppressed(cause, cause);
		assertEquals(1, cause.getSuppressed().length);
		// A null closeable with a null cause does nothing.
		Utils.closeFinally(null, null);
	}

	@Test
	public void requestBodyRules() {
		// Method names match case-sensitively; OPTIONS permits a body without requiring one, HEAD
		// permits none, and null throws.
		assertTrue(Utils.requiresRequestBody("PUT"));
		assertFalse(Utils.requiresRequestBody("put"));
		assertFalse(Utils.requiresRequestBody("OPTIONS"));
		assertTrue(Utils.permitsRequestBody("OPTIONS"));
		assertFalse(Utils.permitsRequestBody("HEAD"));
		assertThrows(NullPointerException.class, () -> Utils.requiresRequestBody(null));
	}

	@Test
	public void arraysOfNulls() {
		Object[] array = Utils.arrayOfNulls(4);
		// The result is a plain Object[], and a negative size throws.
		assertEquals(Object[].class, array.getClass());
		assertThrows(IllegalArgumentException.class, () -> Utils.arrayOfNulls(-1));
		String[] values = {"a", "b", "c", "d"};
		// fillNulls clears from the start index up to but not including the end; a start after the
		// end changes nothing.
		Utils.fillNulls(values, 1, 3);
		assertArrayEquals(new String[] {"a", null, null, "d"}, values);
		Utils.fillNulls(values, 3, 1);
		assertEquals("d", values[3]);
	}

	@Test
	public void roundToIntSaturatesRoundsHalvesUpAndRejectsNaN() {
		// Halves round up, so -2.5 gives -2; values beyond the int range saturate, and NaN throws.
		assertEquals(3, Utils.roundToInt(2.5));
		assertEquals(-2, Utils.roundToInt(-2.5));
		assertEquals(Integer.MAX_VALUE, Utils.roundToInt(1e20));
		assertEquals(Integer.MIN_VALUE, Utils.roundToInt(-1e20));
		assertThrows(IllegalArgumentException.class, () -> Utils.roundToInt(Double.NaN));
	}

	@Test
	public void wrapResultByOutcome() {
		IllegalStateException error = new IllegalStateException();
		// A failure becomes an ExceptionalCompletion with its cause, not marked as handled.
		ExceptionalCompletion failed = (ExceptionalCompletion) Utils.wrapResult(new Result.Failure(error), t -> Unit.instance);
		assertSame(error, failed.cause);
		assertFalse(failed.handled);
		// A value with no handler is returned as it is; with a handler it is wrapped in a
		// CancellableCompletion that holds the value.
		assertEquals("v", Utils.wrapResult("v", null));
		CancellableCompletion cancellable = (CancellableCompletion) Utils.wrapResult("v", t -> Unit.instance);
		assertEquals("v", cancellable.result);
	}
}

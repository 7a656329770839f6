package completion;

import core.Unit;

import kotlin.jvm.functions.Function1;

/**
 * A result together with the handler to call if the receiver is cancelled before taking it.
 */
public final class CancellableCompletion {
	public final Object result;
	/**
	 * Given the cancellation cause; called only when the receiver is cancelled before taking
	 * result.
	 */
	public final Function1<? super Throwable, Unit> onCancellation;

	public CancellableCompletion(Object result, Function1<? super Throwable, Unit> onCancellation) {
		this.result = result;
		this.onCancellation = onCancellation;
	}
}

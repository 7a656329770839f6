package completion;

/**
 * A completion that failed with cause. Bit 2 of flags means handled was not given and is false.
 */
public final class ExceptionalCompletion {
	public final Throwable cause;
	public final boolean handled;

	public ExceptionalCompletion(Throwable cause, boolean handled, int flags) {
		this.cause = cause;
		// Example: with flags 2, handled true still gives false.
		this.handled = (flags & 2) == 0 && handled;
	}
}

package core;

/**
 * Marks a lazy value that has not been computed yet.
 */
public final class UninitializedValue {
	/**
	 * The single marker; compare by identity to tell an uncomputed value from a computed null.
	 */
	public static final UninitializedValue instance = new UninitializedValue();

	private UninitializedValue() {
	}
}

package core;

/**
 * A value computed on first use; SynchronizedLazy is the thread-safe implementation.
 */
public interface Lazy<T> {
	/**
	 * The first call computes the value; later calls return it.
	 */
	T getValue();
}

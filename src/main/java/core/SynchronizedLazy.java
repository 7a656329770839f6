/*
 * Computes a value on the first getValue and caches it, with a volatile fast path and a lock so
 * the initializer runs at most once across threads.
 */
package core;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

	public final Object lock;
	public Function0<? extends T> initializer;
	public volatile Object value;

	public SynchronizedLazy(Function0<? extends T> initializer, Object ignored, int flags) {
		this.initializer = initializer;
		this.value = UninitializedValue.instance;
		this.lock = this;
	}

	public String toString() {
		return this.value != UninitializedValue.instance ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
	}

	@Override // core.Lazy
	public T getValue() {
		T result;
		Object current = this.value;
		UninitializedValue uninitialized = UninitializedValue.instance;
		if (current != uninitialized) {
			return (T) current;
		}
		synchronized (this.lock) {
			result = (T) this.value;
			// Rechecked under the lock because another thread may have finished initialization
			// while this one waited.
			if (result == uninitialized) {
				Function0<? extends T> producer = this.initializer;
				Intrinsics.checkNotNull(producer);
				result = producer.invoke();
				this.value = result;
				// Dropping the initializer after use frees whatever it captured.
				this.initializer = null;
			}
		}
		return result;
	}
}

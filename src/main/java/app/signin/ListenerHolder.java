package app.signin;

import java.util.Objects;

/**
 * Equal only to itself; hashCode throws, so instances cannot be used as hash keys.
 */
public final class ListenerHolder<L> {
	// comparing with another holder always ends in a NullPointerException
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object instanceof ListenerHolder) {
			Objects.requireNonNull(object);
			throw null;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		System.identityHashCode(null);
		throw null;
	}
}

/*
 * Encodes an outcome as a plain Object: either the value itself or a Failure wrapping a throwable,
 * which exceptionOrNull tells apart.
 */
package core;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

	public static final class Failure implements Serializable {
		public final Throwable exception;

		public Failure(Throwable exception) {
			this.exception = exception;
		}

		public boolean equals(Object obj) {
			// Two failures are equal when their exceptions are equal, compared null-safely.
			return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
		}

		public int hashCode() {
			return this.exception.hashCode();
		}

		public String toString() {
			StringBuilder builder = new StringBuilder("Failure(");
			builder.append(this.exception);
			builder.append(')');
			return builder.toString();
		}
	}

	/**
	 * Returns null for any non-Failure, including a null value.
	 */
	public static final Throwable exceptionOrNull(Object obj) {
		if (!(obj instanceof Failure)) {
			return null;
		}
		return ((Failure) obj).exception;
	}
}

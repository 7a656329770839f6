package helpers;

import core.Result;

public final class ResourceNames {
	private ResourceNames() {
	}

	/**
	 * Wraps exception as the failed value of a Result.
	 */
	public static Object createFailure(Throwable exception) {
		return new Result.Failure(exception);
	}
}

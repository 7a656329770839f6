package common;

/**
 * Resolves its provider once, on the first get(), and hands the same instance to every later
 * caller, from any thread.
 */
public final class DoubleCheck<T> implements Provider<T> {
    /**
     * A sentinel rather than null, so a provider that returns null is still resolved only once.
     */
    public static final Object UNSET = new Object();

    private Provider<T> provider;
    /**
     * Volatile, so a thread that sees the instance also sees it fully built.
     */
    private volatile Object instance = UNSET;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                // Read again under the lock, because another thread may have resolved it in the
                // meantime.
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    // Dropped so the provider can be garbage-collected; it is never read again.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}

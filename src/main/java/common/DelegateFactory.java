package common;

/**
 * A provider slot that is handed out before its target exists; get() forwards to delegate, which
 * is set once when the target has been built.
 */
public final class DelegateFactory<T> implements Provider<T> {
    /**
     * It must be set before the first get(), or get() throws NullPointerException.
     */
    public Provider<T> delegate;

    @Override
    public T get() {
        return delegate.get();
    }
}

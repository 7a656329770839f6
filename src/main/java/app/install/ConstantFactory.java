package app.install;

import common.Provider;

/**
 * Provides one value that never changes; the sync coordinator holds it.
 */
public final class ConstantFactory implements Provider<Object> {
    public static final ConstantFactory instance = new ConstantFactory();

    private final Object value = new Object();

    @Override
    public Object get() {
        // Every call returns the same object, made once with the factory.
        return value;
    }
}

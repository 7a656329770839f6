package app.core;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.TransformTarget;

import common.Provider;

import runtime.DefaultInstance;
import runtime.ThreadFactories;

/**
 * Provider whose kind field chooses what get() returns. Kind 3 gives a new DefaultInstance;
 * every other value gives a new single-thread executor.
 */
public class ServiceFactory implements Provider {
    // Selects which object get() creates
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Each call builds a new object, so no two callers share an instance.
        switch (this.kind) {
            case 3:
                return new DefaultInstance();
            default:
                // Every kind other than 3, including unknown values, ends up here.
                ExecutorService exService =
                        Executors.newSingleThreadExecutor(ThreadFactories.DEFAULT);
                // Stops a null executor from being handed to callers of get().
                Objects.requireNonNull(
                        exService,
                        "Cannot return null from a non-@Nullable @Provides method");
                return exService;
        }
    }

    // Always throws a NullPointerException.
    public void transform(TransformTarget target, float first, float second, float third) {
        throw null;
    }
}

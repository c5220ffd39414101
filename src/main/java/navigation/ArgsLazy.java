/*
 * Builds a NavigationArgs object by reflectively calling the type's public static fromBundle on
 * the Bundle the producer returns, and caches the result for later getValue calls.
 */
package navigation;

import android.os.Bundle;

import function.NoArgFunction;

import java.lang.reflect.InvocationTargetException;

/**
 * Reads the arguments once, through the class's static fromBundle(Bundle) on the producer's Bundle.
 */
public final class ArgsLazy<T extends NavigationArgs> {
    public final Class<T> type;
    public final NoArgFunction<Bundle> bundleProducer;
    private T cached;

    public ArgsLazy(Class<T> type, NoArgFunction bundleProducer) {
        this.type = type;
        this.bundleProducer = bundleProducer;
    }

    public final T getValue() {
        // A null result is not cached, so the producer and fromBundle run again on the next call.
        if (cached == null) {
            Bundle bundle = bundleProducer.invoke();
            try {
                cached = type.cast(type.getMethod("fromBundle", Bundle.class).invoke(null, bundle));
            } catch (InvocationTargetException exception) {
                // fromBundle's own failure reaches the caller unwrapped.
                Throwable cause = exception.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            } catch (ReflectiveOperationException exception) {
                // A missing or inaccessible fromBundle ends up here, wrapped in
                // IllegalStateException.
                throw new IllegalStateException(exception);
            }
        }
        return cached;
    }
}

package lazy;

import function.NoArgFunction;

/**
 * Computes its value on the first getValue() call and returns that value from then on.
 */
public final class LazyValue<T> {
    private NoArgFunction<? extends T> initializer;
    private T value;

    public LazyValue(NoArgFunction<? extends T> initializer) {
        this.initializer = initializer;
    }

    public final synchronized T getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}

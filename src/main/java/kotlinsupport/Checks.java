/*
 * Forwards the parameter and expression checks to the inherited checks.Checks methods.
 * checkNotNull throws a NullPointerException without a message, and lazy wraps an initializer in a
 * LazyValue.
 */
package kotlinsupport;

import function.NoArgFunction;

import lazy.LazyValue;

/**
 * The same checks under the names the model and presentation classes call.
 */
public final class Checks extends checks.Checks {
    public static void checkNotNullParameter(Object value, String name) {
        checkParameterNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkValueNotNull(value, expression);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static <T> LazyValue<T> lazy(NoArgFunction<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}

package checks;

import java.util.Objects;

/**
 * Null checks and equality used by the compiled-style code.
 */
public class Checks {
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkValueNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    // A resume value that carries a failure is the Throwable itself; it is rethrown as it is.
    public static void throwOnFailure(Object value) {
        if (value instanceof Throwable) {
            throw Checks.<RuntimeException>sneakyThrow((Throwable) value);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}

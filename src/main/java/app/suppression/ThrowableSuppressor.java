/*
 * Attaches one throwable to another as suppressed through Throwable.addSuppressed, found by
 * reflection once when the nested holder class loads. When that method is absent the call does
 * nothing. Any failure, including a null argument, is rethrown unchanged.
 */
package app.suppression;

import checks.Checks;

import java.lang.reflect.Method;

import platform.DefaultImplementation;
import platform.Implementation;

public class ThrowableSuppressor {

    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            Checks.checkParameterNotNull(cause, "cause");
            Checks.checkParameterNotNull(exception, "exception");

            Method method = AddSuppressedHolder.addSuppressedMethod;
            // Method.invoke wraps an exception thrown by addSuppressed itself in
            // InvocationTargetException, and that wrapper is what propagates.
            if (method != null) method.invoke(cause, exception);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so checked exceptions leave without a throws
        // clause; no value is ever returned, which lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // Looks up Throwable.addSuppressed(Throwable) reflectively; null where the platform lacks it.
    public static final class AddSuppressedHolder {

        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();

            Method methodAddSuppressed = null;
            Checks.checkValueNotNull(throwableMethods, "throwableMethods");
            for (Method it : throwableMethods) {
                if (Checks.areEqual(it.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    Checks.checkValueNotNull(parameterTypes, "it.parameterTypes");
                    // A match needs exactly one parameter of type Throwable, so an overload with
                    // the same name but other parameters is skipped.
                    if (parameterTypes.length == 1 && Checks.areEqual(parameterTypes[0], Throwable.class)) {
                        methodAddSuppressed = it;
                        break;
                    }
                }
            }

            addSuppressedMethod = methodAddSuppressed;

            for (Method it : throwableMethods) {
                if (Checks.areEqual(it.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }

    public Implementation createImplementation() {
        return new DefaultImplementation();
    }
}

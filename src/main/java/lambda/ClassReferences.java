/*
 * Returns the given Class object as it is, with no conversion.
 */
package lambda;

public final class ClassReferences {
    public static <T> Class<T> kotlinClass(Class<T> type) {
        return type;
    }
}

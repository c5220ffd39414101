/*
 * A mutable box whose public value stays null until assigned.
 */
package runtime;

public final class ObjectHolder<T> {
    public T value;
}

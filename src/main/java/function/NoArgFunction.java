/*
 * A function of no arguments returning R, used as LazyValue's initializer.
 */
package function;

public interface NoArgFunction<R> {
    R invoke();
}

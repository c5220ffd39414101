package runtime;

/**
 * Base of the function classes; arity is the number of parameters that invoke takes.
 */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}

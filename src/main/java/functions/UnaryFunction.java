package functions;

/**
 * A function of one argument returning R, called through invoke.
 */
public interface UnaryFunction<P, R> {
    R invoke(P p);
}

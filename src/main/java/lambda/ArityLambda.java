/*
 * Abstract LambdaBase that only passes its arity to the base.
 */
package lambda;

import runtime.LambdaBase;

public abstract class ArityLambda extends LambdaBase {
    public ArityLambda(int arity) {
        super(arity);
    }
}

package suspending;

import continuations.Resumable;

/**
 * A block that runs in invokeSuspend and reports to its completion when done.
 */
public abstract class SuspendBlock implements Resumable<Object> {
    public final Resumable completion;

    public SuspendBlock(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public abstract Resumable<?> create(Object value, Resumable<?> completion);
}

package tasks;

import continuations.ExecutionContext;
import continuations.Resumable;

/**
 * A launched job; the block it runs reports to it.
 */
public final class TaskHandle implements ExecutionContext.Element, Resumable<Object> {
}

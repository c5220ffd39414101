/*
 * Hands each block to the main looper's queue, so it runs later on the main thread and never
 * inline.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import continuations.ExecutionContext;

import java.util.concurrent.Executor;

/**
 * Runs blocks on the main looper.
 */
public final class MainThreadDispatcher implements ExecutionContext.Element, Executor {
    @Override public final void execute(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }
}

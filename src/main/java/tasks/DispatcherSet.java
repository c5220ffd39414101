/*
 * Holds one shared background dispatcher that is both an ExecutionContext element and an Executor,
 * so it can be passed to Helpers.launch or given Runnables directly.
 */
package tasks;

import continuations.ExecutionContext;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DispatcherSet {
    // Runs blocks on worker threads that do not keep the app alive.
    public static final Background background = new Background();

    public static final class Background implements ExecutionContext.Element, Executor {
        /**
         * A cached pool creates threads on demand and reuses idle ones.
         */
        private final ExecutorService threads = Executors.newCachedThreadPool(block -> {
            Thread thread = new Thread(block, "background");
            thread.setDaemon(true);
            return thread;
        });

        @Override public final void execute(Runnable block) {
            threads.execute(block);
        }
    }
}

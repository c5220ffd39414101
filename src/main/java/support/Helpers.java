package support;

import android.util.Log;
import android.view.View;

import continuations.ExecutionContext;

import functions.BinaryFunction;

import java.util.concurrent.Executor;

import tasks.TaskHandle;

import viewbinding.ViewFinder;

public final class Helpers {
    public static View findChildViewById(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }

    public static TaskHandle newJob() {
        return new TaskHandle();
    }

    // A scope is the context its blocks are launched in.
    public static ExecutionContext newScope(ExecutionContext context) {
        return context;
    }

    /**
     * Runs block.invoke(scope, job) on the dispatcher's thread. A failure in the block is logged
     * and ends only that block.
     */
    public static TaskHandle launch(ExecutionContext scope, ExecutionContext dispatcher, BinaryFunction block, int start) {
        TaskHandle job = new TaskHandle();
        ((Executor) dispatcher).execute(() -> {
            try {
                block.invoke(scope, job);
            } catch (Throwable thrown) {
                Log.e("Helpers", "launched block failed", thrown);
            }
        });
        return job;
    }
}

package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Task steps run on an executor; type selects the step. Only type 4 is used: it calls a Callable
 * that returns a Task and passes that task's result or exception on to completion.
 */
public final class TaskRunnables implements Runnable {
    public final Callable callable;
    public final int type;
    public final Executor executor;
    public final TaskCompletionSource completion;

    public TaskRunnables(Callable callable, int type, Executor executor, TaskCompletionSource completion) {
        this.callable = callable;
        this.type = type;
        this.executor = executor;
        this.completion = completion;
    }

    @Override
    public final void run() {
        // Every type takes this branch.
        switch (this.type) {
            default:
                TaskCompletionSource completion = this.completion;
                try {
                    ((Task) this.callable.call()).continueWith(this.executor, task -> {
                        if (task.isSuccessful()) {
                            completion.setResult(task.getResult());
                        } else if (task.getException() != null) {
                            completion.setException(task.getException());
                        }
                        return null;
                    });
                } catch (Exception e) {
                    // Also catches a null or non-Task return, which fails when continueWith is
                    // called.
                    completion.setException(e);
                }
        }
    }
}

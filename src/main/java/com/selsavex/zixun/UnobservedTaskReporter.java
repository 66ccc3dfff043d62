/*
 * When finalized, passes the held task's error, wrapped in UnobservedTaskException, to Task's
 * global handler if one is set; clearTask drops the task so nothing is reported.
 */
package com.selsavex.zixun;

import bolts.Task;
import bolts.UnobservedTaskException;

/**
 * Reports the error of a task that nobody observed when this object is finalized.
 */
public class UnobservedTaskReporter {

    public Task<?> task;
    public UnobservedTaskReporter(Task<?> task) {
        this.task = task;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (task != null) {
                Task.UnobservedExceptionHandler ueh = Task.getUnobservedExceptionHandler();
                if (ueh != null) {
                    ueh.unobservedException(task, new UnobservedTaskException(task.getError()));
                }
            }
        } finally {
            // The finally block runs the superclass finalizer even when the handler throws.
            super.finalize();
        }
    }

    public void clearTask() {
        this.task = null;
    }
}

/*
 * FutureTask that orders itself for a priority queue of TaskScheduler work: tasks with the
 * background flag come first, then lower creation index, so tasks with equal flags run in creation
 * order. Failures are logged with the task's description before being stored in the future.
 */
package consent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {
    public final String description;
    public final long index;
    public final boolean background;
    public final TaskScheduler executor;

    public PrioritizedTask(TaskScheduler executor, Runnable runnable, boolean background, String description) {
        super(runnable, null);
        // The index comes from a counter shared by all tasks; reaching Long.MAX_VALUE is logged as
        // an error.
        index = TaskScheduler.taskCounter.getAndIncrement();
        this.executor = executor;
        this.description = description;
        this.background = background;
        if (index == Long.MAX_VALUE) {
            executor.setup.getLogger().error.log("Tasks index overflow");
        }
    }

    public PrioritizedTask(TaskScheduler taskScheduler, Callable callable, boolean background) {
        super(callable);
        index = TaskScheduler.taskCounter.getAndIncrement();
        this.executor = taskScheduler;
        this.description = "Task exception on worker thread";
        this.background = background;

        if (index == Long.MAX_VALUE) {
            taskScheduler.setup.getLogger().error.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object other) {
        PrioritizedTask another = (PrioritizedTask) other;
        if (this.background != another.background) {
            return this.background ? -1 : 1;
        }

        if (this.index < another.index) {
            return -1;
        } else if (this.index > another.index) {
            return 1;
        } else {
            // Equal indexes give 0 after a warning, which also happens when a task is compared
            // with itself.
            executor.setup.getLogger().warning.log("Two tasks share the same index. index", this.index);
            return 0;
        }
    }

    @Override
    public final void setException(Throwable throwable) {
        executor.setup.getLogger().error.log(description, throwable);
        // Calling super keeps the exception available to get() after logging.
        super.setException(throwable);
    }
}

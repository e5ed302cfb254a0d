/*
 * Logs uncaught thread exceptions as errors, labeled with the name given at construction rather
 * than the thread's own; synchronized so concurrent failures are logged one at a time.
 */
package consent;

public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    public final String threadName;
    public final TaskScheduler owner;

    public UncaughtExceptionReporter(TaskScheduler owner, String threadName) {
        this.owner = owner;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        owner.setup.getLogger().error.log(threadName, throwable);
    }
}

package app.functions;

import com.google.android.gms.tasks.Task;

/**
 * Supplies the token context asynchronously, so callers must wait on the task.
 */
public interface TokenContextProvider {
    /*
     * Returns a task that resolves to the current token context.
     */
    Task<AppCheckContext> getContext();
}

/*
 * Runs after both token tasks have succeeded. It packs their string results, plus the token read
 * from the owner's auth provider, into one AppCheckContext, returned as an already completed task.
 */
package app.functions;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

public final class ContextCombiner implements SuccessContinuation {


    public final ContextProviderImpl provider;
    public final Task appCheckTask;
    public final Task authTask;


    public ContextCombiner(ContextProviderImpl provider, Task appCheckTask, Task authTask) {
        this.provider = provider;
        this.appCheckTask = appCheckTask;
        this.authTask = authTask;
    }


    @Override
    public final Task then(Object o) {
        ContextProviderImpl owner = this.provider;
        Task firstTask = this.appCheckTask;
        Task secondTask = this.authTask;
        Void ignored = (Void) o;
        Objects.requireNonNull(owner);

        // getResult is reached only after Tasks.whenAll succeeded, so neither task is pending or
        // failed here, though either result may be null.
        return Tasks.forResult(new AppCheckContext((String) firstTask
                .getResult(), owner.authProvider.get().getToken(), (String) secondTask.getResult()));

    }
}

/*
 * Builds an AppCheckContext from two token lookups that run side by side and are then joined.
 * getContext asks the app-check provider for an access token and the stored TokenProvider for a
 * token. If a source is absent, its task is replaced by one already completed with null. tokenRef
 * starts empty, and while it stays empty the second result is null.
 */
package app.functions;

import app.auth.AccessTokenProvider;
import app.events.Provider;
import app.events.Source;
import app.handlers.ProviderReadyHandler;
import app.identity.TokenSource;
import app.mapper.FileRecordReader;
import app.providers.TokenProvider;
import app.store.TokenContinuation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicReference;

public class ContextProviderImpl implements TokenContextProvider {
    public final Provider<AccessTokenProvider> appCheckProvider;
    public final Provider<TokenSource> authProvider;
    public final AtomicReference<TokenProvider> tokenRef = new AtomicReference<>();

    public ContextProviderImpl(Provider<AccessTokenProvider> appCheckProvider, Provider<TokenSource> authProvider, Source<TokenProvider> tokenListenerSource) {
        this.appCheckProvider = appCheckProvider;
        this.authProvider = authProvider;

        tokenListenerSource.subscribe(new ProviderReadyHandler(this));
    }

    @Override
    public Task<AppCheckContext> getContext() {
        AccessTokenProvider accessTokenProvider = this.appCheckProvider.get();
        final Task firstTask;
        if (accessTokenProvider == null) {
            // A task completed with null means Tasks.whenAll does not wait for it, and the
            // combiner reads a null token.
            firstTask = Tasks.forResult((Object) null);
        } else {
            Task accessTokenTask = accessTokenProvider.getAccessToken(false);
            // FileRecordReader.JSON turns the TokenResult into its token string and maps a
            // MessageException failure to null. Any other failure fails this task.
            firstTask = accessTokenTask.continueWith(FileRecordReader.JSON);
        }

        final TokenProvider ref = this.tokenRef.get();
        final Task secondTask;
        if (ref == null) {
            secondTask = Tasks.forResult((Object) null);
        } else {
            Task tokenTask = ref.fetchToken(false);
            // The continuation runs only if fetchToken succeeds. A failure passes through and
            // fails the joined task.
            secondTask = tokenTask.onSuccessTask(new TokenContinuation(this));
        }

        ContextCombiner combiner = new ContextCombiner(this, firstTask, secondTask);
        // whenAll fails if either task fails, and onSuccessTask then skips the combiner, so the
        // caller receives that failure.
        return Tasks.whenAll(firstTask, secondTask).onSuccessTask(combiner);

    }
}

/*
 * Holds the settings for calling remote functions of one project: the project id, a region or
 * custom domain, the context provider, an HTTP dispatcher and a cache. The constructor picks
 * region or custom domain by whether the argument parses as a URL. The static initialized flag,
 * guarded by initTask's monitor, lets only the first client constructed in the process post
 * StartupTask.
 */
package app.functions;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.compose.core.ObjectCache;
import app.core.AppOptions;
import app.http.HttpClient;
import app.startup.StartupTask;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class FunctionsClient {
    public final String projectId;
    public final String region;
    public String urlTemplate = "https://%1$s-%2$s.cloudfunctions.net/%3$s";
    public final String customDomain;
    public final TokenContextProvider contextProvider;
    public final HttpClient dispatcher = new HttpClient();
    public final ObjectCache cache = new ObjectCache(8, null);
    public static final TaskCompletionSource<Void> initTask = new TaskCompletionSource<>();
    public static boolean initialized = false;

    public FunctionsClient(AppOptions options, Context context, String projectId, String regionOrDomain, TokenContextProvider contextProvider) {
        boolean notUrl = false;

        this.contextProvider = Objects.requireNonNull(contextProvider, "null reference");
        this.projectId = Objects.requireNonNull(projectId, "null reference");

        try {
            // new URL throws MalformedURLException for a string with no known protocol, so a bare
            // region name lands in region.
            new URL(regionOrDomain);
        } catch (final MalformedURLException e) {
            notUrl = true;
        }

        // A plain region name is not a URL; a full URL is a custom domain.
        if (notUrl) {
            this.region = regionOrDomain;
            this.customDomain = null;
        } else {
            // A string with a protocol such as https becomes customDomain, and region falls back
            // to us-central1.
            this.region = "us-central1";
            this.customDomain = regionOrDomain;
        }

        // Testing and setting the flag inside one synchronized block stops two concurrent
        // constructors from both posting the startup task.
        synchronized(initTask) {
            if (initialized) {
                return;
            }

            initialized = true;
        }

        // Posting to the main looper runs StartupTask later on the main thread instead of inside
        // this constructor.
        StartupTask startupTask = new StartupTask(context, 1);
        (new Handler(context.getMainLooper())).post(startupTask);
    }

}

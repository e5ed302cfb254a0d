// Stand-in for the Pushwoosh SDK's app state: tracks whether any activity of the app is started.
package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppState implements Application.ActivityLifecycleCallbacks {
    public final ForegroundState foregroundState = new ForegroundState();

    public static class ForegroundState {
        public volatile boolean inForeground;
        int started;
    }

    public AppState(Application application) { application.registerActivityLifecycleCallbacks(this); }

    @Override public void onActivityStarted(Activity a) { foregroundState.inForeground = ++foregroundState.started > 0; }
    @Override public void onActivityStopped(Activity a) { foregroundState.inForeground = --foregroundState.started > 0; }
    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}

// Stand-in for the Pushwoosh SDK's application context holder.
package runtime;

import android.content.Context;

public final class ContextProvider {
    public static volatile Context context;

    public static Context getContext() { return context; }
}

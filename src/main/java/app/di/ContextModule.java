/*
 * provideContext returns the context held by its module argument, and throws NullPointerException
 * with that message if it is null.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

public final class ContextModule implements jl.a_2 {

    public static Context provideContext(uj.a_2 applicationContextModule) {
        Context context = applicationContextModule.a;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}

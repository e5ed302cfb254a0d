/*
 * Holds the application context, token context provider and options to share with FunctionsClient
 * instances, plus a string-keyed client map that starts empty.
 */
package app.functions;

import android.content.Context;

import app.core.AppOptions;

import java.util.HashMap;
import java.util.Map;

public class FunctionsRegistry {
    public final Context appContext;
    public final TokenContextProvider tokenProvider;
    public final Map<String, FunctionsClient> instances = new HashMap<>();
    public final AppOptions options;


    public FunctionsRegistry(Context context, TokenContextProvider tokenProvider, AppOptions options) {
        this.appContext = context;
        this.tokenProvider = tokenProvider;
        this.options = options;
    }
}

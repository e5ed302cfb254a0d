// Stand-in for the Pushwoosh SDK's component registry (app state, registration prefs, request cache).
package core;

import network.RequestCacheHelper;

public final class SdkComponents {
    public static volatile AppState appState;
    public static volatile RequestCacheHelper requestCache;
    public static final RegistrationPrefs registrationPrefs = new RegistrationPrefs();

    public static class RegistrationPrefs {
        public final Pref pushToken = new Pref();
    }

    public static class Pref {
        public volatile String value;
    }
}

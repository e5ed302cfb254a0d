// Stand-in for the Pushwoosh SDK's FCM registrar: sets up the SDK's parts once per process.
package platform;

import android.app.Application;
import android.content.Context;

import app.AppHolder;
import core.AppState;
import core.PushRegistry;
import core.SdkComponents;
import fcm.FcmDelegate;
import network.ApiRequestSender;
import network.RequestCacheHelper;
import providers.FcmProvider;
import runtime.ContextProvider;

public final class FcmRegistrar {
    public static synchronized void initialize(Context context) {
        if (ModuleHolder.module != null) return;
        Application application = (Application) context.getApplicationContext();
        ContextProvider.context = application;
        SdkComponents.appState = new AppState(application);
        SdkComponents.requestCache = new RequestCacheHelper(application);
        ApiRequestSender sender = new ApiRequestSender(application, SdkComponents.requestCache);
        AppHolder.requestSender = sender;
        FcmDelegate.instance.pushProvider = new FcmProvider();
        ModuleHolder.module = new ModuleHolder(new PushRegistry(sender));
    }
}

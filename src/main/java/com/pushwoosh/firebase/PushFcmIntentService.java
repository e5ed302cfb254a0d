/*
 * A Firebase messaging service that handles incoming push messages and token refreshes.
 * onMessageReceived ignores messages without a "pw_msg" key and copies the data map into a Bundle.
 * It reports delivery to the server using the "p" and "md" values, then hands the bundle to the
 * push message handler. That hand-off runs asynchronously when the app is in the foreground and
 * directly otherwise. onNewToken acts only when a context exists and the push provider is an
 * FcmProvider, and it re-registers when the fetched token differs from the stored one.
 */
package com.pushwoosh.firebase;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fcm.FcmDelegate;

import platform.FcmRegistrar;
import platform.ModuleHolder;

import java.util.Map;

import core.SdkComponents;
import core.MessageDeliveryRequest;
import core.AppState;
import core.PushRegistry;

import com.pushwoosh.internal.utils.PWLog;

import network.RequestSender;
import network.ApiRequestSender;

import handlers.PushMessageHandler;
import tasks.BasicNotificationTask;
import registration.RegistrationEvent;
import events.EventBus;
import tokens.FcmTokenProvider;
import runtime.ContextProvider;
import providers.FcmProvider;
import api.RequestCallback;
import app.AppHolder;

public class PushFcmIntentService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Context context = getApplicationContext();
        Map<String, String> data = remoteMessage.getData();
        // Messages without "pw_msg" get only the superclass handling.
        if (data == null || !data.containsKey("pw_msg")) {
            return;
        }

        String from = remoteMessage.getFrom();
        Map<String, String> messageData = remoteMessage.getData();
        PWLog.debug("FcmHelper", "Received message: " + messageData.toString() + " from: " + from);
        Bundle pushBundle = new Bundle();
        if (messageData != null) {
            for (Map.Entry<String, String> entry : messageData.entrySet()) {
                pushBundle.putString(entry.getKey(), entry.getValue());
            }
        }

        FcmRegistrar.initialize(context);

        // Catching Throwable means any failure while building or sending the delivery request is
        // reported as an error event instead of aborting. Message handling below runs in either
        // case.
        try {
            String hash = pushBundle.getString("p");
            String metaData = pushBundle.getString("md");
            PushRegistry pushRegistry = ModuleHolder.module.pushRegistry;
            MessageDeliveryRequest deliveryRequest = new MessageDeliveryRequest(hash, metaData);
            RequestSender sender = pushRegistry.requestSender;
            if (sender != null) {
                // The callback pairs the request with the registry's result handler so the
                // response is routed back to the registry.
                RequestCallback callback = new RequestCallback<>(deliveryRequest, pushRegistry.resultHandler);
                ApiRequestSender apiSender = (ApiRequestSender) sender;
                apiSender.sendRequest(deliveryRequest, apiSender.requestHandler, callback);
            }
        } catch (Throwable t) {
            // The text reads, for example, "/messageDeliveryEvent was not sent. Exception occurred
            // java.lang.IllegalStateException. " followed by the exception message.
            String error = "/messageDeliveryEvent was not sent. Exception occurred " + t.getClass().getCanonicalName()
                    + ". "
                    + t.getMessage();

            RequestSender sender = AppHolder.requestSender;
            if (sender != null) {
                // The serial executor runs queued event tasks one at a time in submission order.
                new ApiRequestSender.SendEventTask((ApiRequestSender) sender, error).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});
            }
        }
        AppState appState = SdkComponents.appState;
        // A null appState counts as the app being in the background.
        boolean appInForeground = appState != null && appState.foregroundState.inForeground;
        if (appInForeground) {
            // In the foreground, handling runs on the thread pool with a BasicNotificationTask
            // built from the same bundle. In the background, handleMessage runs on this callback's
            // thread.
            new PushMessageHandler.HandleMessageTask(pushBundle, new BasicNotificationTask(pushBundle, 20)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
        } else {
            PushMessageHandler.handleMessage(pushBundle);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        if (ContextProvider.getContext() == null) {
            PWLog.error(null, "Incorrect state of app. Context is null");
            return;
        }

        if (!(FcmDelegate.instance.getPushProvider() instanceof FcmProvider)) {
            return;
        }

        try {
            // The token is read back from the provider instead of using the callback argument
            String tokenRetrieved = FcmTokenProvider.getToken();

            PWLog.info("FcmHelper", "onTokenRefresh");
            // A null token also takes the refresh path. If the stored token is "A" and "A" is
            // retrieved, nothing happens. If "B" is retrieved, the registrar is initialized,
            // onTokenRefreshed("B") is called and a RegistrationEvent for "B" is posted.
            if (tokenRetrieved == null || !tokenRetrieved.equals(SdkComponents.registrationPrefs.pushToken.value)) {
                FcmRegistrar.initialize(ContextProvider.getContext());
                PushMessageHandler.onTokenRefreshed(tokenRetrieved);
                EventBus.post(new RegistrationEvent(tokenRetrieved));
            }
        } catch (Exception e) {
            PWLog.error("PushwooshFcmHelper", "FCM registration error:" + e.getMessage());
        }
    }
}

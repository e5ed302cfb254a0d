// Stand-in for the Pushwoosh SDK's push message handler: shows received messages and registers
// a refreshed push token with the push server.
package handlers;

import android.os.AsyncTask;
import android.os.Bundle;

import app.AppHolder;
import core.SdkComponents;
import network.ApiRequestSender;
import tasks.BasicNotificationTask;

public final class PushMessageHandler {
    public static void handleMessage(Bundle data) { new BasicNotificationTask(data, 20).run(); }

    public static void onTokenRefreshed(String token) {
        SdkComponents.registrationPrefs.pushToken.value = token;
        ApiRequestSender sender = (ApiRequestSender) AppHolder.requestSender;
        // device_type 3 is Android in the push server's API.
        sender.requestHandler.execute(() -> sender.send("registerDevice", ApiRequestSender.json("push_token", token, "device_type", 3)));
    }

    public static class HandleMessageTask extends AsyncTask<Void, Void, Void> {
        private final Bundle data;
        private final BasicNotificationTask task;

        public HandleMessageTask(Bundle data, BasicNotificationTask task) {
            this.data = data;
            this.task = task;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            task.run();
            return null;
        }
    }
}

// Stand-in for the Pushwoosh SDK's notification task: shows a push message as a notification
// ("header" title, "title" text, "p" message hash; tapping opens the app).
package tasks;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import runtime.ContextProvider;

public class BasicNotificationTask implements Runnable {
    public static final String CHANNEL_ID = "pushwoosh";
    public final Bundle data;
    public final int timeoutSeconds;

    public BasicNotificationTask(Bundle data, int timeoutSeconds) {
        this.data = data;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void run() {
        Context context = ContextProvider.getContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Push notifications").build());
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(data.getString("header", label.toString()))
                .setContentText(data.getString("title"))
                .setAutoCancel(true);
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(String.valueOf(data.getString("p")).hashCode(), builder.build());
    }
}

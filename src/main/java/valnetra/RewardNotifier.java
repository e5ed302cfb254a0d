/*
 * Shows reward feedback for a partner app. showRewardToast looks up the app, then either posts a
 * notification through showRewardNotification or shows a toast, depending on x1_2.F and a stored
 * config value. showRewardNotification picks its text from the playtime and the stored currency,
 * attaches the partner's icon or the app's own icon, and posts the notification under the package
 * name. Both paths catch and log any exception rather than throwing it. The class also builds a
 * single-thread executor and supplies the g0_2 value through t.
 */
package valnetra;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.dorvotia.R;

import h9.ib_2;

import io.adjoe.sdk.SharedPreferencesProvider;
import io.adjoe.sdk.k_2;
import io.adjoe.sdk.m1_2;
import io.adjoe.sdk.p1;
import io.adjoe.sdk.r1_2;
import io.adjoe.sdk.s0_2;
import io.adjoe.sdk.u1_2;
import io.adjoe.sdk.x1_2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import consent.g0_2;
import consent.h0_2;
import consent.i0_2;

import u2.m;

public class RewardNotifier implements g0_2 {

    public final static RewardNotifier INSTANCE = new RewardNotifier();

    /**
     * Returns without doing anything when pii or pii.a is null. Every later exception is caught
     * and logged, so the caller never sees a failure.
     */
    public static void showRewardNotification(Context context, u1_2 pii, long rewardAmount, long playtimeReported) {
        if (pii == null || pii.a == null) {
            return;
        }
        try {
            p1.b(context);

            final String packageNameToShow = pii.a;
            final m notificationBuilder = new m(context, "playtime_default");
            final String currency = SharedPreferencesProvider.g(context, "config_Currency", "rewards");

            // The minutes value is playtimeReported divided by 60, with a floor of 1. For example,
            // 150 gives 2, while 30 or the -1 sent by showRewardToast gives 1.
            int rewardMinutes = 1;
            if (playtimeReported / 60 > 0) {
                rewardMinutes = (int) (playtimeReported / 60);
            }

            String notificationText = "";

            // A positive pii.o always selects the fixed text. Otherwise the plural text with
            // minutes is used only for positive playtime under 60 minutes. Anything else, such as
            // -1 or 7200 (which gives 120 minutes), falls to the general currency text.
            if (pii.o > 0) {
                notificationText = context.getResources().getString(R.string.pir_reward_notification_text);
            } else if (playtimeReported > 0 && rewardMinutes < 60) {
                if (playtimeReported > 0) {
                    notificationText = context.getResources().getQuantityString(R.plurals.fg_notification_2_text_with_time, rewardMinutes, currency, rewardMinutes);
                }
            } else {
                notificationText = context.getResources().getString(R.string.fg_notification_2_text_more_general, currency);
            }
            notificationBuilder.c(notificationText);
            notificationBuilder.j(notificationText);
            notificationBuilder.d(context.getResources().getString(R.string.fg_notification_2_title_value_currency, rewardAmount, currency));
            notificationBuilder.G.icon = R.drawable.adjoe_sdk_ic_games;

            Bitmap icon = r1_2.a(context, packageNameToShow);
            if (null == icon) {
                // no icon found for partner app
                // use app icon as fallback
                icon = r1_2.a(context, context.getPackageName());
            }
            // When neither app icon can be loaded, the notification is posted without one.
            if (icon != null) {
                final Resources res = context.getResources();
                final y2.c dr = new y2.b(res, icon);
                dr.b(true);
                notificationBuilder.g(r1_2.b(dr));
            }

            notificationBuilder.k = 2; // set priority
            notificationBuilder.D = 5000; // show for 5 seconds
            notificationBuilder.f(2, false); // make notification dismissable
            notificationBuilder.f(16, true); // set as autocancel

            // The package name is both the tag and the source of the id, so a later reward for the
            // same package replaces the earlier notification. The int sum may wrap on overflow,
            // but it stays the same for the same name.
            final int notificationId = 84751 + packageNameToShow.hashCode();
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notificationManager) {
                notificationManager.notify(pii.a, notificationId, notificationBuilder.a());
            }
        } catch (Exception e) {
            m1_2.d("Pokemon", e);
        }
    }

    /**
     * Returns after logging when the partner app can't be resolved. All exceptions are caught and
     * logged.
     */
    public static void showRewardToast(final Context context, final String completedAppPackageName, final long rewardAmount, final String showInGame) {
        try {
            final u1_2 pii = k_2.u(context, completedAppPackageName);
            if (pii == null || pii.a == null) {
                m1_2.j("Adjoe", "Could not retrieve partner app for reward toast: " + completedAppPackageName);
                return;
            }

            if (x1_2.F(context)) {
                // A playtime of -1 makes showRewardNotification use the general text unless pii.o
                // is positive.
                final long rewardPlaytime = -1;
                showRewardNotification(context, pii, rewardAmount, rewardPlaytime);
            } else {
                final String packageNameToShow = pii.a;
                // When the stored value is "allow", no toast is shown at all. The default "" and
                // the constant-first equals keep a missing value from failing.
                boolean shouldShowPlaytimeToast = "allow".equals(SharedPreferencesProvider.g(context, "config_BestPlayOfferwall", ""));
                if (!shouldShowPlaytimeToast) {
                    s0_2.c(context, packageNameToShow, rewardAmount, showInGame, "#FFFFFF");
                }
            }
        } catch (Exception e) {
            m1_2.h("Adjoe", "Exception while displaying reward toast", e);
        }
    }

    /**
     * With no core threads, at most one thread, and an unbounded queue, tasks run one at a time in
     * submission order. The idle thread ends after 30 seconds.
     */
    public static ExecutorService createExecutor() {
        final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        final ThreadFactory factory = new u8.a_2("firebase-iid-executor");
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, queue, factory);
    }

    /**
     * Both arguments are discarded, so every instance carries no state; NoOpImpl.EMPTY_TAG is
     * built this way.
     */
    public RewardNotifier(String i, long j) {

    }

    /**
     * Returns ib_2.b.t().u() cast to int and boxed as an Integer.
     */
    @Override
    public Object t() {
        h0_2 flag = i0_2.c_3;
        return (int) ib_2.b.t().u();
    }

    public RewardNotifier() {
    }
}

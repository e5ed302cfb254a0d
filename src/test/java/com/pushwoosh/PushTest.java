/*
 * Tests push reporting, notifications, token registration and the cached-request worker against a
 * local HttpServer. setUp points ApiRequestSender at that server, resets SDK statics and sets the
 * sender's request handler to run each task at once on the calling thread, so assertions can
 * follow each call. The tests then check received, the shadow NotificationManager and the cache's
 * requests table.
 */
package com.pushwoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.DatabaseUtils;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.RemoteMessage;
import com.pushwoosh.firebase.PushFcmIntentService;
import com.sun.net.httpserver.HttpServer;

import core.SdkComponents;
import events.EventBus;
import network.ApiRequestSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import platform.FcmRegistrar;
import platform.ModuleHolder;
import registration.RegistrationEvent;
import tokens.FcmTokenProvider;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The push service and the cached-request worker against a loopback stand-in of the push server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PushTest {
    /**
     * Written on the server's thread and read by the test; each entry is the path, a space and the
     * whole body.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Read on each request, so setting it between calls switches the answer, as the retry test
     * does with 500 then 200.
     */
    private volatile int status = 200;
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token.
            received.add(exchange.getRequestURI().getPath() + " " + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // Ends with a slash; the tests expect a request named setTags to arrive at path /setTags.
        ApiRequestSender.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        context = RuntimeEnvironment.getApplication();
        // Statics outlive one test in the same Robolectric sandbox, so this, the token, the event
        // list and the sender's handler are reset each time.
        ModuleHolder.module = null;
        FcmRegistrar.initialize(context);
        ((ApiRequestSender) app.AppHolder.requestSender).requestHandler = Runnable::run;
        // With no stored token, the first onNewToken counts as a change.
        SdkComponents.registrationPrefs.pushToken.value = null;
        EventBus.events.clear();
    }

    @After
    public void tearDown() { server.stop(0); }

    /**
     * The tests expect p as the reported hash and title as the notification text.
     */
    private static RemoteMessage message(String hash, String text) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("pw_msg", "1").addData("p", hash)
                .addData("md", "meta").addData("title", text).build();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messageIsReportedAndShownInBackgroundAndForeground() throws Exception {
        PushFcmIntentService service = Robolectric.buildService(PushFcmIntentService.class).create().get();
        // Without pw_msg nothing is sent, and the later count of one notification shows this
        // message posted none either.
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("other", "1").build());
        assertEquals(0, received.size());

        service.onMessageReceived(message("h1", "Hello"));
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("/messageDeliveryEvent ") && received.get(0).contains("\"hash\":\"h1\""));
        assertEquals(1, notifications().size());
        assertEquals("Hello", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        SdkComponents.appState.foregroundState.inForeground = true;
        service.onMessageReceived(message("h2", "Again"));
        // In the foreground the notification may be posted on another thread, so this polls up to
        // 100 times 50 ms, 5 s in all.
        for (int i = 0; i < 100 && notifications().size() < 2; i++) Thread.sleep(50);
        assertEquals(2, notifications().size());
        assertTrue(received.get(1).contains("\"hash\":\"h2\""));
    }

    @Test
    public void tokenRefreshRegistersOnlyChangedToken() {
        PushFcmIntentService service = Robolectric.buildService(PushFcmIntentService.class).create().get();
        FcmTokenProvider.token = "t1";
        service.onNewToken("t1");
        // A repeated t1 sends nothing, so the three calls give two registerDevice requests.
        service.onNewToken("t1");
        FcmTokenProvider.token = "t2";
        service.onNewToken("t2");
        assertEquals(2, received.size());
        assertTrue(received.get(0).startsWith("/registerDevice ") && received.get(0).contains("\"push_token\":\"t1\""));
        assertTrue(received.get(1).contains("\"push_token\":\"t2\""));
        assertEquals("t2", ((RegistrationEvent) EventBus.events.get(1)).token);
    }

    /**
     * Runs doWork directly, without WorkManager; attempt becomes the worker's run attempt count.
     */
    private ListenableWorker.Result runWorker(Data input, int attempt) {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), attempt, Runnable::run, null, null, null, null);
        return new SendCachedRequestWorker(context, parameters).doWork();
    }

    private long cachedRows() {
        return DatabaseUtils.queryNumEntries(SdkComponents.requestCache.getReadableDatabase(), "requests");
    }

    @Test
    public void workerSendsCachedRequestAndRetriesOnServerError() {
        long id = SdkComponents.requestCache.add("setTags", "{\"request\":{\"tags\":{\"a\":1}}}");
        Data input = new Data.Builder().putLong("data_cached_request_id", id).build();

        // On 500 the worker retries at attempt 0 but returns Success at attempt 3, keeping the row
        // both times.
        status = 500;
        assertTrue(runWorker(input, 0) instanceof ListenableWorker.Result.Retry);
        assertTrue(runWorker(input, 3) instanceof ListenableWorker.Result.Success);
        assertEquals(1, cachedRows());

        status = 200;
        // On 200 the cached body goes to its path and the row is deleted.
        assertTrue(runWorker(input, 1) instanceof ListenableWorker.Result.Success);
        assertEquals("/setTags {\"request\":{\"tags\":{\"a\":1}}}", received.get(received.size() - 1));
        assertEquals(0, cachedRows());
        // With the row gone, or with no id at all, the worker answers Retry.
        assertTrue(runWorker(input, 0) instanceof ListenableWorker.Result.Retry);
        assertTrue(runWorker(Data.EMPTY, 0) instanceof ListenableWorker.Result.Retry);
    }

    @Test
    public void unreachableServerCachesRequestAndSchedulesWorker() throws Exception {
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(Runnable::run).build());
        // With the server down, the delivery report is stored as one cache row and a worker tagged
        // with SendCachedRequestWorker's class name is enqueued.
        server.stop(0);
        Robolectric.buildService(PushFcmIntentService.class).create().get().onMessageReceived(message("h9", "Offline"));
        assertEquals(1, cachedRows());
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag(SendCachedRequestWorker.class.getName()).get().size());
    }
}

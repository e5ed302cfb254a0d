/*
 * Logger that attaches one scope's key-value data to everything it records and forwards it to an
 * event logger. Error, fatal and generic log calls go straight to the client's capture or fatal
 * methods. Warn, debug, info and logMessage build breadcrumbs locally and pass them to
 * addBreadcrumb only when the client has that level or message logging enabled. withScope builds a
 * new logger whose scope combines this one's with another.
 */
package app.telemetry;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ScopedLogger implements TelemetryLogger {

    public final EventLogger client;
    public final LogScope scope;

    public ScopedLogger(final TelemetryLogger client, final LogScope currentScope) {
        // The cast runs first, so any other TelemetryLogger fails with ClassCastException, and a
        // null client reaches requireNonNull and throws NullPointerException.
        this.client = Objects.requireNonNull((EventLogger) client);
        this.scope = new LogScope(currentScope);
    }


    @Override
    public void error(String category, String message) {
        // Errors skip the local level check; whether they are kept is decided inside capture.
        client.capture(category, message, null, LogLevel.ERROR, scope.toMap());
    }

    @Override
    public void warn(String category, String message) {
        final EventLogger client = this.client;
        final Map<String, String> data = scope.toMap();
        final LogLevel level = LogLevel.WARN;
        // Warnings use the base Breadcrumb, so their JSON type is default with level WARN.
        if (client.isEnabled(level)) {
            final Breadcrumb breadcrumb = new Breadcrumb(
                    category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
            breadcrumb.message = message;
            breadcrumb.addData(data);
            client.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void fatal(String category, String message) {
        client.fatal(category, message, scope.toMap());
    }

    @Override
    public void debug(String category, String message) {
        final EventLogger client = this.client;
        final Map<String, String> data = scope.toMap();
        // JSON dumps are not recorded as debug breadcrumbs
        if (client.isEnabled(LogLevel.DEBUG) && (message == null || !message.startsWith("JSONObject"))) {
            // A null message still passes the filter; DebugEvent records the entry at the INFO
            // level even though the check used DEBUG.
            final Breadcrumb breadcrumb = new DebugEvent(
                    category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."));
            breadcrumb.message = message;
            breadcrumb.addData(data);
            client.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void info(String category, String message) {
        final EventLogger client = this.client;
        final Map<String, String> data = scope.toMap();
        if (client.isEnabled(LogLevel.INFO)) {
            final Breadcrumb breadcrumb = new InfoEvent(
                    category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."));
            breadcrumb.message = message;
            breadcrumb.addData(data);
            client.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void error(String category, String message, Throwable throwable) {
        client.capture(category, message, throwable, LogLevel.ERROR, scope.toMap());
    }

    @Override
    public TelemetryLogger withScope(LogScope scope) {
        // Merges this logger's scope first and the given one second into a fresh scope, so the
        // given scope is applied last.
        LogScope currentScope = new LogScope();
        currentScope.merge(this.scope);
        currentScope.merge(scope);
        return new ScopedLogger(client, currentScope);
    }

    @Override
    public void warn(String category, Throwable throwable) {
        final EventLogger client = this.client;
        final Map<String, String> data = scope.toMap();
        final LogLevel level = LogLevel.WARN;
        if (client.isEnabled(level)) {
            final Breadcrumb breadcrumb = new Breadcrumb(
                    category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
            // The throwable must be non-null; its toString, the class name plus message, becomes
            // the breadcrumb text.
            breadcrumb.message = throwable.toString();
            breadcrumb.addData(data);
            client.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void log(String category, String message, Throwable throwable, final LogLevel type) {
        client.capture(category, message, throwable, type, scope.toMap());
    }

    @Override
    public void debug(String category, String message, Throwable throwable) {
        final EventLogger client = this.client;
        final Map<String, String> data = scope.toMap();
        if (client.isEnabled(LogLevel.DEBUG) && (message == null || !message.startsWith("JSONObject"))) {
            final Breadcrumb breadcrumb = new DebugEvent(
                    category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."));
            // String concatenation turns a null message into the text null, as in 'null -
            // java.io.IOException'.
            breadcrumb.message = message + " - " + throwable.toString();
            breadcrumb.addData(data);
            client.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void warn(String category, String message, Throwable throwable) {
        final EventLogger client = this.client;
        final Map<String, String> data = scope.toMap();
        final LogLevel level = LogLevel.WARN;
        if (client.isEnabled(level)) {
            final Breadcrumb breadcrumb = new Breadcrumb(
                    category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
            breadcrumb.message = message + " - " + throwable.toString();
            breadcrumb.addData(data);
            client.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void logMessage(String message) {
        final EventLogger client = this.client;
        final Map<String, String> data = scope.toMap();
        // Gated by shouldLogMessages instead of a level, and filed under the client's default
        // category, normalized like the others.
        if (client.shouldLogMessages()) {
            final Breadcrumb breadcrumb = new InfoEvent(
                    client.defaultCategory.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."));
            breadcrumb.message = message;
            breadcrumb.addData(data);
            client.addBreadcrumb(breadcrumb);
        }
    }
}

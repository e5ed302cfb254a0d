/*
 * Routes log calls into a bounded in-memory breadcrumb trail and sends full telemetry events for
 * errors and fatal entries. Debug, info and warn calls only add a breadcrumb, and only when the
 * levels string names that level. Error, fatal and log calls build a breadcrumb, append it, then
 * wrap the trail, the message and any throwable in an Event and pass it to JsonUtil.sendEvent. One
 * breadcrumb queue is shared by all calls on an instance, so each sent event carries the most
 * recent entries.
 */
package app.telemetry;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventLogger
        implements Logger2 {
    public final ContextSource hub;
    public final String tag;
    public final ConcurrentLinkedQueue<Breadcrumb> breadcrumbs = new ConcurrentLinkedQueue<>();
    /**
     * Holds the level names. A null or empty string disables all logging, and any non-empty string
     * enables error and fatal capture whatever it contains.
     */
    public final String levels;

    public EventLogger(ContextSource contextSource, String tag, String levels) {
        this.hub = contextSource;
        this.tag = tag;
        this.levels = levels;
    }

    // Keeps only the ten most recent breadcrumbs.
    public final void addBreadcrumb(Breadcrumb breadcrumb) {
        // On the eleventh add the oldest entry is polled off first, so the trail stays at ten.
        if (this.breadcrumbs.size() >= 10) {
            this.breadcrumbs.poll();
        }
        this.breadcrumbs.add(breadcrumb);
    }

    public final boolean isLevelEnabled(Level2 level2) {
        // Substring test: a level is enabled whenever its toString() text appears anywhere in the
        // levels string.
        return !JsonUtil.isNullOrEmpty(this.levels) && this.levels.contains(level2.toString());
    }

    public final boolean isEnabled() {
        return !JsonUtil.isNullOrEmpty(this.levels);
    }

    public void capture(String category, String message, Throwable throwable, Level2 level2, Map<String, String> map) {
        if (this.isEnabled()) {
            StringBuilder stringBuilder = new StringBuilder(message);
            if (throwable != null) {
                stringBuilder.append(" - ");
                stringBuilder.append(throwable.toString());
            }
            // The category is normalized by trimming, lowercasing and turning each whitespace
            // character into a dot, so " Network Error" becomes "network.error".
            String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
            // The map is stored on the breadcrumb as data and also merged into the event's tags.
            Breadcrumb breadcrumb = new ErrorEvent(name);
            breadcrumb.message = stringBuilder.toString();
            breadcrumb.addData(map);
            // The breadcrumb is added before the Event is built, so the event's trail ends with
            // the entry for this same call.
            this.addBreadcrumb(breadcrumb);
            Event event = new Event(this.hub, level2, this.breadcrumbs, new FormattedMessage(message), throwable);
            if (map != null) {
                event.tags.putAll(map);
            }
            JsonUtil.sendEvent(event);
        }
    }

    @Override
    public void debug(String category, String message) {
        if (!this.isLevelEnabled(Level2.DEBUG)) {
            return;
        }
        // Debug messages that begin with "JSONObject" are dropped without adding a breadcrumb.
        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new DebugEvent(name);
        breadcrumb.message = message;
        this.addBreadcrumb(breadcrumb);
    }

    @Override
    public void debug(String category, String message, Throwable throwable) {
        if (!this.isLevelEnabled(Level2.DEBUG)) {
            return;
        }
        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new DebugEvent(name);
        breadcrumb.message = message + " - " + throwable.toString();
        this.addBreadcrumb(breadcrumb);
    }

    @Override
    public void info(String category, String message) {
        if (!this.isLevelEnabled(Level2.INFO)) {
            return;
        }
        String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new InfoEvent(name);
        breadcrumb.message = message;
        this.addBreadcrumb(breadcrumb);
    }

    @Override
    public void warn(String category, String message) {
        if (!this.isLevelEnabled(Level2.WARN)) {
            return;
        }
        String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new Breadcrumb(name, Level2.WARN);
        breadcrumb.message = message;
        this.addBreadcrumb(breadcrumb);
    }

    @Override
    public void warn(String category, Throwable throwable) {
        if (!this.isLevelEnabled(Level2.WARN)) {
            return;
        }
        String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new Breadcrumb(name, Level2.WARN);
        breadcrumb.message = throwable.toString();
        this.addBreadcrumb(breadcrumb);
    }

    @Override
    public void warn(String category, String message, Throwable throwable) {
        if (!this.isLevelEnabled(Level2.WARN)) {
            return;
        }
        String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new Breadcrumb(name, Level2.WARN);
        breadcrumb.message = message + " - " + throwable.toString();
        this.addBreadcrumb(breadcrumb);
    }

    @Override
    public void error(String category, String message) {
        this.capture(category, message, null, Level2.ERROR, null);
    }

    @Override
    public void error(String category, String message, Throwable throwable) {
        this.capture(category, message, throwable, Level2.ERROR, null);
    }

    /**
     * Works like capture, but it marks the breadcrumb FATAL and sends no throwable. It checks only
     * isEnabled, not the level list.
     */
    public void fatal(String category, String message, Map<String, String> map) {
        if (!this.isEnabled()) {
            return;
        }
        Level2 level2 = Level2.FATAL;
        String name = category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new Breadcrumb(name, level2);
        breadcrumb.message = message;
        breadcrumb.addData(map);
        this.addBreadcrumb(breadcrumb);
        Event event = new Event(this.hub, level2, this.breadcrumbs, new FormattedMessage(message), null);
        if (map != null) {
            event.tags.putAll(map);
        }
        JsonUtil.sendEvent(event);
    }

    @Override
    public void log(String category, String message, Throwable throwable, Level2 level2) {
        this.capture(category, message, throwable, level2, null);
    }

    @Override
    public void recordBreadcrumb(String message) {
        if (!this.isEnabled()) {
            return;
        }
        // Uses the logger's own tag as the category, because this call takes no category.
        String name = this.tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
        Breadcrumb breadcrumb = new InfoEvent(name);
        breadcrumb.message = message;
        this.addBreadcrumb(breadcrumb);
    }

    @Override
    public void fatal(String category, String message) {
        this.fatal(category, message, null);
    }

    @Override
    public Logger2 withScope(Scope2 scope2) {
        return new EventLogger2(this, scope2);
    }
}

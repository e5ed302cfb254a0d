/*
 * Builds one telemetry event from a level, a message, an optional throwable and a breadcrumb
 * trail, and adds user and device contexts built from the same context source. It then serializes
 * everything to the JSON event shape. The random id, the timestamp in seconds and the platform are
 * fixed at creation, and the constructor sets the logger, release, server name and environment to
 * constants. EventLogger creates one event per captured error or fatal entry and may add tags
 * before sending it.
 */
package app.telemetry;

import io.adjoe.sdk.e0_2;
import io.adjoe.sdk.m1_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Event implements JsonPayload {
    public final String platform = "java";
    /**
     * A new random id for each event; toJson strips the hyphens, which leaves 32 hex digits.
     */
    public final UUID eventId = UUID.randomUUID();
    public FormattedMessage message;
    /**
     * Seconds since the epoch by integer division; for example, 1,234,567 ms becomes 1234.
     */
    public final long timestamp = System.currentTimeMillis() / 1000L;
    public Level2 level;
    public String logger;
    public Map<String, String> tags;
    /**
     * Field initializers run before the constructor body, so this map is still empty when the
     * constructor copies it into tags.
     */
    public Map<String, String> defaultTags = new HashMap<String, String>();
    public String release;
    public String environment;
    public String serverName;
    public UserContext user;
    public Contexts contexts;
    public EventList breadcrumbs;
    public ExceptionChain exception;
    public final SdkInfo sdkInfo = new SdkInfo();

    /**
     * The context must be a non-null e0_2, or the check and the cast throw. Breadcrumbs and
     * exception stay null when their inputs are null, which keeps them out of the JSON.
     */
    public Event(ContextSource contextSource, Level2 level2, Collection<Breadcrumb> collection, FormattedMessage formattedMessage, Throwable throwable) {
        Objects.requireNonNull((e0_2) contextSource);
        level = level2;
        logger = m1_2.class.getCanonicalName();
        release = "2.0.2";
        tags = new HashMap<String, String>();
        tags.putAll(defaultTags);
        serverName = "https://prod.adjoe.zone";
        environment = "production";
        if (collection != null) {
            breadcrumbs = new EventList(collection);
        }
        user = new UserContext(contextSource);
        contexts = new Contexts(contextSource);
        if (throwable != null) {
            exception = new ExceptionChain(throwable);
        }
        message = formattedMessage;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Level, logger, server name, release, environment and the nested objects are added only
        // when present, and tags and breadcrumbs only when they are non-empty.
        JSONObject json = new JSONObject().put("event_id", this.eventId.toString().replace("-", "")).put("timestamp", this.timestamp).put("platform", this.platform);
        Level2 level2 = this.level;
        if (level2 != null) {
            json.put("level", level2.toString());
        }
        if (!JsonUtil.isNullOrEmpty(this.logger)) {
            json.put("logger", this.logger);
        }
        if (!JsonUtil.isNullOrEmpty(null)) {
            json.put("transaction", null);
        }
        if (!JsonUtil.isNullOrEmpty(this.serverName)) {
            json.put("server_name", this.serverName);
        }
        if (!JsonUtil.isNullOrEmpty(this.release)) {
            json.put("release", this.release);
        }
        if (!JsonUtil.isNullOrEmpty(null)) {
            json.put("dist", null);
        }
        Map<String, String> tags = this.tags;
        if (tags != null && !tags.isEmpty()) {
            json.put("tags", JsonUtil.toJsonObject(this.tags));
        }
        if (!JsonUtil.isNullOrEmpty(this.environment)) {
            json.put("environment", this.environment);
        }
        if (!JsonUtil.isMapEmpty(null)) {
            json.put("modules", JsonUtil.toJsonObject(null));
        }
        if (!JsonUtil.isMapEmpty(null)) {
            json.put("extra", JsonUtil.toJsonObject(null));
        }
        SdkInfo sdkInfo = this.sdkInfo;
        if (sdkInfo != null) {
            json.put("sdk", sdkInfo.toJson());
        }
        ExceptionChain exception = this.exception;
        if (exception != null) {
            json.put("exception", exception.toJson());
        }
        EventList breadcrumbs = this.breadcrumbs;
        if (breadcrumbs != null && !breadcrumbs.events.isEmpty()) {
            json.put("breadcrumbs", this.breadcrumbs.toJson());
        }
        FormattedMessage message = this.message;
        if (message != null) {
            json.put("message", message.toJson());
        }
        UserContext user = this.user;
        if (user != null) {
            json.put("user", user.toJson());
        }
        Contexts contexts = this.contexts;
        if (contexts != null) {
            json.put("contexts", contexts.toJson());
        }
        return json;
    }
}

/*
 * Captures the Android release, build ID, kernel version and a root flag when built. It serializes
 * the non-empty ones together with the operating-system name Android.
 */
package app.telemetry;

import android.os.Build;

import io.adjoe.sdk.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

public class OsContext implements JsonPayload {

    public final String version;
    public final String build;
    public final String kernelVersion;
    public final Boolean rooted;

    public OsContext(ContextProvider context) {
        this.version = Build.VERSION.RELEASE;
        this.build = Build.ID;
        String kernelVersion = null;
        try {
            // Reading a system property can throw a SecurityException; any exception just leaves
            // the kernel version null, which toJson omits.
            kernelVersion = System.getProperty("os.version");
        } catch (final Exception e) {
            // Ignore
        }
        this.kernelVersion = kernelVersion;
        // The provider must be an SdkContext or the cast throws; its rooted flag may be null, in
        // which case the key is left out.
        rooted = ((SdkContext) context).rooted;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        if (!JsonUtil.isNullOrEmpty("Android")) json.put("name", "Android");
        if (!JsonUtil.isNullOrEmpty(version)) json.put("version", version);
        if (!JsonUtil.isNullOrEmpty(build)) json.put("build", build);
        if (!JsonUtil.isNullOrEmpty(kernelVersion))
            json.put("kernel_version", kernelVersion);
        if (rooted != null) json.put("rooted", rooted.booleanValue());
        return json;
    }
}

package protection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.x_2;

import io.adjoe.protection.m;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtectionUtils {
    /**
     * Create x_2 to reported to adjoe.
     *
     * @param userIds {@link m}.
     * @return {@link x_2} with parameters to report.
     */
    public static x_2 buildUserParams(Context context, m userIds) {
        // The hashed advertising ID is always included. The plain one is added only after terms
        // are accepted.
        SharedPreferences settings = context.getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE);
        boolean tosAccepted = settings.getBoolean("tos-accepted", false);
        x_2 adjoeUserParams = new x_2(3);

        ((HashMap) adjoeUserParams.a).put("user_uuid", userIds.a);
        ((HashMap) adjoeUserParams.a).put("advertising_id_hashed", userIds.a());
        ((HashMap) adjoeUserParams.a).put("external_user_id", userIds.b);
        ((HashMap) adjoeUserParams.a).put("client_user_id", userIds.d);
        if (tosAccepted) {
            ((HashMap) adjoeUserParams.a).put("advertising_id", userIds.c);
        }

        return adjoeUserParams;
    }

    /**
     * Creates a {@link JSONObject} error report.
     *
     * @param message   Message containing all required information.
     * @param fields    Fields with additional informations.
     * @param throwable The trace of this error.
     * @return {@link JSONObject} ready to send
     * @throws JSONException If any object in {@link JSONObject} cannot be cast to String.
     */
    public static JSONObject buildErrorReport(String message, HashMap<String, Object> fields, Throwable throwable) throws JSONException {
        JSONObject report = new JSONObject();

        report.put("message", message);

        JSONObject infoJSON = new JSONObject();
        // fields must not be null. Values are put as they are, and a null value leaves its key
        // out.
        for (String key : fields.keySet()) {
            infoJSON.put(key, fields.get(key));
        }
        // Without a throwable, neither exception_message nor stacktrace is written.
        if (throwable != null) {
            infoJSON.put("exception_message", throwable.getMessage());
            // This placeholder is kept if printing the trace fails.
            String stacktraceError = "stacktrace error";
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter out = new PrintWriter(stringWriter, false);

            try {
                throwable.printStackTrace(out);
                out.flush();
                stacktraceError = stringWriter.toString();
            } catch (Exception ignored) {
            } finally {
                out.close();
            }

            report.put("stacktrace", stacktraceError);
        }
        report.put("fields", infoJSON);
        return report;
    }

}

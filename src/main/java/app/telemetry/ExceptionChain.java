/*
 * Turns a throwable and its cause chain into a list of entries, outermost first. Each entry holds
 * the class's package, simple name, message and stack trace, and the list serializes as a values
 * array.
 */
package app.telemetry;

import android.util.Pair;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionChain implements JsonPayload {

    public final Deque<ExceptionEntry> exceptions = new ArrayDeque<>();

    public ExceptionChain(final Throwable ex) {
        Throwable cause = ex;
        final Set<Throwable> visitedCauses = new HashSet<>();
        // The visited set stops the walk when a cause repeats, so an exception that is its own
        // cause yields one entry instead of looping forever.
        while (cause != null && !visitedCauses.contains(cause)) {
            exceptions.add(new ExceptionEntry(cause));
            visitedCauses.add(cause);

            cause = cause.getCause();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("values", JsonUtil.toJsonArray(exceptions));
    }

    public static class ExceptionEntry implements JsonPayload {
        public final StackTrace stacktrace;
        public final String module;
        public final String type;
        public final String value;

        public ExceptionEntry(final Throwable ex) {
            // Splits the fully qualified class name on dots: java.io.IOException gives module
            // java.io and type IOException. A class with no package gives an empty module, which
            // toJson leaves out.
            final String[] classNameSplit = ex.getClass().getName().split("\\.");
            final String type = classNameSplit[classNameSplit.length - 1];
            final StringBuilder moduleBuilder = new StringBuilder();
            for (int i = 0; i < classNameSplit.length - 1; i++) {
                if (i > 0) moduleBuilder.append('.');
                moduleBuilder.append(classNameSplit[i]);
            }
            final Pair<String, String> module = new Pair<>(moduleBuilder.toString(), type);
            this.module = module.first;
            this.type = module.second;
            this.value = ex.getMessage();
            this.stacktrace = new StackTrace(ex);
        }

        @Override
        public JSONObject toJson() throws JSONException {
            // A null exception message makes org.json drop the value key, since put with a null
            // value removes the mapping.
            final JSONObject json = new JSONObject()
                    .put("type", type)
                    .put("value", value)
                    .put("stacktrace", stacktrace.toJson());
            if (!JsonUtil.isNullOrEmpty(module)) json.put("module", module);
            return json;
        }
    }
}

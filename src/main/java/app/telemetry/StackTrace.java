/*
 * Converts a throwable's stack trace into frames, each recording method, class, file, line and
 * whether it belongs to the running app, and serializes them as a frames array. Pushing each
 * element onto the deque's head reverses the order, so the serialized list runs from the outermost
 * caller to the frame that threw.
 */
package app.telemetry;

import android.app.Application;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONException;
import org.json.JSONObject;

public class StackTrace implements JsonPayload {
    public final Deque<StackFrame> frames = new ArrayDeque<>();

    public StackTrace(final Throwable throwable) {
        final StackTraceElement[] trace = throwable.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            frames.push(new StackFrame(trace[i]));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("frames", JsonUtil.toJsonArray(frames));
    }

    public static class StackFrame implements JsonPayload {
        public final String function;
        public final String module;
        public final String fileName;
        public final String absPath;
        public final int lineNumber;
        public final boolean inApp;

        public StackFrame(final StackTraceElement trace) {
            function = trace.getMethodName();
            module = trace.getClassName();
            // Both path fields hold the bare file name, null when the trace has none; the line
            // number is negative when unknown.
            fileName = absPath = trace.getFileName();
            lineNumber = trace.getLineNumber();

            // Classes whose names start with java or android count as platform code, which also
            // covers javax and androidx prefixes.
            boolean isThirdParty = module.startsWith("java") || module.startsWith("android");
            if (!isThirdParty) {
                String packageName = null;
                String processName;
                // The process name serves as the package name; the public call exists from API
                // level 28 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    processName = Application.getProcessName();
                } else {
                    try {
                        // Using reflection since ActivityThread is an internal API
                        processName = (String) Class.forName("android.app.ActivityThread")
                                .getDeclaredMethod("currentProcessName")
                                .invoke(null);
                    } catch (final Exception e) {
                        // Using a placeholder
                        processName = new StringBuilder()
                                .append("PID")
                                .append(android.os.Process.myPid())
                                .toString();
                    }
                }

                if (processName != null) {
                    // Drops any secondary-process suffix, so app.pkg:worker gives app.pkg; with
                    // the PID placeholder no class name matches, so those frames are marked third
                    // party.
                    final String[] processSplit = processName.split(":");
                    if (processSplit.length >= 1) {
                        packageName = processSplit[0];
                    }
                }

                // A frame is in-app when its class name contains the package; if no process name
                // is found, packageName stays null and the frame counts as in-app.
                isThirdParty = packageName != null && !module.contains(packageName);
            }
            inApp = !isThirdParty;
        }


        @Override
        public JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("function", function)
                    .put("module", module)
                    .put("filename", fileName)
                    .put("abs_path", absPath)
                    .put("lineno", lineNumber)
                    .put("in_app", inApp);
        }
    }
}

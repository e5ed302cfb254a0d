/*
 * Breadcrumb reported with the debug type but the INFO level.
 */
package app.telemetry;

public class DebugEvent extends Breadcrumb {
    public DebugEvent(final String category) {
        super(category, LogLevel.INFO);
    }

    @Override
    public String getType() {
        return "debug";
    }
}

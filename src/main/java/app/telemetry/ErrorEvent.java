/*
 * Breadcrumb fixed at the ERROR level whose JSON type field is error.
 */
package app.telemetry;

public class ErrorEvent extends Breadcrumb {
    public ErrorEvent(String category) {
        super(category, LogLevel.ERROR);
    }

    @Override
    public String getType() {
        return "error";
    }
}

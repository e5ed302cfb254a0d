package app.telemetry;

/**
 * Breadcrumb of type "error" at ERROR level.
 */
public class ErrorEvent extends Breadcrumb {
    public ErrorEvent(String getCategory) {
        super(getCategory, LogLevel.ERROR);
    }

    @Override
    public String getType() {
        return "error";
    }
}

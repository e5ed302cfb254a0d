/*
 * Wraps one value, possibly null, in a field that cannot be reassigned.
 */
package app.functions;

public class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}

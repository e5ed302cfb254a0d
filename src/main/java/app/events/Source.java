/*
 * Declares a subscribe contract through which listeners receive Result values.
 */
package app.events;

public interface Source<T> {
    interface Listener<T> {
        void onResult(Result<T> result);
    }

    void subscribe(Listener<T> listener);
}

/*
 * Component that owns three tasks bound to itself and a lazily created main-looper Handler;
 * onInitialize returns false.
 */
package consent;

import android.os.Handler;
import android.os.Looper;

import measurement.ComponentTask;
import measurement.LooperHandler;

public final class HandlerComponent extends BaseComponent {
    public final ForegroundTask foregroundTask;
    public final BackgroundTask backgroundTask;
    public final ComponentTask eventTask;

    public Handler handler;

    public HandlerComponent(MeasurementSetup setup) {
        super(setup);
        foregroundTask = new ForegroundTask(this);
        backgroundTask = new BackgroundTask(this);
        eventTask = new ComponentTask(this);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    /**
     * Must be called on the worker thread; the handler is created on the first call and reused
     * afterwards.
     */
    public final void ensureHandler() {
        checkOnWorkerThread();
        if (handler == null) {
            handler = new LooperHandler(Looper.getMainLooper());
        }
    }
}

/*
 * At class load it looks up a named implementation class and builds it with the shared empty tag.
 * If that fails it falls back to NoOpImpl, and any error is logged afterwards.
 */
package valnetra;

import h9.l4_2;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ValneTra {

    public static NoOpImpl impl;

    /**
     * Returns the shared EMPTY_SPAN whichever implementation was loaded. It fails only when impl
     * has been reset to null.
     */
    public static l4_2 getSpan() {
        Objects.requireNonNull(impl);
        return NoOpImpl.EMPTY_SPAN;
    }

    static {
        // use the real implementation when it is on the classpath, else the no-op one
        Level level = Level.WARNING;
        NoOpImpl localImpl = null;
        Throwable error = null;
        Class<? extends NoOpImpl> sysImplClass = null;
        try {
            sysImplClass = Class.forName("io.valnetra.impl.SecretValneTraImpl$ValneTraImpl")
                    .asSubclass(NoOpImpl.class);
        } catch (ClassNotFoundException e) {
            // A missing class is logged at FINE. Other errors, such as a ClassCastException from
            // asSubclass, keep WARNING.
            level = Level.FINE;
            error = e;
        } catch (Throwable t) {
            error = t;
        }

        if (sysImplClass != null) {
            try {
                // The loaded class needs a public constructor that takes a RewardNotifier. It is
                // given EMPTY_TAG, the only tag the NoOpImpl constructor accepts.
                localImpl = sysImplClass.getConstructor(RewardNotifier.class).newInstance(NoOpImpl.EMPTY_TAG);
            } catch (Throwable t) {
                error = t;
            }
        }

        if (localImpl != null) {
            impl = localImpl;
        } else {
            impl = new NoOpImpl(NoOpImpl.EMPTY_TAG);
        }

        // The error is logged even when the fallback took over successfully.
        if (error != null) {
            Logger.getLogger(ValneTra.class.getName())
                    .log(level, "Error during ValneTra.<clinit>", error);
        }
    }

}

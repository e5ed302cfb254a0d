/*
 * Acts as a hook whose before step does nothing and whose after step lets the target proceed. As a
 * ValueProvider, it returns the current value from the shared FlagSource. resolveSize turns a size
 * spec into an int, taking the exact value when given, or else an extreme chosen by mode.
 */
package consent;

import errors.UnhandledCaseException;
import hooks.Hook;
import hooks.HookTarget;
import measurementapi.FlagSource;
import sizing.SizeSpec;

public class DefaultSettings implements ValueProvider, Hook {
    public static final DefaultSettings INSTANCE;

    static {
        INSTANCE = new DefaultSettings();
    }

    @Override
    public void before(HookTarget target) {
    }

    @Override
    public void after(HookTarget target) {
        target.proceed();
    }

    @Override
    public Object get() {
        FlagProperty settingsFlag = Registries.settingsFlag;
        return FlagSource.instance.current().value();
    }

    // Mode 1 yields the smallest, mode 2 the largest int when the size is not exact.
    public static final int resolveSize(SizeSpec spec, int mode) {
        int size;
        if (spec instanceof SizeSpec.Exact) {
            size = ((SizeSpec.Exact) spec).value;
        } else {
            if (mode == 0) {
                // Mode 0 throws a NullPointerException.
                throw null;
            }
            // The switch is on mode minus one. For example, mode 2 lands on case 1 and yields
            // Integer.MAX_VALUE, and any mode above 2 throws UnhandledCaseException.
            switch (mode - 1) {
                default:
                    throw new UnhandledCaseException(2);
                case 1:
                    size = Integer.MAX_VALUE;
                    break;
                case 0:
                    size = Integer.MIN_VALUE;
                    break;
            }
        }

        return size;
    }
}

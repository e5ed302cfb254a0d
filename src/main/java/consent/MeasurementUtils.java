/*
 * Static helpers used across the program: gated and ungated logging to Android's Log, numeric
 * comparison, binary search and bit scanning, layout coordinate and bounds queries, matrix
 * expansion, rounding to text and typed Bundle access. The shared instance also serves as a
 * ValueProvider that returns the current feature source's value.
 */
package consent;

import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import animation.MotionConverter;
import animation.MotionVector;
import api.ResolvableStatusError;
import api.StatusError;
import drawing.StrokeSpec;
import imaging.ImageMetadata;
import layout.Coordinates;
import logging.LogSettings;
import measurement.FeatureSource;
import nodes.Bounds;
import nodes.NodeWrapper;
import nodes.Offsets;
import paint.SolidFill;
import ui.Decoration;
import units.IntSizes;

public class MeasurementUtils implements ValueProvider {
    public static final MeasurementUtils instance = new MeasurementUtils();
    /**
     * Only logDebug checks this flag; volatile makes a change from one thread visible to logging
     * calls on others.
     */
    public static volatile boolean loggingEnabled = false;

    /**
     * Log conditionally at debug level.
     *
     * @param message Format string.  See {@link String#format String.format()} for details.
     * @param args arguments for the format string.
     */
    public static void logDebug(String message, Object... args) {
        if (loggingEnabled) {
            logMessage(Log.DEBUG, null, message, args);
        }
    }

    public static void logError(Throwable throwable) {
        logMessage(Log.ERROR, throwable, null);
    }

    public static void logMessage(int priority, Throwable throwable, String message, Object... args) {
        // Formatting happens only when arguments are passed, so a message holding a bare '%' and
        // no arguments is printed as is.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        // With a throwable, a null message falls back to the throwable's own message and the stack
        // trace is appended on a new line; logError relies on this by passing a null message.
        if (throwable != null) {
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        LogSettings settings = LogSettings.instance;
        Log.println(priority, "d", String.valueOf(message));
    }

    @Override
    public Object get() {
        RegistryEntry entry = Registries.firstEntry;
        return FeatureSource.instance.get().getValue();
    }

    public static final StrokeSpec solidStroke(float width, long color) {
        return new StrokeSpec(width, new SolidFill(color, null), null);
    }

    public static final Decoration withAlpha(Decoration decoration, float alpha) {
        // An alpha of exactly 1 returns the same decoration instance without building a new one.
        return alpha != 1.0F
                ? androidx.fragment.app.k0_2.r(decoration, 0.0F, 0.0F, alpha, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L,
                null, true, 12283)
                : decoration;
    }

    /**
     * Returns the index of {@code key} in the sorted {@code values}, or {@code -(insertionPoint + 1)}.
     */
    public static final int binarySearch(int[] values, int key) {
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            // The sum is shifted unsigned, so the midpoint stays correct even if low + high
            // overflows int. Example: values {1, 3, 5} with key 4 moves low to 2, then high to 1,
            // and returns -(2 + 1) = -3, insertion point 2.
            int mid = low + high >>> 1;
            int midValue = values[mid];
            if (key > midValue) {
                low = mid + 1;
            } else if (key < midValue) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public static final Bounds boundsInParent(Coordinates coordinates) {
        NodeWrapper wrapper = (NodeWrapper) coordinates;
        Coordinates parent = wrapper.getParentCoordinates();
        Bounds bounds = null;
        // Without a parent, or when the parent yields no box, the bounds fall back to a rectangle
        // at the origin sized to the measured size.
        if (parent != null) {
            bounds = Coordinates.DefaultImpls.localBoundingBox$default(parent, coordinates, false, 2, null);
        }
        return bounds == null
                ? new Bounds(0.0F, 0.0F, IntSizes.width(wrapper.measuredSize), IntSizes.height(wrapper.measuredSize))
                : bounds;
    }

    public static final Bounds boundsInRoot(Coordinates coordinates) {
        return Coordinates.DefaultImpls.localBoundingBox$default(findRoot(coordinates), coordinates, false, 2, null);
    }

    public static final MotionVector toVector(MotionConverter converter, Object value) {
        return MotionVectors.copy((MotionVector) converter.getToVector().invoke(value));
    }

    /**
     * Walks up the parent chain and then out through the enclosing wrappers to the outermost one.
     */
    public static final Coordinates findRoot(Coordinates coordinates) {
        Coordinates parent = coordinates.getParentCoordinates();
        Coordinates root;
        while (true) {
            root = coordinates;
            coordinates = parent;
            if (coordinates == null) {
                break;
            }
            parent = coordinates.getParentCoordinates();
        }
        NodeWrapper wrapper;
        if (root instanceof NodeWrapper) {
            wrapper = (NodeWrapper) root;
        } else {
            wrapper = null;
        }
        // A topmost coordinates object that is not a NodeWrapper is returned as found.
        if (wrapper == null) {
            return root;
        }
        NodeWrapper outer = wrapper.outer;
        while (true) {
            NodeWrapper last = wrapper;
            wrapper = outer;
            if (wrapper == null) {
                return last;
            }
            outer = wrapper.outer;
        }
    }

    /**
     * NaN orders below every other value here and two NaNs compare equal; 0.0 and -0.0 compare
     * equal since == is used. Example: compare(NaN, 1) returns -1, compare(1, NaN) returns 1.
     */
    public static int compare(double first, double second) {
        if (first < second) {
            return -1;
        }
        if (first > second) {
            return 1;
        }
        if (first == second) {
            return 0;
        }
        if (!Double.isNaN(second)) {
            return -1;
        }
        if (!Double.isNaN(first)) {
            return 1;
        }
        return 0;
    }

    public static StatusError toException(Status status) {
        // A non-null d produces the resolvable error type, otherwise a plain StatusError.
        if (status.d != null) {
            return new ResolvableStatusError(status);
        }
        return new StatusError(status);
    }

    public static final boolean isRotatedSideways(ImageMetadata metadata) {
        int rotation = metadata.rotation;
        // Only exactly 90 or 270 count; other values such as -90 or 450 return false.
        return rotation == 90 || rotation == 270;
    }

    public static final long positionInRoot(Coordinates coordinates) {
        Offsets.Companion companion = Offsets.Companion;
        return coordinates.localToRoot(Offsets.origin);
    }

    /**
     * Expands a 3x3 {@link Matrix} into a 4x4 column-major array.
     */
    public static final void setFrom(float[] target, Matrix matrix) {
        // getValues fills the first nine slots row-major, so all nine are read into locals before
        // being overwritten; target needs at least 16 entries. Each 3x3 column then becomes a 4x4
        // column with z kept as identity, putting translation in slots 12 and 13.
        matrix.getValues(target);
        float scaleX = target[0];
        float skewX = target[1];
        float transX = target[2];
        float skewY = target[3];
        float scaleY = target[4];
        float transY = target[5];
        float persp0 = target[6];
        float persp1 = target[7];
        float persp2 = target[8];
        target[0] = scaleX;
        target[1] = skewY;
        target[2] = 0.0F;
        target[3] = persp0;
        target[4] = skewX;
        target[5] = scaleY;
        target[6] = 0.0F;
        target[7] = persp1;
        target[8] = 0.0F;
        target[9] = 0.0F;
        target[10] = 1.0F;
        target[11] = 0.0F;
        target[12] = transX;
        target[13] = transY;
        target[14] = 0.0F;
        target[15] = persp2;
    }

    public static final String formatRounded(float value, int decimals) {
        // Negative decimals act as zero. The int cast truncates toward zero and one is added when
        // the dropped fraction is at least 0.5, e.g. 2.5 with 0 decimals gives scaled 2.5,
        // truncated 2, result "3"; with decimals above 0 the float's String.valueOf form is
        // returned.
        int digits = Math.max(decimals, 0);
        float scale = (float) Math.pow(10.0F, digits);
        float scaled = value * scale;
        int truncated = (int) scaled;
        float rounded = (scaled - truncated >= 0.5F ? truncated + 1 : truncated) / scale;
        return digits > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }

    public static Object getTypedValue(Bundle bundle, String key, Class type, Object defaultValue) {
        // A missing key and a stored null both return the default; a value of another type throws
        // IllegalStateException naming both types.
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (!type.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, type.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }

    public static void putValue(Bundle bundle, Object value) {
        // Doubles and Longs keep their type under "value"; anything else is stored as its toString
        // text, so a null value throws NullPointerException.
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
            return;
        }
        if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
            return;
        }
        bundle.putString("value", value.toString());
    }

    /**
     * Returns the index of the lowest set bit, or -1 when no bit is set.
     */
    public static final int lowestSetBit(long value) {
        // Halves the search window each step: when the low 32, 16, 8 or 4 bits are all zero, their
        // width is added to the index and they are shifted out, leaving the lowest four bits to
        // check one by one. Example: 0x100 skips 8 bits and returns 8; 0 passes every step and
        // ends at -1.
        int index = 32;
        if ((0xffffffffL & value) == 0L) {
            value >>= 32;
        } else {
            index = 0;
        }
        if ((0xffffL & value) == 0L) {
            index += 16;
            value >>= 16;
        }
        if ((0xffL & value) == 0L) {
            index += 8;
            value >>= 8;
        }
        if ((0xfL & value) == 0L) {
            index += 4;
            value >>= 4;
        }
        if ((1L & value) == 0L) {
            if ((2L & value) != 0L) {
                index++;
            } else if ((4L & value) != 0L) {
                index += 2;
            } else if ((value & 8L) != 0L) {
                index += 3;
            } else {
                index = -1;
            }
        }
        return index;
    }
}

/*
 * Static helpers for UI code: media URI and size checks, a view lookup, a suspending wait on a
 * Task, padding modifier builders, geometry and path hit tests, a text range shift, accessors for
 * a group table packed five ints per group, and copy-based pair insertion and removal. No state is
 * kept between calls; the group array and the anchor list belong to the caller and are read or
 * changed in place. The masked padding variants feed the full builders, anchorIndex wraps
 * searchAnchors, slotIndex relies on countFlagBits, and await rethrows through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import checks.Checks;
import collections.ArrayUtils;
import com.google.android.gms.tasks.Task;

import concurrent.CancellableContinuation;
import config.ConsentSettings;
import consent.FlagProperty;
import consent.Registries;
import consent.ValueProvider;
import coroutines.Continuation;
import functions.Function1;
import graphics.Path;
import graphics.Paths;
import input.PointerEvent;
import app.compose.core.Anchor;
import tasksupport.CompletionListener;
import tasksupport.DirectExecutor;
import text.TextRange;
import textrange.TextRangeFactory;
import ui.Modifier;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public class UiUtils implements ValueProvider {
    /**
     * Single shared instance, through which the class serves as a ValueProvider.
     */
    public static final UiUtils instance = new UiUtils();

    public static boolean isMediaUri(Uri item) {
        return item != null && "content".equals(item.getScheme()) && "media".equals(item.getAuthority());
    }


    /**
     * Returns the current ConsentSettings value cast to int, so the Object handed back is a boxed
     * Integer.
     */
    @Override
    public Object get() {
        FlagProperty property = Registries.PROPERTY;
        return (int) ConsentSettings.instance.get().getValue();
    }

    /**
     * Integer.MIN_VALUE in either dimension is rejected; otherwise only the upper limits apply, so
     * 512 by 384 passes, 513 by 100 fails, and negative values pass.
     */
    public static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE &&
                width <= 512 && height <= 384;
    }

    /**
     * Only the children's subtrees are searched, in child order, and the first hit wins; a view
     * that is not a ViewGroup returns null even when its own id matches.
     */
    public static View findDescendantById(View view, int id) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View discovered = group.getChildAt(i).findViewById(id);
                if (discovered != null) {
                    return discovered;
                }
            }
        }
        return null;
    }

    /**
     * Returns the result of the task, suspending on the given continuation while the task is still running.
     */
    public static final Object await(Task task, Continuation continuation) {
        try {
            Object result;
            // A finished task is checked for failure first, then cancellation, and only then is
            // its result read.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                result = task.getResult();
            } else {
                // A task still running suspends the caller; the completion listener resumes the
                // cancellable continuation once the task finishes.
                CancellableContinuation cancellable =
                        new CancellableContinuation<>(androidx.lifecycle.f0_2.u(continuation), 1);
                cancellable.initCancellability();
                task.addOnCompleteListener(DirectExecutor.INSTANCE, new CompletionListener(cancellable));
                result = cancellable.getResult();
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return androidx.appcompat.widget.q0.d().f(context, resId);
    }

    /**
     * The null checks run before any modifier is built, so a null receiver or null values fail at
     * once.
     */
    public static final Modifier padding(Modifier $this$padding, PaddingValues paddingValues) {
        Checks.checkNotNull($this$padding, "<this>");
        Checks.checkNotNull(paddingValues, "paddingValues");
        return $this$padding.then(new PaddingValuesModifier(paddingValues, androidx.compose.ui.platform.c1.a_5));
    }

    /**
     * The same inset goes on all four sides, so paddingAll(m, 8) gives 8, 8, 8, 8.
     */
    public static final Modifier paddingAll(Modifier $this$padding, float all) {
        Checks.checkNotNull($this$padding, "$this$padding");
        return $this$padding.then(new PaddingModifier(all, all, all, all, true, androidx.compose.ui.platform.c1.a_5, null));
    }

    // Each set bit of mask makes the matching side fall back to zero.
    public static Modifier padding(Modifier $this$padding,
                                   float start, float top, float end, float bottom, int mask) {
        // Example: mask 5 sets bits 1 and 4, so padding(m, 4, 6, 8, 10, 5) gives start 0, top 6,
        // end 0, bottom 10; the mask is applied before the null check.
        float startValue = (mask & 1) != 0 ? 0 : start;
        float topValue = (mask & 2) != 0 ? 0 : top;
        float endValue = (mask & 4) != 0 ? 0 : end;
        float bottomValue = (mask & 8) != 0 ? 0 : bottom;
        Checks.checkNotNull($this$padding, "$this$padding");
        return $this$padding.then(
                new PaddingModifier(
                        startValue, topValue, endValue,
                        bottomValue, true, androidx.compose.ui.platform.c1.a_5, null));
    }

    /**
     * Horizontal fills start and end, vertical fills top and bottom, so (m, 12, 4) gives 12, 4,
     * 12, 4.
     */
    public static final Modifier paddingSymmetric(Modifier $this$padding,
                                                  float horizontal, float vertical) {
        Checks.checkNotNull($this$padding, "$this$padding");
        return $this$padding.then(
                new PaddingModifier(
                        horizontal, vertical, horizontal,
                        vertical, true, androidx.compose.ui.platform.c1.a_5, null));
    }

    // Each set bit of mask makes the matching value fall back to zero.
    public static Modifier paddingSymmetricDefault(Modifier $this$padding,
                                                   float horizontal, float vertical, int mask) {
        // Example: mask 2 zeroes only the vertical value, so (m, 12, 4, 2) gives 12, 0, 12, 0.
        return paddingSymmetric($this$padding, (mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical);
    }

    public static final PaddingValues createPaddingValues(float start, float top,
                                                          float end, float bottom) {
        // The four values are passed through as given, with no check on their signs.
        return new PaddingValuesImpl(start, top, end, bottom, null);
    }

    /**
     * Each int cast truncates toward zero, so left -1.7 becomes -1 and right 10.9 becomes 10.
     */
    public static final Rect toRect(FloatRect rect) {
        Checks.checkNotNull(rect, "<this>");
        return new Rect(
                (int) rect.left,
                (int) rect.top,
                (int) rect.right,
                (int) rect.bottom
        );
    }

    /**
     * Runs block on the receiver's MotionEvent, temporarily marked as cancelled when cancel is
     * true and shifted by position, then puts back the original location and action.
     */
    public static final void isMoved(PointerEvent motionEvent,
                                     long position, Function1 block, boolean cancel) {
        MotionEvent me = motionEvent.motionEvent();
        if (me == null) {
            throw new IllegalArgumentException(
                    "The PointerEvent receiver cannot have a null MotionEvent.");
        }

        // The action is saved before it can be replaced by ACTION_CANCEL, so the restore at the
        // end brings back the event's own action.
        int originalAction = me.getAction();
        if (cancel) {
            me.setAction(MotionEvent.ACTION_CANCEL);
        }

        // Shift the event by the given position while the block runs.
        me.offsetLocation(-OffsetUtils.x(position), -OffsetUtils.y(position));

        block.invoke(me);

        // Restore the location and action of the event.
        me.offsetLocation(OffsetUtils.x(position), OffsetUtils.y(position));
        me.setAction(originalAction);
    }

    /**
     * Determines whether the point lies inside the ellipse with the given radii around the centre.
     */
    public static final boolean isInsideEllipse(float x, float y, long size, float centerX, float centerY) {
        // Width and height act as the radii; with size 10 by 5 around (0, 0), the point (6, 3)
        // gives 36/100 + 9/25 = 0.72, so it is inside.
        float dx = x - centerX;
        float dy = y - centerY;
        float a = SizeUtils.width(size);
        float b = SizeUtils.height(size);

        // A zero width or height makes the sum infinite or NaN, so the comparison is false for
        // every point.
        return (dy * dy) / (b * b) + (dx * dx) / (a * a) <= 1.0F;
    }


    /**
     * Adjusts this range for the removal of the other range: the part covered by the other range
     * is dropped and what lies after it moves back by its length.
     */
    public static final long intersectRange(long range, long other) {
        int start = TextRange.getStart(range);
        int end = TextRange.getEnd(range);

        // do we intersect?
        if (
                TextRange.getStart(other) < TextRange.getEnd(range) &&
                        TextRange.getStart(range) < TextRange.getEnd(other)
        ) {
            // do we contain?
            if (TextRange.contains(other, range)) {
                // The removed range covers this one, so it collapses to the removed start: [4,5)
                // minus [2,8) gives [2,2).
                start = end = TextRange.getStart(other);
            } else if (TextRange.contains(range, other)) {
                // This range holds the removed one, so only its end moves back: [2,8) minus [4,6)
                // gives [2,6).
                end -= TextRange.getLength(other);
            } else {
                // Partial overlap: if the removed range starts inside this one, the tail is cut:
                // [2,6) minus [4,8) gives [2,4).
                if (start >= TextRange.getEnd(other) || TextRange.getStart(other) > start) {
                    end = TextRange.getStart(other);
                } else {
                    // Otherwise the removed range covers the head, so start moves to the removed
                    // start and end moves back by its length: [5,10) minus [3,7) gives [3,6).
                    start = TextRange.getStart(other);
                    end -= TextRange.getLength(other);
                }
            }
        } else if (end > TextRange.getStart(other)) {
            // No overlap and this range lies after the removed one, so both ends shift back:
            // [10,12) minus [2,5) gives [7,9); a range wholly before it is returned unchanged.
            start -= TextRange.getLength(other);
            end -= TextRange.getLength(other);
        }

        return TextRangeFactory.create(start, end);
    }

    /**
     * A false expression throws IllegalArgumentException with no message.
     */
    static public void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    // Groups are stored as five ints each; the second int holds flag bits 28 to 30 above a 27-bit count.
    public static final int dataIndex(int[] groups, int index) {
        // Field k of group i sits at i * 5 + k; for example, group 3's data index is groups[19].
        return groups[index * 5 + 4];
    }

    public static final int groupSize(int[] groups, int index) {
        return groups[index * 5 + 3];
    }

    public static final boolean hasFlagBit28(int[] groups, int index) {
        return (groups[index * 5 + 1] & 0x10000000) != 0;
    }

    public static final boolean hasFlagBit29(int[] groups, int index) {
        return (groups[index * 5 + 1] & 0x20000000) != 0;
    }

    public static final boolean hasFlagBit30(int[] groups, int index) {
        return (groups[index * 5 + 1] & 0x40000000) != 0;
    }

    public static final int itemCount(int[] groups, int index) {
        // The mask keeps the low 27 bits, so the flag bits above them never show in the count.
        return groups[index * 5 + 1] & 0x7ffffff;
    }

    public static final int parentIndex(int[] groups, int index) {
        return groups[index * 5 + 2];
    }

    // The data index shifted past one slot for each set flag bit.
    public static final int slotIndex(int[] groups, int index) {
        int offset = index * 5;
        int data = groups[offset + 4];
        // Shifting right by 28 brings bits 28 to 30 down to a three-bit value; with bits 28 and 30
        // set and data 40 the result is 2 + 40 = 42. If bit 31 is set, the shift is negative and
        // the default case counts 3.
        return countFlagBits(groups[offset + 1] >> 28) + data;
    }

    public static final void updateDataIndex(int[] groups, int index, int value) {
        groups[index * 5 + 4] = value;
    }

    public static final void updateGroupSize(int[] groups, int index, int value) {
        // Negative sizes are refused; there is no upper bound.
        if (!(value >= 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        groups[index * 5 + 3] = value;
    }

    public static final void updateItemCount(int[] groups, int index, int value) {
        // The count must fit in 27 bits and may not be 134217727 itself, the all-ones value.
        if (!(value >= 0 && value < 134217727)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int infoIndex = index * 5 + 1;
        // The mask 0xf8000000 keeps bits 27 to 31, so the flags survive while the low 27 bits take
        // the new count.
        groups[infoIndex] = value | groups[infoIndex] & 0xf8000000;
    }

    public static final void updateParentIndex(int[] groups, int index, int value) {
        groups[index * 5 + 2] = value;
    }

    // Number of set bits in a three-bit value.
    public static final int countFlagBits(int value) {
        // Starting at 2 lets the two-bit values 3, 5 and 6 keep it by breaking at once; 7 and any
        // value outside 0 to 6 fall to the default and get 3.
        int count = 2;
        switch (value) {
            case 0:
                count = 0;
                break;
            case 1:
            case 2:
            case 4:
                count = 1;
                break;
            case 3:
            case 5:
            case 6:
                break;
            default:
                count = 3;
                break;
        }
        return count;
    }

    /**
     * The elements before index are copied first, the rest move up two places, then the pair fills
     * the gap: [a, b, c] at index 1 with x, y gives [a, x, y, b, c].
     */
    public static final Object[] insertPair(Object[] array, int index, Object first, Object second) {
        Object[] result = new Object[array.length + 2];
        ArrayUtils.copyIntoWithDefaults(array, result, 0, 0, index, 6);
        ArrayUtils.copyInto(array, result, index + 2, index, array.length);
        result[index] = first;
        result[index + 1] = second;
        return result;
    }

    /**
     * The two elements at index and index + 1 are dropped and the tail moves down: [a, b, c, d] at
     * index 1 gives [a, d].
     */
    public static final Object[] removePair(Object[] array, int index) {
        Object[] result = new Object[array.length - 2];
        ArrayUtils.copyIntoWithDefaults(array, result, 0, 0, index, 6);
        ArrayUtils.copyInto(array, result, index, index + 2, array.length);
        return result;
    }

    /**
     * [a, b, c] at index 1 gives [a, c]; an empty array makes the new length -1, so the allocation
     * throws NegativeArraySizeException.
     */
    public static final Object[] removeAt(Object[] array, int index) {
        Object[] result = new Object[array.length - 1];
        ArrayUtils.copyIntoWithDefaults(array, result, 0, 0, index, 6);
        ArrayUtils.copyInto(array, result, index, index + 1, array.length);
        return result;
    }

    /**
     * Binary search over the anchors by location; negative locations count from the end of the
     * given size. Returns the index found, or minus the insertion point minus one.
     */
    public static final int searchAnchors(ArrayList list, int location, int size) {
        // The list must be sorted by effective location, after negative locations are adjusted,
        // for the search to be valid.
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            // Addition binds before the shift, and the unsigned shift keeps the midpoint
            // non-negative even if low + high overflows.
            int mid = low + high >>> 1;
            int anchorLocation = ((Anchor) list.get(mid)).location;
            if (anchorLocation < 0) {
                // Example: location -3 with size 10 is compared as 7.
                anchorLocation += size;
            }
            int comparison = Checks.compare(anchorLocation, location);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        low++;
        // A miss returns -(low + 1): with effective locations [2, 5, 9], searching for 6 ends with
        // low 2 and returns -3.
        return -low;
    }

    // Index of the anchor at the location, or the index where it would be inserted.
    public static final int anchorIndex(ArrayList list, int location, int size) {
        // A miss result is turned back into its insertion point: -3 becomes 2.
        int index = searchAnchors(list, location, size);
        if (index < 0) {
            index++;
            index = -index;
        }
        return index;
    }

    /**
     * Combines the path with a tiny square around the point; a non-empty result means a hit.
     * The two work paths are created when null and reset afterwards.
     */
    public static final boolean isPointInPath(Path path, float x, float y, Path rectPath, Path resultPath) {
        // The probe square is 0.01 wide and centred on the point, so a point on the path's edge
        // can still count as a hit.
        FloatRect rect = new FloatRect(x - 0.005F, y - 0.005F, x + 0.005F, y + 0.005F);
        if (rectPath == null) {
            rectPath = Paths.create();
        }
        rectPath.addRect(rect);
        if (resultPath == null) {
            resultPath = Paths.create();
        }
        resultPath.op(path, rectPath, 1);
        boolean empty = resultPath.isEmpty();
        // Both work paths are cleared, so paths the caller passed in are empty again for the next
        // call; paths created here are not returned to the caller.
        resultPath.reset();
        rectPath.reset();
        return !empty;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the original throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) to end the
        // code path.
        throw (T) thrown;
    }
}

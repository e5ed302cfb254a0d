/*
 * Static helpers in three groups. The first sizes arrays to 2^n - 12 capacities, packs two floats
 * into a long, binary-searches sorted int and long prefixes, and runs precondition checks that
 * throw on failure. The second prepares gradient input: checkColorStops validates the lists, and
 * countZeroWidthStops yields the extra slot count that toArgbArray and createStopOffsets use to
 * size their parallel arrays. buildSpannableString turns a styled text with span ranges and
 * annotations into an Android SpannableString. INSTANCE serves the g0_2 interface through t().
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TtsSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import androidx.compose.ui.platform.c1;
import androidx.compose.ui.platform.e1_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.f0_2;

import app.ui.helpers.c;

import b1.o_2;

import h9.y9_2;

import java.util.ArrayList;
import java.util.List;

import kl.q;

import collections.u;

import n1.i0_2;

import consent.g0_2;

import unnamed.c$d;
import unnamed.c$e;
import unnamed.c$g;
import unnamed.k0$b;
import unnamed.n$g;
import unnamed.n$h;

import text.style.n_2;
import text.style.t_2;

import wl.l_2;

import xl.m;

public class SharedUtils implements g0_2 {
    public static km.f_2 cached;

    /**
     * Shared instance for callers that need a g0_2; the class has no instance fields.
     */
    public static final SharedUtils INSTANCE = new SharedUtils();

    /**
     * Shared zero-length arrays, so empty results need no new allocation; an array of length zero
     * has no element that could be changed.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Applies the byte rule to 4-byte elements: need 10 gives 40 bytes, rounded up to 52, so 13
     * ints.
     */
    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    /**
     * Same rule for 8-byte elements: need 3 gives 24 bytes, rounded to 52, and 52 / 8 truncates to
     * 6 longs.
     */
    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    // Rounds up to the next size of the form 2^n - 12, or returns the input if none fits.
    public static int idealByteArraySize(int need) {
        // Candidates run 4, 20, 52, 116 and so on up to 2^31 - 12, so need 30 returns 52. Any need
        // of 4 or less, including zero and negatives, returns 4, and a need above the largest
        // candidate falls through unchanged.
        for (int i = 4; i < 32; i++) {
            int candidate = (1 << i) - 12;
            if (need <= candidate) {
                return candidate;
            }
        }

        return need;
    }

    /**
     * t = 0 gives a and t = 1 gives b; between 0 and 8, t = 0.25 gives 2. Nothing clamps t, so
     * values outside 0..1 extrapolate.
     */
    public static float lerp(float a, float b, float t) {
        return t * b + (1.0f - t) * a;
    }

    /**
     * val1's IEEE bits go in the high 32 bits and val2's in the low 32. The mask stops sign
     * extension from filling the high half when val2's bit pattern is negative, as for any
     * negative float. Float.intBitsToFloat on each half recovers the values, as timesScaleFactor
     * does.
     */
    public static final long packFloats(float val1, float val2) {
        int v1 = Float.floatToIntBits(val1);
        int v2 = Float.floatToIntBits(val2);
        long v1L = ((long) v1) << 32;
        long v2L = ((long) v2) & 0xFFFFFFFFL;
        return v1L | v2L;
    }

    /**
     * Searches only the first size entries, which must be ascending. It returns the index of a
     * match (any one of them if there are duplicates) or the complement of the insertion point. In
     * {2, 5, 9}, 5 gives 1 and 7 gives ~2 = -3; size 0 gives ~0 = -1.
     */
    public static int binarySearchInts(int[] arr, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi passes
            // Integer.MAX_VALUE.
            final int mid = (lo + hi) >>> 1;
            final int midVal = arr[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    /**
     * Same search over longs, with the same return rules as binarySearchInts.
     */
    public static int binarySearchLongs(long[] arr, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = arr[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    /**
     * Rounds toward positive infinity, then truncates: 1.2 gives 2 and -1.2 gives -1. Values
     * beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
     */
    public static final int ceilToInt(float f) {
        return (int) (float) Math.ceil(f);
    }

    public static void checkArgument(boolean expression) {
        if ((!expression)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message is String.valueOf(errorMessage), so a null message object becomes the text
     * "null".
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Takes the message as a String directly; a null message gives an exception whose message is
     * null.
     */
    public static void requireArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * The template overloads build the argument array and message only on failure, passing both to
     * k0$b.o, so a passing check does no boxing or string work.
     */
    public static void checkArgument(boolean expression,
                                     String errorMessageTemplate,
                                     char p1) {
        if (!expression) {
            throw new IllegalArgumentException(k0$b.o(errorMessageTemplate, new Object[]{p1}));
        }
    }

    public static void checkArgument(boolean expression,
                              String errorMessageTemplate,
                              int p1) {
        if (!expression) {
            throw new IllegalArgumentException(k0$b.o(errorMessageTemplate, new Object[] { p1 }));
        }
    }

    public static void checkArgument(boolean expression,
                              String errorMessageTemplate,
                              long p1) {
        if (!expression) {
            throw new IllegalArgumentException(k0$b.o(errorMessageTemplate, new Object[] { p1 }));
        }
    }

    public static void checkArgument(boolean expression,
                              String errorMessageTemplate,
                              Object p1) {
        if (!expression) {
            throw new IllegalArgumentException(k0$b.o(errorMessageTemplate, new Object[] { p1 }));
        }
    }

    public static void checkArgument(boolean expression,
                              String errorMessageTemplate,
                              Object p1,
                              Object p2) {
        if (!expression) {
            throw new IllegalArgumentException(k0$b.o(errorMessageTemplate, new Object[] { p1, p2 }));
        }
    }

    /**
     * Valid element indexes run from 0 to size - 1 and are returned unchanged. With size 3, index
     * 3 fails with the "must be less than size" message and index -1 with the "must not be
     * negative" one. A negative size raises IllegalArgumentException, but only when index is
     * non-negative.
     */
    public static int checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = k0$b.o("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = k0$b.o("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Returns reference so a caller can check and assign in one expression.
     */
    public static Object checkNotNull(Object reference,
                                      Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static Object checkNotNull(Object reference,
                                      String errorMessageTemplate,
                                      Object p1) {
        if (reference == null) {
            throw new NullPointerException(k0$b.o(errorMessageTemplate, new Object[] {p1}));
        }
        return reference;
    }

    /**
     * Unlike an element index, a position index may equal size: with size 3, 3 passes and 4 fails.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
        return index;
    }

    /**
     * Picks the message for a failing position index. A negative index is reported first; then a
     * negative size throws IllegalArgumentException instead of returning. Otherwise index is taken
     * to exceed size.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return k0$b.o("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return k0$b.o("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size, so an empty range with start == end passes. On failure,
     * start is blamed first and then end. Only when both lie within 0..size does the message say
     * end is below start, as with start 4, end 2, size 5.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = badPositionIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badPositionIndex(end, size, "end index");
            } else {
                // end < start
                message = k0$b.o("end index (%s) must not be less than start index (%s)",
                        end, start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Same pattern as checkArgument, but it throws IllegalStateException.
     */
    public static void checkState(boolean expression,
                                  Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression,
                                  String errorMessageTemplate,
                                  Object p1) {
        if (!expression) {
            throw new IllegalStateException(k0$b.o(errorMessageTemplate, new Object[] {
                    p1
            }));
        }
    }

    /**
     * Wraps factory together with the value of c1.a_5 in a z0.f_2, passes it to the receiver's z,
     * and returns what z returns.
     */
    public static final w0.f_2 appendModifier(w0.f_2 $this$append, l_2 factory) {
        m.e($this$append, "<this>");
        l_2<e1_2, q> inspectorInfo = c1.a_5;
        return $this$append.z(new z0.f_2(factory, inspectorInfo));
    }

    /**
     * Builds one offset for each entry that toArgbArray writes. With extraColorsCount 0, the stops
     * go through u.F0 unexpanded, or null is returned. Otherwise the first offset is stop 0 or
     * 0.0, and a middle color uses its stop or j divided by the value f0_2.s gives. The last
     * offset is its stop or 1.0. Example: 4 colors, no stops, f0_2.s giving 3, color 2 with o_2.d
     * zero, extra 1: offsets 0, 1/3, 2/3, 2/3, 1.
     */
    public static final float[] createStopOffsets(List<Float> colorStops, List<o_2> colors, int extraColorsCount) {
        Float firstStop;
        float firstOffset;
        if (extraColorsCount == 0) {
            if (colorStops != null) {
                return u.F0(colorStops);
            }
            return null;
        }
        // extraColorsCount must cover every doubled middle color, as countZeroWidthStops counts
        // them, or the writes below run past the end of this array.
        float[] argbStopsOffsets = new float[colors.size() + extraColorsCount];
        if (colorStops != null && (firstStop = colorStops.get(0)) != null) {
            firstOffset = firstStop;
        } else {
            firstOffset = 0.0f;
        }
        argbStopsOffsets[0] = firstOffset;
        // Only indexes 1 to lastIndex - 1 go through the loop; the first and last offsets are
        // written outside it.
        int lastIndex = f0_2.s(colors);
        int j = 1;
        int out = 1;
        while (j < lastIndex) {
            long color = colors.get(j).a;
            Float stop = colorStops == null ? null : colorStops.get(j);
            float floatValue = stop == null ? j / (float) f0_2.s(colors) : stop;
            argbStopsOffsets[out] = floatValue;
            out++;
            // A fully transparent color takes two stops at the same offset.
            if (o_2.d(color) == 0.0f) {
                argbStopsOffsets[out] = floatValue;
                out++;
            }
            j++;
        }
        Float lastStop;
        // The last stop is read at the index f0_2.s gives for colors; with no list or a null entry
        // there, it falls back to 1.0.
        if (colorStops == null || (lastStop = colorStops.get(f0_2.s(colors))) == null) {
            lastStop = Float.valueOf(1.0f);
        }
        argbStopsOffsets[out] = lastStop.floatValue();
        return argbStopsOffsets;
    }

    /**
     * On API 26 and above, each color maps to one int through en.j.W and extraColorCount is
     * ignored. Below 26, a color for which o_2.d returns zero is replaced: at index 0 by its right
     * neighbour, at lastIndex by its left, and in the middle by both. Each replacement first
     * passes through o_2.b with 0.0f and 14. Example: A, T, B with only T matching gives A, A',
     * B', B, where ' marks the o_2.b result.
     */
    public static final int[] toArgbArray(List<o_2> colors, int extraColorCount) {
        int position = 0;
        if (Build.VERSION.SDK_INT >= 26) {
            int size = colors.size();
            int[] argbList = new int[size];
            for (; position < size; position++) {
                argbList[position] = en.j.W(colors.get(position).a);
            }
            return argbList;
        }
        int[] argbColors = new int[colors.size() + extraColorCount];
        int lastIndex = f0_2.s(colors);
        int size = colors.size();
        for (int index = 0; index < size; index++) {
            long color = colors.get(index).a;
            if (o_2.d(color) != 0.0f) {
                argbColors[position] = en.j.W(color);
                position++;
            } else if (index == 0) {
                // Transparent colors take the RGB of their neighbours with zero alpha.
                argbColors[position] = en.j.W(o_2.b(colors.get(1).a, 0.0f, 0.0f, 0.0f, 0.0f, 14));
                position++;
            } else if (index == lastIndex) {
                argbColors[position] = en.j.W(o_2.b(colors.get(index - 1).a, 0.0f, 0.0f, 0.0f, 0.0f, 14));
                position++;
            } else {
                long olderColor = colors.get(index - 1).a;
                argbColors[position] = en.j.W(o_2.b(olderColor, 0.0f, 0.0f, 0.0f, 0.0f, 14));
                position++;
                long newerColor = colors.get(index + 1).a;
                argbColors[position] = en.j.W(o_2.b(newerColor, 0.0f, 0.0f, 0.0f, 0.0f, 14));
                position++;
            }
        }
        return argbColors;
    }

    /**
     * Gives the extra slot count for toArgbArray and createStopOffsets. It is 0 on API 26 and
     * above; otherwise it counts the colors strictly between index 0 and lastIndex whose o_2.d is
     * zero. The first and last colors never count, because each takes one slot.
     */
    public static final int countZeroWidthStops(List<o_2> colors) {
        if (Build.VERSION.SDK_INT >= 26) {
            return 0;
        }
        int lastIndex = f0_2.s(colors);
        int count = 0;
        for (int current = 1; current < lastIndex; current++) {
            if (o_2.d(colors.get(current).a) == 0.0f) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies text.a into a SpannableString, then sets Android spans for each span style over that
     * range's start and end. Fields a, b_3, k and l go through d2.d_2; weight and style, family,
     * decoration and scale get their own spans. Annotations are handled in a second pass. Flag 33
     * is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edge is not covered.
     */
    public static final SpannableString buildSpannableString(v1.a_2 text, h2.b density, z1.b.a_2 resourceLoader) {
        m.e(density, "density");
        m.e(resourceLoader, "resourceLoader");
        String str = text.a;
        SpannableString spannableString = new SpannableString(str);
        n$h typefaceLoader = new n$h(null, resourceLoader, 1);
        List<v1.a_2.b<n_2>> spanStyles = text.b_3;
        int size = spanStyles.size();
        for (int i = 0; i < size; i++) {
            v1.a_2.b next = spanStyles.get(i);
            n_2 spanStyle = (n_2) next.a;
            int start = next.b_3;
            int end = next.c;
            d2.d_2.b(spannableString, spanStyle.a, start, end);
            d2.d_2.c(spannableString, spanStyle.b_3, density, start, end);
            z1.g_2 fontWeight = spanStyle.c;
            // A StyleSpan is added if either weight or style is set. A missing weight falls back
            // to z1.g_2.g and a missing style to 0, and n$h.d combines the two into the span's
            // style value.
            if (fontWeight != null || spanStyle.d != null) {
                if (fontWeight == null) {
                    fontWeight = z1.g_2.g;
                }
                z1.e_2 fontStyle = spanStyle.d;
                int style = fontStyle == null ? 0 : fontStyle.a;
                spannableString.setSpan(new StyleSpan(n$h.d(fontWeight, style)), start, end, 33);
            }
            z1.c fontFamily = spanStyle.f;
            if (fontFamily != null) {
                // A family of type z1.h is applied through TypefaceSpan using its field d. Any
                // other family is loaded to a Typeface only on API 28 and above and gets no span
                // below that.
                if (fontFamily instanceof z1.h) {
                    spannableString.setSpan(new TypefaceSpan(((z1.h) spanStyle.f).d), start, end, 33);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    z1.f_2 fontSynthesis = spanStyle.e;
                    int synthesis = fontSynthesis == null ? 1 : fontSynthesis.a;
                    Typeface result = typefaceLoader.a(fontFamily, z1.g_2.g, 0, synthesis);
                    spannableString.setSpan(n$g.a.a(result), start, end, 33);
                }
            }
            e2.d_2 textDecoration = spanStyle.m_2;
            if (textDecoration != null) {
                int mask = textDecoration.a;
                // Decoration is a bit mask: bit 1 adds an underline and bit 2 a strikethrough, so
                // mask 3 adds both.
                if ((1 | mask) == mask) {
                    spannableString.setSpan(new UnderlineSpan(), start, end, 33);
                }
                int mask2 = spanStyle.m_2.a;
                if ((mask2 | 2) == mask2) {
                    spannableString.setSpan(new StrikethroughSpan(), start, end, 33);
                }
            }
            if (spanStyle.j != null) {
                float scaleX = spanStyle.j.a;
                spannableString.setSpan(new ScaleXSpan(scaleX), start, end, 33);
            }
            d2.d_2.d(spannableString, spanStyle.k, start, end);
            d2.d_2.a(spannableString, spanStyle.l, start, end);
        }
        // Annotations are filtered first, keeping t_2 ranges for which v1.b.c with 0, length and
        // the range bounds is true; only the kept ones become TtsSpans.
        int length = text.length();
        List annotations = text.d;
        ArrayList arrayList = new ArrayList<>(annotations.size());
        int annotationCount = annotations.size();
        for (int i = 0; i < annotationCount; i++) {
            Object obj = annotations.get(i);
            v1.a_2.b range = (v1.a_2.b) obj;
            if (range.a instanceof t_2 && v1.b.c(0, length, range.b_3, range.c)) {
                arrayList.add(obj);
            }
        }
        int size2 = arrayList.size();
        for (int i = 0; i < size2; i++) {
            v1.a_2.b range = (v1.a_2.b) arrayList.get(i);
            t_2 annotation = (t_2) range.a;
            int start2 = range.b_3;
            int end2 = range.c;
            m.e(annotation, "<this>");
            // Only v1.u annotations are handled; any other t_2 type throws h4.c.
            if (!(annotation instanceof v1.u)) {
                throw new h4.c(2);
            }
            String verbatim = ((v1.u) annotation).a;
            TtsSpan build = new TtsSpan.VerbatimBuilder(verbatim).build();
            m.d(build, "builder.build()");
            spannableString.setSpan(build, start2, end2, 33);
        }
        return spannableString;
    }

    @Override
    public Object t() {
        return (int) y9_2.b.t().E();
    }

    /**
     * Chooses by the fragment's type: an androidx.fragment.app.l_2 instance gets a
     * viewbindingdelegate.b, and any other fragment a viewbindingdelegate.c. Both are built with
     * true, viewBinder and onViewDestroyed.
     */
    public static final by.kirich1409.viewbindingdelegate.e_2 bindViewBinding(Fragment fragment, l_2 viewBinder, l_2 onViewDestroyed) {
        m.e(onViewDestroyed, "onViewDestroyed");
        return fragment instanceof androidx.fragment.app.l_2
                ? new by.kirich1409.viewbindingdelegate.b<>(true, viewBinder, onViewDestroyed)
                : new by.kirich1409.viewbindingdelegate.c<>(true, viewBinder, onViewDestroyed);
    }

    /**
     * Reads density and font scale from the context's current resources, so the result follows the
     * configuration at the time of the call.
     */
    public static final h2.b createDensity(Context $this$currentLocalDensity) {
        float density = $this$currentLocalDensity.getResources().getDisplayMetrics().density;
        float fontScale = $this$currentLocalDensity.getResources().getConfiguration().fontScale;
        return new h2.c(density, fontScale);
    }

    /**
     * The first two values are c$d.c and c$d.d of offset, and the last two add c$g.e and c$g.c of
     * size to them. If those give 10, 20, 30 and 40, the rectangle is built from 10, 20, 40 and
     * 60.
     */
    public static final c$e rectFromOffsetAndSize(long offset, long size) {
        return new c$e(c$d.c(offset), c$d.d(offset), c$d.c(offset) + c$g.e(size), c$d.d(offset) + c$g.c(size));
    }

    /**
     * Returns c.a of index and one neighbour. Empty text gives (index, index). At index 0 or at
     * length, the pair stays inside the text and only its order follows isRtl. Elsewhere isRtl and
     * isRtl2 together choose neighbour and order: index 3 with both false gives (3, 4), and isRtl
     * false with isRtl2 true gives (3, 2).
     */
    public static final long selectionForIndex(int index, int length, boolean isRtl, boolean isRtl2) {
        if (length == 0) {
            return c.a(index, index);
        }
        if (index == 0) {
            return isRtl ? c.a(1, 0) : c.a(0, 1);
        }
        if (index == length) {
            return isRtl ? c.a(length - 1, length) : c.a(length, length - 1);
        }
        return isRtl
                ? (!isRtl2 ? c.a(index - 1, index) : c.a(index + 1, index))
                : (!isRtl2 ? c.a(index, index + 1) : c.a(index, index - 1));
    }

    /**
     * Unpacks scaleFactor the way packFloats packs it: the high 32 bits scale c$g.e of size and
     * the low 32 bits scale c$g.c. With halves 2.0 and 0.5 and a size giving 10 and 8, the results
     * 20 and 4 go to androidx.appcompat.widget.o_2.h. A scaleFactor equal to i0_2.a_5 throws
     * IllegalStateException.
     */
    public static final long timesScaleFactor(long size, long scaleFactor) {
        float width = c$g.e(size);
        long unspecified = i0_2.a_5;
        if (scaleFactor == unspecified) {
            throw new IllegalStateException("ScaleFactor is unspecified".toString());
        }
        float scaledWidth = width * Float.intBitsToFloat((int) (scaleFactor >> 32));
        float height = c$g.c(size);
        if (scaleFactor == unspecified) {
            throw new IllegalStateException("ScaleFactor is unspecified".toString());
        }
        return androidx.appcompat.widget.o_2.h(scaledWidth, height * Float.intBitsToFloat((int) (scaleFactor & 0xffffffffL)));
    }

    /**
     * Without stops, at least two colors are required. With stops, only equal lengths are checked,
     * so one color with one stop passes, and so do two empty lists.
     */
    public static final void checkColorStops(List<o_2> colors, List<Float> colorStops) {
        if (colorStops == null) {
            if (!(colors.size() >= 2)) {
                throw new IllegalArgumentException("colors must have length of at least 2 if colorStops is omitted.");
            }
            return;
        }
        if (colors.size() != colorStops.size()) {
            throw new IllegalArgumentException("colors and colorStops arguments must have equal length.");
        }
    }

    /**
     * Euclidean distance from (x1, y1) to (x2, y2), e.g. (0, 0) to (3, 4) is 5. hypot avoids
     * overflow in the squares.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        // Swapping the two points gives the same result, and the result is never negative.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}

/*
 * Holds HTTP header pairs flattened into one array, with names at even and values at odd indices,
 * and renders them as one "name: value" line each.
 */
package app.net;

import java.util.ArrayList;
import java.util.List;

public final class Headers {


    public final String[] namesAndValues;

    public static final class Builder {
        public final List<String> namesAndValues = new ArrayList(20);
    }

    public Headers(Builder builder, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        List<String> list = builder.namesAndValues;
        // Copies the builder's list into a new array, so later builder changes do not reach this
        // instance.
        this.namesAndValues = list.toArray(new String[list.size()]);
    }

    public String value(int index) {
        // Pair index 1 maps to array index 3; an out-of-range result, including one overflowed to
        // negative, yields null.
        int valueIndex = (index * 2) + 1;
        String[] strArr = this.namesAndValues;
        if (valueIndex < 0 || valueIndex >= strArr.length) {
            return null;
        }
        return strArr[valueIndex];
    }

    public String toString() {
        String name;
        StringBuilder sb = new StringBuilder();
        String[] strArr = this.namesAndValues;
        // Integer division drops an unpaired trailing name: with five entries only two lines
        // print.
        for (int index = 0; index < strArr.length / 2; index++) {
            int nameIndex = index * 2;
            if (nameIndex < 0 || nameIndex >= strArr.length) {
                name = null;
            } else {
                name = strArr[nameIndex];
            }
            sb.append(name);
            sb.append(": ");
            sb.append(value(index));
            sb.append("\n");
        }
        return sb.toString();
    }
}

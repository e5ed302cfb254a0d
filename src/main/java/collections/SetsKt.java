/*
 * Builds new insertion-ordered sets that hold a set's elements followed by one more element or by
 * an iterable's elements. The input set is only read.
 */
package collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import collections.s;

public final class SetsKt extends androidx.lifecycle.f0_2 {
    public static final <T> Set<T> plus(Set<? extends T> set, T t) {
        xl.m.e(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(b2.c.Z(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(t);
        return linkedHashSet;
    }

    public static final <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> iterable) {
        xl.m.e(set, "<this>");
        xl.m.e(iterable, "elements");
        Integer num = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        // The count passed on is the iterable's size plus the set's size when the iterable is a
        // Collection, else twice the set's size; a 3-element set plus a 4-element list gives 7.
        LinkedHashSet linkedHashSet = new LinkedHashSet(b2.c.Z(num != null ? num.intValue() + set.size() : set.size() * 2));
        linkedHashSet.addAll(set);
        s.W(linkedHashSet, iterable);
        return linkedHashSet;
    }
}

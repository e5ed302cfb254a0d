package app.ui.helpers;

public final class StringConcat {
    /**
     * The capacity is only the builder's initial capacity; it is not appended to the result.
     */
    public static String concat(int capacity, String text, int number) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(text);
        sb.append(number);
        return sb.toString();
    }

    public static StringBuilder joinToBuilder(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}

package app.ui.helpers;

public final class StringConcat {
    /**
     * The int i is only the builder's initial capacity; it is not appended to the result.
     */
    public static String concat(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    public static StringBuilder joinToBuilder(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb;
    }
}

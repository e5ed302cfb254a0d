/*
 * Holds a URL built from a Builder. The constructor takes host and port, percent-decodes the path
 * segments and freezes the Builder's rendered string as url, which alone drives equality, hashing
 * and toString. A port of -1 stands for the scheme's default, resolved through defaultPort.
 */
package app.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sp.e_2;

public final class HttpUrl {


    public final String host;
    public final int port;
    public final List<String> pathSegments;
    public final String url;

    public static final class Builder {
        public final List<String> encodedPathSegments = new ArrayList();
        public String host;
        public int port = -1;
        public String scheme;
        public Builder() {
            this.encodedPathSegments.add("");
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.scheme);
            sb.append("://");
            // IPv6 hosts contain ':' and are wrapped in brackets
            if (this.host.indexOf(':') != -1) {
                sb.append('[');
                sb.append(this.host);
                sb.append(']');
            } else {
                sb.append(this.host);
            }
            // A port equal to the scheme default is left out: https with 443 prints no port, while
            // 8080 prints ":8080".
            int effectivePort = this.port;
            if (effectivePort == -1) {
                effectivePort = HttpUrl.defaultPort(this.scheme);
            }
            if (effectivePort != HttpUrl.defaultPort(this.scheme)) {
                sb.append(':');
                sb.append(effectivePort);
            }
            List<String> path = this.encodedPathSegments;
            int size = path.size();
            for (int i = 0; i < size; i++) {
                sb.append('/');
                sb.append(path.get(i));
            }
            return sb.toString();
        }
    }

    public HttpUrl(Builder builder, HttpUrlMarker marker) {
        percentDecode("", 0, 0, false);
        percentDecode("", 0, 0, false);
        this.host = builder.host;
        int port = builder.port;
        // For example, builder port -1 with scheme "http" stores 80; for an unknown scheme the
        // field stays -1.
        this.port = port != -1 ? port : defaultPort(builder.scheme);
        // With z false, '+' in path segments stays literal.
        this.pathSegments = percentDecodeAll(builder.encodedPathSegments, false);
        this.url = builder.toString();
    }

    /**
     * Any scheme other than exactly "http" or "https" gets -1; matching is case-sensitive and a
     * null scheme throws.
     */
    public static int defaultPort(String scheme) {
        if (scheme.equals("http")) {
            return 80;
        }
        return scheme.equals("https") ? 443 : -1;
    }

    // Decodes %XX escapes, and '+' as a space when z is set
    public static String percentDecode(String str, int i2, int i3, boolean z) {
        e_2 byteString;
        int i4 = i2;
        while (i4 < i3) {
            char charAt = str.charAt(i4);
            // Fast path: with no escape character in the range, the plain substring is returned.
            if (charAt != '%' && (charAt != '+' || !z)) {
                i4++;
            } else {
                byteString = new e_2();
                // l0 receives the span from i2 up to the first escape character.
                byteString.l0(str, i2, i4);
                while (i4 < i3) {
                    int codePointAt = str.codePointAt(i4);
                    int hexEnd;
                    // Two hex digits must follow the '%' before i3: "%2F" gives (2 << 4) + 15 =
                    // 47. A '%' with a bad or cut-off escape falls through to o0 like any other
                    // code point.
                    if (codePointAt == 37 && (hexEnd = i4 + 2) < i3) {
                        int a = hexDigitToInt(str.charAt(i4 + 1));
                        int a2 = hexDigitToInt(str.charAt(hexEnd));
                        if (a != -1 && a2 != -1) {
                            byteString.Y((a << 4) + a2);
                            // i4 moves to the last hex digit, and the charCount step then moves
                            // past it.
                            i4 = hexEnd;
                            i4 += Character.charCount(codePointAt);
                            continue;
                        }
                    } else if (codePointAt == 43 && z) {
                        byteString.Y(32);
                        i4 += Character.charCount(codePointAt);
                        continue;
                    }
                    byteString.o0(codePointAt);
                    i4 += Character.charCount(codePointAt);
                }
                return byteString.x();
            }
        }
        return str.substring(i2, i3);
    }

    /**
     * Example: 'c' and 'C' both give 12; any other non-hex character gives -1.
     */
    public static int hexDigitToInt(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return (c - 'A') + 10;
    }

    public final List<String> percentDecodeAll(List<String> list, boolean z) {
        ArrayList arrayList = new ArrayList(list.size());
        for (String str : list) {
            // Null entries stay null, and the returned list is unmodifiable.
            arrayList.add(str != null ? percentDecode(str, 0, str.length(), z) : null);
        }
        return Collections.unmodifiableList(arrayList);
    }

    public boolean equals(Object obj) {
        return (obj instanceof HttpUrl) && ((HttpUrl) obj).url.equals(this.url);
    }

    public int hashCode() {
        return this.url.hashCode();
    }

    public String toString() {
        return this.url;
    }
}

/*
 * Writes a string as a quoted JSON literal using per-code lookup tables filled once at
 * initialization. The tables stop at 0x5C, which is backslash, so characters with higher codes are
 * copied unchanged.
 */
package json.core

internal object JsonEscaper {

    // Escape sequence for every character that has to be escaped, null for the others
    @JvmField
    val ESCAPES = arrayOfNulls<String>(0x5D)

    // 1 for control characters written as \uXXXX, the escape letter for the short escapes, 0 otherwise
    @JvmField
    val ESCAPE_FLAGS = ByteArray(0x5D)

    init {
        // Each control code gets a four-digit lowercase hex escape built by hexDigit; for 0x1F the
        // shifted nibbles give 0, 0, 1 and f.
        var i = 0
        while (i < 0x20) {
            ESCAPES[i] = "\\u${hexDigit(i shr 12)}${hexDigit(i shr 8)}${hexDigit(i shr 4)}${hexDigit(i)}"
            i++
        }
        // These run after the loop so that the short forms replace the hex escapes for tab,
        // backspace, newline, carriage return and form feed.
        ESCAPES['"'.code] = "\\\""
        ESCAPES['\\'.code] = "\\\\"
        ESCAPES['\t'.code] = "\\t"
        ESCAPES['\b'.code] = "\\b"
        ESCAPES['\n'.code] = "\\n"
        ESCAPES['\r'.code] = "\\r"
        ESCAPES['\u000C'.code] = "\\f"

        i = 0
        while (i < 0x20) {
            ESCAPE_FLAGS[i] = 1
            i++
        }
        ESCAPE_FLAGS['"'.code] = '"'.code.toByte()
        ESCAPE_FLAGS['\\'.code] = '\\'.code.toByte()
        ESCAPE_FLAGS['\t'.code] = 't'.code.toByte()
        ESCAPE_FLAGS['\b'.code] = 'b'.code.toByte()
        ESCAPE_FLAGS['\n'.code] = 'n'.code.toByte()
        ESCAPE_FLAGS['\r'.code] = 'r'.code.toByte()
        ESCAPE_FLAGS['\u000C'.code] = 'f'.code.toByte()
    }

    @JvmStatic
    fun appendQuoted(out: StringBuilder, value: String) {
        out.append('"')
        var flush = 0
        var i = 0
        val n = value.length
        // flush marks the start of the pending unescaped run, which is copied in bulk before each
        // escape; for input a"b, the a is copied when the quote is reached and flush becomes 2.
        while (i < n) {
            val c = value[i]
            if (c.code < ESCAPES.size && ESCAPES[c.code] != null) {
                out.append(value, flush, i)
                out.append(ESCAPES[c.code]!!)
                flush = i + 1
            }
            i++
        }
        // flush is still 0 only when nothing was escaped, so the whole string goes in at once.
        if (flush != 0) out.append(value, flush, n) else out.append(value)
        out.append('"')
    }

    @JvmStatic
    fun hexDigit(i: Int): Char {
        val nibble = i and 0xF
        return if (nibble < 10) ('0'.code + nibble).toChar() else ('a'.code + nibble - 10).toChar()
    }
}

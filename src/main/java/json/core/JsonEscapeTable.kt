/*
 * Builds two lookup tables once at class load: escapeChars maps the letter after a backslash to
 * the character it stands for, and typeTable gives character codes a TC_ token class, leaving 0
 * for codes never set.
 */
package json.core

internal object JsonEscapeTable {

    internal const val TC_STRING: Byte = 1
    internal const val TC_STRING_ESC: Byte = 2
    internal const val TC_WHITESPACE: Byte = 3
    internal const val TC_COMMA: Byte = 4
    internal const val TC_COLON: Byte = 5
    internal const val TC_BEGIN_OBJ: Byte = 6
    internal const val TC_END_OBJ: Byte = 7
    internal const val TC_BEGIN_LIST: Byte = 8
    internal const val TC_END_LIST: Byte = 9

    internal val escapeChars = CharArray(117)
    internal val typeTable = ByteArray(126)

    init {
        for (i in 0..31) {
            setEscape(i, 'u')
        }
        setEscape('\b'.code, 'b')
        setEscape('\t'.code, 't')
        setEscape('\n'.code, 'n')
        setEscape('\u000C'.code, 'f')
        setEscape('\r'.code, 'r')
        setEscape('/'.code, '/')
        setEscape('"'.code, '"')
        setEscape('\\'.code, '\\')

        // typetable; control characters and space start out as 127
        for (i in 0..32) typeTable[i] = 127
        // These overwrite the 127 set just above, so that loop must run first; tab (9) ends up as
        // TC_WHITESPACE.
        typeTable['\t'.code] = TC_WHITESPACE
        typeTable['\n'.code] = TC_WHITESPACE
        typeTable['\r'.code] = TC_WHITESPACE
        typeTable[' '.code] = TC_WHITESPACE
        typeTable[','.code] = TC_COMMA
        typeTable[':'.code] = TC_COLON
        typeTable['{'.code] = TC_BEGIN_OBJ
        typeTable['}'.code] = TC_END_OBJ
        typeTable['['.code] = TC_BEGIN_LIST
        typeTable[']'.code] = TC_END_LIST
        typeTable['"'.code] = TC_STRING
        typeTable['\\'.code] = TC_STRING_ESC
    }

    private fun setEscape(i: Int, ch: Char) {
        // Only non-'u' letters are stored, indexed by the letter: setEscape(10, 'n') sets
        // escapeChars[110] to '\n'. The array covers 0..116, so 't' (116) fits and 'u' (117) would
        // not.
        if (ch != 'u') escapeChars[ch.code] = i.toChar()
    }
}

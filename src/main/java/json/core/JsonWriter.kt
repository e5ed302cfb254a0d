/*
 * Appends JSON text to an OutputBuffer: chars and strings go straight in, integer types use the
 * buffer's append overloads, and spaces and newline indentation appear only when prettyPrint is
 * on.
 */
package json.core

import json.JsonConfig
import output.OutputBuffer

public open class JsonWriter internal constructor(
    internal val buffer: OutputBuffer,
    internal val config: JsonConfig,
) {

    private var first = true
    private var indentLevel: Int = 0

    public fun writeChar(c: Char) {
        // Reserves one slot before writing into the array directly, so the size++ index stays in
        // bounds.
        buffer.ensureAdditionalCapacity(1)
        buffer.array[buffer.size++] = c
    }

    public fun writeString(v: String) {
        buffer.appendString(v)
    }

    public open fun writeInt(i: Int) {
        buffer.append(i)
    }

    public open fun writeShort(s: Short) {
        buffer.append(s)
    }

    public open fun writeByte(b: Byte) {
        buffer.append(b)
    }

    public open fun writeLong(l: Long) {
        buffer.append(l)
    }

    public fun writeSpace() {
        if (config.configuration.prettyPrint) writeChar(' ')
    }

    internal fun newlineAndIndent() {
        first = false
        if (config.configuration.prettyPrint) {
            writeString("\n")
            // With indentLevel 2 the indent string follows the newline twice.
            repeat(indentLevel) { writeString(config.configuration.indent) }
        }
    }
}

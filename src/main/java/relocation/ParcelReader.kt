/*
 * Wraps one mutable object whose type depends on how it was set: a Parcel decoded from Base64, a
 * View stored by the attach effect, or whatever the other constructors pass. The read methods cast
 * it to Parcel and consume values in sequence, so fields must be read in the order they were
 * written. The three e1_2 overrides instead cast it to p_2 and update that object while its m is
 * locked, unlocking in finally. The two hashing helpers never touch the held object.
 */
package relocation

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.util.Base64
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.google.android.gms.common.ConnectionResult
import java.security.MessageDigest
import m8.e1_2
import m8.p_2

class ParcelReader(var parcel: Any?) : e1_2 {

    constructor(bytes: x6.b) : this(bytes as Any?)

    constructor(id: Int) : this(
        if (id == 2) a3.c.a(Looper.getMainLooper())
        else null
    )

    /**
     * Decodes the Base64 text, loads the bytes into a fresh Parcel and rewinds it to position 0 so
     * that the first read starts at the first byte.
     */
    constructor(base64: String?) : this(
        Base64.decode(base64, Base64.DEFAULT).let { bytes ->
            Parcel.obtain().also {
                it.unmarshall(bytes, 0, bytes.size)
                it.setDataPosition(0)
            }
        }
    )

    override fun a(bundle: Bundle?) {
        (parcel as p_2).m.lock()
        try {
            val client = parcel as p_2
            client.k = ConnectionResult.RESULT_SUCCESS
            p_2.o(client)
        } finally {
            (parcel as p_2).m.unlock()
        }
    }

    /**
     * Alternates on the flag l. A set flag is cleared, code and remote go to b.b, and k and j
     * become null; a clear flag is set and code goes to d.e.
     */
    override fun b(code: Int, remote: Boolean) {
        (parcel as p_2).m.lock()
        try {
            val client = parcel as p_2
            if (client.l) {
                client.l = false
                client.b.b(code, remote)
                client.k = null
                client.j = null
            } else {
                client.l = true
                client.d.e(code)
            }
        } finally {
            (parcel as p_2).m.unlock()
        }
    }

    override fun c(result: ConnectionResult) {
        (parcel as p_2).m.lock()
        try {
            val client = parcel as p_2
            client.k = result
            p_2.o(client)
        } finally {
            (parcel as p_2).m.unlock()
        }
    }

    fun dataAvailable() = (parcel as Parcel).dataAvail()

    fun readByte(): Byte = (parcel as Parcel).readByte()

    /**
     * The long is reinterpreted, bit for bit, as the unsigned packed color value.
     */
    fun readColor(): Color = Color(readLong().toULong())

    fun readFloat(): Float = (parcel as Parcel).readFloat()

    fun readInt(): Int = (parcel as Parcel).readInt()

    /**
     * Reads the color, then the x and y offsets, then the blur radius, in that order.
     */
    fun readShadow(): Shadow = Shadow(
        readColor(),
        Offset(readFloat(), readFloat()),
        readFloat()
    )

    fun readString(): String? = (parcel as Parcel).readString()

    /**
     * Bit 0x1 means underline and bit 0x2 means line-through, so mask 3 combines both and mask 4
     * gives None.
     */
    fun readTextDecoration(): TextDecoration {
        val mask = readInt()
        val hasLineThrough = mask and 0x2 != 0
        val lineThrough = TextDecoration.LineThrough
        val hasUnderline = mask and 0x1 != 0
        val underline = TextDecoration.Underline
        return when {
            hasLineThrough && hasUnderline ->
                TextDecoration.combine(listOf(lineThrough, underline))
            hasLineThrough -> lineThrough
            hasUnderline -> underline
            else -> TextDecoration.None
        }
    }

    fun readTextGeometricTransform(): TextGeometricTransform = TextGeometricTransform(readFloat(), readFloat())

    // A type byte (1 = sp, 2 = em, anything else = unspecified) followed by the value
    fun readTextUnit(): TextUnit {
        val type = when (readByte().toInt()) {
            2 -> TextUnitType.Em
            1 -> TextUnitType.Sp
            else -> TextUnitType.Unspecified
        }
        // An unspecified type reads no float, so only one byte is consumed; for example, byte 2
        // followed by 1.5 gives 1.5 em.
        return if (type == TextUnitType.Unspecified) TextUnit.Unspecified
        else TextUnit(readFloat(), type)
    }

    fun readLong(): Long = (parcel as Parcel).readLong()

    /**
     * If the helper throws, this prints the stack trace and falls back to md5Hex.
     */
    fun hashString(input: String): String = try {
        com.ironsource.sdk.utils.c.a(input)
    } catch (e: Exception) {
        e.printStackTrace()
        md5Hex(input)
    }

    fun md5Hex(input: String): String = try {
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(input.toByteArray())
        val digest = md5.digest()
        val sb = StringBuilder()
        // Each byte is masked to 0..255 and padded to two digits, so -1 gives ff and 10 gives 0a,
        // for 32 characters in total.
        for (b in digest) {
            var current = Integer.toHexString(b.toInt() and 0xFF)
            if (current.length < 2) {
                current = "0$current"
            }
            sb.append(current)
        }
        sb.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

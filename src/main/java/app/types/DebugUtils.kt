package app.types

import android.util.Log
import co.s0_2
import com.google.firebase.auth.FirebaseAuthRegistrar
import h9.ib_2
import consent.g0_2
import consent.h0_2
import consent.i0_2
import nm.j
import nn.c
import qb.e_2
import unnamed.i
import java.util.TreeMap

open class DebugUtils : i, g0_2, e_2 {

    companion object {

        @JvmField
        val INSTANCE = DebugUtils()

        @JvmField
        val SECOND_INSTANCE = DebugUtils()

        @JvmField
        val THIRD_INSTANCE = DebugUtils()

        /**
         * Builds a description of the type and of the chain of declarations reached from it,
         * one entry per line.
         */
        @JvmStatic
        fun dumpType(type: s0_2): String {
            val result = StringBuilder()
            "type: $type".appendLine(result)
            "hashCode: ${type.hashCode()}".appendLine(result)
            "javaClass: ${type.javaClass.canonicalName}".appendLine(result)

            // Follows b() from the starting declaration until it returns null, adding two lines
            // per step.
            var declaration: j? = type.p()

            while (declaration != null) {
                "fqName: ${c.a_5.p(declaration)}".appendLine(result)
                "javaClass: ${declaration.javaClass.canonicalName}".appendLine(result)

                declaration = declaration.b()
            }

            return result.toString()
        }

        @JvmStatic
        fun String.appendLine(builder: StringBuilder): StringBuilder {
            builder.append(this)
            builder.append('\n')

            return builder
        }

        @JvmStatic
        fun logError(e: Throwable?) {
            log(Log.ERROR, e, null)
        }

        @JvmStatic
        fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            var message = message
            // Formatting runs only with arguments, so a message containing % but no arguments is
            // logged unchanged.
            if (args.isNotEmpty()) {
                message = java.lang.String.format(message, *args)
            }

            if (t != null) {
                // Falls back to the throwable's own message; the stack trace always goes on the
                // following line.
                if (message == null) {
                    message = t.message
                }
                message = String.format("%1\$s\n%2\$s", message, Log.getStackTraceString(t))
            }

            // With neither a message nor a throwable, the text "null" is logged.
            Log.println(priority, "OfferToro SDK", message.toString())
        }

        /**
         * Rounds a double to a nearest integer. Values greater than [Integer.MAX_VALUE] are
         * rounded to [Integer.MAX_VALUE], values less than [Integer.MIN_VALUE] are rounded to
         * [Integer.MIN_VALUE].
         *
         * @param value a double to round.
         * @throws IllegalArgumentException if value is NaN.
         * @return Integer value or [Int.MAX_VALUE], [Int.MIN_VALUE].
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (value > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE
            } else {
                // Math.round returns a long; the range checks keep toInt exact, e.g. 2.5 gives 3
                // and -2.5 gives -2.
                return if (value < Integer.MIN_VALUE) {
                    Integer.MIN_VALUE
                } else Math.round(value).toInt()
            }
        }

        /**
         * Rounds a float to a nearest integer. Values greater than [Integer.MAX_VALUE] are
         * rounded to [Integer.MAX_VALUE], values less than [Integer.MIN_VALUE] are rounded to
         * [Integer.MIN_VALUE].
         *
         * @param value a float to round.
         * @throws IllegalArgumentException if value is NaN.
         * @return Integer value or [Int.MAX_VALUE], [Int.MIN_VALUE].
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                // Math.round(float) already returns an Int clamped to Int bounds, so no range
                // checks are needed.
                return Math.round(value)
            }
        }
    }

    override fun a(): Any {
        // Each call returns a new empty map whose keys must be mutually comparable.
        return TreeMap<Any, Any>()
    }

    override fun t(): Any? {
        val holder: h0_2 = i0_2.c_3
        return ib_2.b.t().t()
    }

    override fun b(container: qb.c): Any {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(container)
    }
}

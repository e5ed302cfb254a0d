/*
 * Singleton that groups several unrelated helpers with no shared state: fixed Android attribute
 * arrays, a script member dispatcher, logging handlers for the leave-survey request, a value
 * supplier and UTF-8 byte tests.
 */
package unnamed

import android.util.Log
import checks.ArgumentChecks
import flags.FlagRegistry
import flags.ValueSupplier
import json.JsonMapperBuilder
import rest.PendingCall
import rest.ResponseCallback
import rest.RestResponse
import script.ScriptConfig
import script.ScriptContext
import script.ScriptFunction
import script.ScriptObject
import script.ScriptString
import script.ScriptValue

object LeaveSurveyCallback : ResponseCallback<Any>, ValueSupplier<Any> {

    /**
     * If an array is passed to obtainStyledAttributes, each attribute's position here is its index
     * in the result, so reordering entries shifts those indices.
     */
    @JvmField
    val TRANSITION_ATTRS = intArrayOf(
        android.R.attr.drawable,
        android.R.attr.toId,
        android.R.attr.fromId,
        android.R.attr.reversible,
    )

    @JvmField
    val DRAWABLE_ATTRS = intArrayOf(
        android.R.attr.dither,
        android.R.attr.visible,
        android.R.attr.variablePadding,
        android.R.attr.constantSize,
        android.R.attr.enterFadeDuration,
        android.R.attr.exitFadeDuration
    )

    @JvmField
    val ID_DRAWABLE_ATTRS = intArrayOf(
        android.R.attr.id,
        android.R.attr.drawable
    )

    /**
     * Calls the member named by [value] on [scope]; only `hasOwnProperty` is
     * handled when the scope has no such member.
     */
    @JvmStatic
    fun invokeMember(
        scope: ScriptObject,
        value: ScriptValue,
        converter: ScriptContext,
        arguments: List<ScriptValue>,
    ): ScriptValue {
        // The cast throws ClassCastException when the member name is not a script string.
        val member = value as ScriptString
        if (scope.has(member.value)) {
            val function = scope.get(member.value)
            if (function !is ScriptFunction) {
                throw IllegalArgumentException(String.format("%s is not a function", member.value))
            }
            return function.call(converter, arguments)
        }
        // A member other than hasOwnProperty that the scope lacks throws; for hasOwnProperty
        // exactly one argument is required, and if it evaluates to "x" the result is TRUE only
        // when scope.has("x").
        if ("hasOwnProperty" != member.value) {
            throw IllegalArgumentException(String.format("Object has no function %s", member.value))
        }
        ArgumentChecks.requireCount("hasOwnProperty", 1, arguments)
        if (scope.has(converter.evaluate(arguments[0]).asString())) {
            return ScriptValue.TRUE
        }
        return ScriptValue.FALSE
    }

    override fun onFailure(call: PendingCall<Any>, t: Throwable) {
        // A throwable without a message is logged as Unknown Error.
        val error = t.message ?: "Unknown Error"
        Log.e("SurveyKit", "LeaveSurvey Failure - $error")
    }

    override fun onResponse(call: PendingCall<Any>, response: RestResponse<Any>) {
        if (response.isSuccessful()) {
            Log.i("SurveyKit", "LeaveSurvey - Success")
        } else {
            response.errorBody?.let {
                try {
                    // Any exception from reading or parsing the error body is caught and logged; a
                    // successful parse logs nothing.
                    val errorResp = JsonMapperBuilder().create()
                        .fromJson(it.string(), ErrorResponse::class.java)
                } catch (e: Exception) {
                    Log.e("SurveyKit", e.toString())
                }
            }
        }
    }

    override fun get(): Any {
        val registry = FlagRegistry.current
        // Narrowing keeps only the low 32 bits of the supplier's long, so 4294967297L becomes 1.
        return ScriptConfig.supplier.get().longValue().toInt()
    }

    /** True for a byte that is a complete one-byte UTF-8 character. */
    @JvmStatic
    fun isOneByte(b: Byte): Boolean {
        // As a signed byte, 0x00 to 0x7F is exactly 0 to 127, the ASCII range.
        return b >= 0
    }

    /** True for a byte that is not a UTF-8 continuation byte. */
    @JvmStatic
    fun isNotTrailingByte(b: Byte): Boolean {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 when signed, so anything above -65 is
        // ASCII or a lead byte; for example, 0xC3 is -61 and passes.
        return b > -65
    }
}

/*
 * Abstract contract that turns an input into a launch Intent and a returned code and Intent into
 * an output; getSynchronousResult returns null unless overridden.
 */
package unnamed

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O?

    open fun getSynchronousResult(
        context: Context, input: I
    ): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<T>(val value: T?)
}

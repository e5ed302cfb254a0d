package timeout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/** Runs [block], failing with a TimeoutCancellationException after [millis] ms. */
suspend fun <T> runWithTimeout(millis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(millis, block)

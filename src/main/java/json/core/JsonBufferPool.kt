/*
 * Holds shared char buffers; the limit defaults to 1024 * 1024 if the property is unset or
 * non-numeric.
 */
package json.core

internal object JsonBufferPool {

    internal val charBufferPool = ArrayDeque<CharArray>()
    private var poolSize = 0
    private val poolSizeLimit = runCatching { System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull() }.getOrNull() ?: 1024 * 1024
}

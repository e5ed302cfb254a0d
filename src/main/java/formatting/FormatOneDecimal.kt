package formatting

import app.cache.NetworkCache

/** One decimal at most, truncated: 2.35 gives "2.3", 3.0 gives "3". */
fun Double.formatOneDecimal(): String = NetworkCache.formatOneDecimal(this)

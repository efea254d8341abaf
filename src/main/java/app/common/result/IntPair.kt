package app.common.result

/** Two counts posted together, e.g. the pages loaded so far and the total pages. */
data class IntPair(val first: Int, val second: Int)

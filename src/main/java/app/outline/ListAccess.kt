package app.outline

/**
 * Reads a list from its end.
 */
object ListAccess {

    /** The [n]th element counted from the end: 1 is the last one. */
    @JvmStatic
    fun elementFromEnd(n: Int, list: List<*>): Any? = list[list.size - n]
}

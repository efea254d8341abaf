package app.history

/**
 * The last [capacity] push messages the messaging service received, oldest first; older ones are
 * dropped as new ones come in.
 */
class AccountCopier(private val capacity: Int) {
    private val entries = ArrayDeque<String>()

    @Synchronized
    fun add(entry: String) {
        entries.addLast(entry)
        while (entries.size > capacity) entries.removeFirst()
    }
}

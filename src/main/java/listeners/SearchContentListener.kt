package listeners

/**
 * Receives the text of a search field each time it is reported as changed.
 */
interface SearchContentListener {
    fun onSearchContentChanged(text: CharSequence?)
}

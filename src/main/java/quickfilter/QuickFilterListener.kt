package quickfilter

/**
 * Told by the search toolbar when its clear button removes the quick filter.
 */
interface QuickFilterListener {
    fun onClearQuickFilter()
}

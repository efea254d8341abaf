/*
 * Describes an inbox filter tab: its label, group parameter, unread count, selection state and
 * optional sub-filters. CHATS is the built-in messages filter with a single "all" sub-filter.
 */
package com.peldarex.android.core.common.entity.inbox

data class InboxFilter(
    val label: String = "",
    val groupParam: String = "",
    val unread: Int = 0,
    val isSelected: Boolean = false,
    val selectedSubFilter: SubFilter? = null,
    val subfilters: List<SubFilter> = listOf(),
) {
    data class SubFilter(
        val key: String,
        val label: String,
    ) {
        companion object {
            val ALL = SubFilter("all", "")
        }
    }

    /**
     * Uses the selected sub-filter if there is one, otherwise the first in the list; with neither,
     * first() throws NoSuchElementException.
     */
    fun getSubFilterToRender() = selectedSubFilter ?: subfilters.first()

    fun hasSubFilters() = subfilters.isNotEmpty()

    /**
     * A filter counts as chats when its groupParam equals "messages".
     */
    fun isChats() = groupParam == CHATS.groupParam

    companion object {
        @Suppress("MagicNumber")
        val CHATS = InboxFilter("", "messages", 0, false, null, listOf(SubFilter.ALL))
    }
}

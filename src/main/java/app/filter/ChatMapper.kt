package app.filter

import app.core.handlers.RestrictionHandler
import app.search.scroll.SearchRepository
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.PaginationComponent
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.home.RalriVioResults
import com.peldarex.android.core.common.entity.home.SearchResults

/**
 * Two jobs of paged lists in one class.
 *
 * Built with a [FilterTracker], it reports the page of a list that is in view: the page of the
 * first visible position, [PAGE_SIZE] items a page, once each time that page changes, or again
 * when forced. -1 in both positions means nothing is tracked yet.
 *
 * Used as a paginator, mapping a page of results takes its PaginationComponent out of the
 * components and keeps it as the next page to load, with the adapter position ([nextPage]) at
 * which to load it; [offset] counts the positions mapped so far.
 */
class ChatMapper(private val tracker: FilterTracker?) {

    constructor() : this(null)

    /** The page last reported, -1 when none is. */
    @JvmField
    var firstIndex = -1

    /** The first visible position, -1 when none. */
    @JvmField
    var lastIndex = -1

    /** The positions of the components mapped so far. */
    @JvmField
    var offset = 0

    /** The adapter position at which the next page is loaded, -1 when there is none. */
    @JvmField
    var nextPage = -1

    /** The PaginationComponent of the next page, null when there is none. */
    @JvmField
    var nextPagination: Any? = null

    /** As the item slides' paginator: the repository that loads the slides, set by its builder. */
    @JvmField
    var restrictionHandler: RestrictionHandler? = null

    /** As the search results' paginator: the repository that searches and loads further pages. */
    lateinit var repository: SearchRepository

    var anchorPosition: Int
        get() = firstIndex
        set(value) {
            firstIndex = value
        }

    var selected: Int
        get() = firstIndex
        set(value) {
            firstIndex = value
        }

    var scrollPosition: Int
        get() = lastIndex
        set(value) {
            lastIndex = value
        }

    var firstVisiblePosition: Int
        get() = lastIndex
        set(value) {
            lastIndex = value
        }

    /** The positions mapped so far, under the name the slides' mapper resets it by. */
    var position: Int
        get() = offset
        set(value) {
            offset = value
        }

    /**
     * Reports the page in view when it differs from the one last reported, or when forced; with
     * filter data as applied filters, without as a plain page.
     */
    fun restoreScroll(filterData: PeldarexFilterData?, force: Boolean) {
        val page = maxOf(lastIndex, 0) / PAGE_SIZE
        if (!force && page == firstIndex) return
        firstIndex = page
        val tracker = tracker ?: return
        if (filterData != null) {
            tracker.trackFilterApplied(page, filterData)
        } else {
            tracker.trackSelection(page)
        }
    }

    fun track(filterData: PeldarexFilterData?, force: Boolean) = restoreScroll(filterData, force)

    /** Maps a further page, its positions following the ones mapped before. */
    fun mapPage(results: SearchResults): SearchResults = toItems(this, results)

    companion object {
        const val PAGE_SIZE = 30

        @JvmStatic
        fun toItems(mapper: ChatMapper, results: SearchResults): SearchResults {
            mapper.nextPage = -1
            mapper.nextPagination = null
            val components = ArrayList<Component>()
            for (component in results.components) {
                if (component is PaginationComponent) {
                    mapper.nextPagination = component
                    mapper.nextPage = mapper.offset + components.size
                } else {
                    components.add(component)
                }
            }
            mapper.offset += components.size
            return results.copy(components = components)
        }

        /** Maps a page of slides as [toItems] maps a page of results. */
        @JvmStatic
        fun map(mapper: ChatMapper, results: RalriVioResults): RalriVioResults =
            results.copy(components = toItems(mapper, SearchResults(emptyList(), results.components, emptyList(), null, null)).components)
    }
}

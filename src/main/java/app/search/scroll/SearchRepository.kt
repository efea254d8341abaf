package app.search.scroll

import app.error.ErrorUtils
import app.network.api.PeldarexApi2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.FloatingFilterButton
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.home.SearchResults
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.screen.RemoteSearchResults
import io.reactivex.rxjava3.core.Single

/**
 * The search results' requests: a search by query, browsing mode, filters and tracking source, and
 * a further page by the url of the page's PaginationComponent. Results are mapped to SearchResults
 * (components, filters, floating filter buttons, the ad of the day and the saved search).
 */
class SearchRepository(
    @JvmField val api: PeldarexApi2,
    private val componentMapper: Mapper<Any, Any>,
    private val filterMapper: Mapper<Any, Any>,
    private val floatingFilterMapper: Mapper<Any, Any>,
    private val savedSearchMapper: Mapper<Any?, Any?>,
) {

    fun search(query: String?, category: String?, location: String?, order: String?): Single<SearchResults> =
        api.searchResults(SEARCH_PATH, query, category, location, order).map { toResults(it) }

    /** A null url loads the first page of the search with no arguments. */
    fun fetchPage(url: String?): Single<SearchResults> =
        api.searchResults(url ?: SEARCH_PATH, null, null, null, null).map { toResults(it) }

    private fun toResults(response: PeldarexResponse<RemoteSearchResults>): SearchResults {
        if (!response.isSuccess) {
            ErrorUtils.throwResponseErrors(response.getErrors())
        }
        val remote = response.result
        return SearchResults(
            remote?.filters.orEmpty().map { filterMapper.map(it) as Filter },
            remote?.content.orEmpty().map { componentMapper.map(it) as Component },
            remote?.floatingFilter?.let { floatingFilterMapper.map(it) as List<FloatingFilterButton> }.orEmpty(),
            remote?.aotd?.let { componentMapper.map(it) as? AdComponent },
            remote?.savedSearch?.let { savedSearchMapper.map(it) as SavedSearchContainer },
        )
    }

    companion object {
        const val SEARCH_PATH = "screen/search/"
    }
}

/*
 * Runs one home-feed search as the coroutine body launched by HomeFeedPresenter.fetchItems. It
 * snapshots the presenter's offset, filter data, query, local-feed flag, extra filters and the
 * login state, and runs the search on the repository's dispatcher. The resulting list goes to the
 * ResponseHandler, and any filters in the response go to the presenter's filters listener.
 * Failures other than cancellation reach the presenter through onError.
 */
package app.discover2

import app.resources5.MessageBroadcasts
import com.peldarex.android.PeldarexApplication
import app.discover4.DiscoverSearchSuspend
import app.handlers.ResponseHandler
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.network.ErrorData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * fetchItems passes latitude and longitude as the second and third arguments and its computed
 * interstitial flag as mRefresh.
 */
class FetchItemsCoroutine(
        val discoverApp: HomeFeedPresenter,
        val mShoutsImpressionsUniqueDeviceId: Double,
        val longitude: Double,
        val mRefresh: Boolean,
        val mBoostedShoutTracking: List<*>,
        val mShoutImpressionsRecentSeenIds: ResponseHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val loadItemApi = discoverApp.loadItemApi
            val context = discoverApp.context
            val offset = discoverApp.offset
            val filterData = discoverApp.getOrCreateFilterData()
            val query = discoverApp.query
            val isLocalFeed = discoverApp.isLocalFeed
            val loggedIn = (context.applicationContext as PeldarexApplication).session.loginState.isLoggedIn()
            MessageBroadcasts.getPingSettings(context).restoreSettings()
            val extraFilters = discoverApp.extraFilters
            val search = DiscoverSearchSuspend(loadItemApi, offset, filterData, mShoutsImpressionsUniqueDeviceId, longitude,
                    isLocalFeed, loggedIn, extraFilters, query, mRefresh, mBoostedShoutTracking)
            val itemList = withContext(loadItemApi.dispatcher) { search.fetch() } as DiscoverItemList<DiscoverItem>

            mShoutImpressionsRecentSeenIds.handleItemList(itemList)
            if (itemList.filters != null) {
                val filters = itemList.filters
                discoverApp.filtersPeldarexAPIListener.onResponse(filters ?: emptyList<Any>())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            ErrorData()
            val refresh = mShoutImpressionsRecentSeenIds.resetFirst
            // The presenter updated here is the handler's target, cast to HomeFeedPresenter; with
            // resetFirst set, paging is stopped and the stored items dropped before onError
            // notifies listeners.
            val presenter: BaseItemsPresenter = mShoutImpressionsRecentSeenIds.target as HomeFeedPresenter
            if (refresh) {
                presenter.hasMore = false
                presenter.offset = 0
                presenter.itemsStorage?.clear()
            }
            presenter.onError(t)
        }
    }
}

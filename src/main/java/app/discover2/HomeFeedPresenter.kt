package app.discover2

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.compat.SchedulerProvider
import app.resources5.pingSettings
import app.discover4.DiscoverRepository
import app.dispatch.MultiTaskHandler
import app.handlers.ResponseHandler
import app.resources2.LocationProvider
import app.compat.orFalse
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.settings.Settings
import com.peldarex.android.core.network.ResponseListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Home feed presenter. adsRepository loads the discover screen's components (screen/discover/),
 * loadItemApi the listings (items/); adsProvider gives the device position for both.
 */
class HomeFeedPresenter(val context: Context,
                        itemsStorage: PeldarexItemsStorage?,
                        val adsRepository: MultiTaskHandler,
                        val schedulerProvider: SchedulerProvider,
                        val adsProvider: LocationProvider,
                        val loadItemApi: DiscoverRepository,
                        val filtersPeldarexAPIListener: ResponseListener<Any>,
                        val coroutineScope: LifecycleCoroutineScope) : BaseItemsPresenter() {

    var query: String? = null
    var currentLocation = PeldarexGeoPosition()
    val extraFilters = ArrayList<Any>()
    val disposables = CompositeDisposable()

    init {
        // Stored in the base class property, which the paging logic reads.
        this.itemsStorage = itemsStorage
    }

    val loadedItems: List<DiscoverItem>
        get() = itemsStorage?.items.orEmpty()

    /** The feed is local (items near the user) when the position it is loaded for is known. */
    val isLocalFeed: Boolean
        get() = currentLocation.isValid

    /** True when stored pages can be shown again without a reload; [refresh] asks for a reload. */
    fun hasCachedItems(refresh: Boolean): Boolean = !refresh && loadedItems.isNotEmpty()

    /** Performs coroutine **/
    fun fetchItems(
            showInterstitial: Boolean,
            callback: ResponseHandler,
            latitude: Double, longitude: Double, itemList: List<*>
    ) {
        // Only the first page (offset 0) can show the interstitial. If it is enabled in settings,
        // or settings are missing, the flag is true. Otherwise it is true only when filter data or
        // extra filters are non-empty.
        val interstitial = if (showInterstitial && offset == 0) {
            val combinedSettings: Settings? = context.pingSettings().settingsProvider.combinedSettings
            if (!combinedSettings?.understitialEnabled.orFalse()) {
                val data: PeldarexFilterData? = getOrCreateFilterData()
                !(data?.isEmpty().orFalse() && extraFilters.isEmpty())
            } else {
                true
            }
        } else {
            false
        }

        // The resolved flag goes into the coroutine's mRefresh slot. The coroutine runs in the
        // lifecycle scope, so it is cancelled with that lifecycle.
        val fetch = FetchItemsCoroutine(this, latitude, longitude, interstitial, itemList, callback)
        coroutineScope.launch(block = fetch)
    }
}

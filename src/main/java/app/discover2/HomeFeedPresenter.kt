package app.discover2

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.core.ShpockApplication
import app.discover.FiltersApiListener
import app.discover4.DiscoverRepository2
import app.handlers.ResponseHandler
import app.homebuy.HomeBuyService
import app.resources2.FeedSettings
import app.resources2.LocationProvider
import app.tracking.ScreenNameParameter
import app.util.FeedTracker
import app.util.orFalse
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.settings.Settings
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/** * Home feed presenter */
class HomeFeedPresenter(val context: Context,
                        itemsStorage: PeldarexItemsStorage?,
                        var currentLocation: PeldarexGeoPosition,
                        val screenNameParameter: ScreenNameParameter,
                        val filtersPeldarexAPIListener: FiltersApiListener,
                        val loadItemApi: DiscoverRepository2,
                        val homeBuyService: HomeBuyService,
                        val feedTracker: FeedTracker,
                        val locationProvider: LocationProvider,
                        val feedSettings: FeedSettings,
                        val coroutineScope: LifecycleCoroutineScope) : BaseItemsPresenter() {

    var query: String? = null
    val extraFilters = ArrayList<Any>()
    val disposables = CompositeDisposable()

    init {
        // Stored in the base class property, which the paging logic reads.
        this.itemsStorage = itemsStorage
    }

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
            val combinedSettings: Settings? = ShpockApplication.get(context).settings.combinedSettings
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

package app.ralrivio

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.elisa.ralrivio.WatchlistAnimationState
import app.account.SessionManager2 as SessionManager
import app.analytics2.ViewEventTracker
import app.analytics2.ScreenProperties
import app.discover4.DiscoverRepository2
import app.filter.ChatMapper
import app.ping.SettingsManager
import app.resources10.AdEligibility
import app.resources5.MediaUrlProvider
import app.image.ImageLoader
import app.compat.PrefsStore
import adyen.ach.ids.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class ItemSlideViewModel(
    internal val preferences: PrefsStore,
    paginator: ChatMapper,
    discoverRepository: DiscoverRepository2,
    private val adManager: AdEligibility,
    private val adsProvider: AdLoaderManager,
    screenTracking: ViewEventTracker,
    session: SessionManager,
    mediaUrl: MediaUrlProvider,
    restService: ImageLoader,
    pingSettings: SettingsManager,
) :
    ViewModel() {

    val watchlistAnimation = mutableStateOf(WatchlistAnimationState.NONE)
    val itemsFlow = MutableStateFlow(listOf<Any>())
    val adIndex = mutableIntStateOf(0)
    val slideItems = mutableStateListOf<ItemSlideComponent>()
    /**
     * Falls back to 2 when the combined settings or the field is null; the ad duration below falls
     * back to 3.
     */
    internal val slideDurationMillis: Long =
        pingSettings.settingsProvider.combinedSettings?.ralriVioSlideDuration?.toLong()
            ?: 2L
    var pendingCount = 0
    val adDurationMillis: Long =
        pingSettings.settingsProvider.combinedSettings?.ralriVioAdDuration?.toLong()
            ?: 3L
    private val itemIdState = mutableStateOf("")
    var itemId: String = ""
    /**
     * Same state object as itemIdState, not the plain itemId field.
     */
    val currentItemId: MutableState<String> = itemIdState
    /**
     * Same list object as slideItems; writes through either name are seen by both.
     */
    val items: SnapshotStateList<ItemSlideComponent> = slideItems
    val paginator: ChatMapper
    val watchlistRepository: DiscoverRepository2
    val session: SessionManager
    val mediaUrl: MediaUrlProvider
    private val appSettings: ImageLoader
    internal val screenTracking: ViewEventTracker
    internal val slideIndex: MutableIntState

    init {
        this.paginator = paginator
        this.watchlistRepository = discoverRepository
        this.session = session
        this.mediaUrl = mediaUrl
        this.appSettings = restService
        this.screenTracking = screenTracking
        this.slideIndex = mutableIntStateOf(0)
    }

    fun addAds(ads: ArrayList<AdComponent>, isHardRefresh: Boolean) {
        // Needs both ad eligibility and a non-empty batch. A hard refresh drops already loaded ads
        // before the new components are queued and the next ad is loaded.
        if (adManager.shouldShowAd(true) && ads.isNotEmpty()) {
            if (isHardRefresh) adsProvider.loadedAds.clear()
            adsProvider.pendingComponents.addAll(ads)
            adsProvider.loadNextAd()
        }
    }

    internal fun resetTimestamps() {
        // All three keys are suffixed with itemId. The slide start is stamped with the current
        // time, and the last index and its timestamp are zeroed.
        preferences.putLong(
            key = StringUtils.concat("sp_slide_shop_timestamp_", itemId),
            value = DateTime.now().millis
        )
        preferences.putLong(
            key = "sp_slide_shop_last_index_timestamp_$itemId",
            value = 0L
        )
        preferences.putInt(
            key = "sp_slide_shop_last_index_$itemId",
            value = 0
        )
    }

    internal fun toggleWatchlist(
        itemSlideComponent: ItemSlideComponent,
        index: Int,
        showUnwatchAnimation: Boolean,
    ) {
        // Branches on the toggle as stored in this component: watched slides go to the removal
        // job, others to WatchlistUpdate. Each call launches its own coroutine in viewModelScope,
        // so it is cancelled when the model is cleared.
        if (itemSlideComponent.watchlistToggle) {
            viewModelScope.launch {
                WatchlistToggleJob(this@ItemSlideViewModel, itemSlideComponent, index, showUnwatchAnimation)
                    .invoke()
            }
        } else {
            viewModelScope.launch {
                WatchlistUpdate(this@ItemSlideViewModel, itemSlideComponent, index, showUnwatchAnimation)
                    .invoke()
            }
        }
    }

    /** Stores the viewed slide's place in the shop's whole list and sends the item view. */
    fun trackItemScreen(item: Any?) {
        val index = items.indexOfFirst { it == item }
        preferences.putInt("sp_slide_shop_last_index_$itemId", index + pendingCount)
        preferences.putLong("sp_slide_shop_last_index_timestamp_$itemId", DateTime.now().millis)
        preferences.putLong("sp_slide_shop_timestamp_$itemId", 0L)
        ViewEventTracker.send(ScreenProperties("ralrivio_item"))
    }

    fun trackAdScreen() {
        ViewEventTracker.send(ScreenProperties("ralrivio_ad"))
    }

    /** The pages of the slides: item slides, ads and the trailing end page (any component). */
    val slideList: List<Any>
        get() = slideItems

    /** Whether the next ad has loaded, or failed, for the page after the last slide. */
    val adLoaded = mutableStateOf(false)
    val adError = mutableStateOf(false)

    /** Flipped by each tap on a page, for the slide's progress to follow the touch. */
    val pressIndicator = mutableStateOf(false)

    fun triggerPressIndicator() {
        pressIndicator.value = !pressIndicator.value
    }

    /** Loads the slides of the item's shop from the current slide index, as of timestamp if given. */
    suspend fun fetchRalriVioData(itemId: String, timestamp: Long? = null) =
        SearchPageLoader(this, itemId, timestamp).load()

    /** True when less than one loaded page of slides is left after the given page. */
    fun shouldPrefetchMore(page: Int): Boolean = slideList.size - page <= PAGE_SIZE

    /** A slide the user stays on: the ad queue loads the next ad meanwhile, ready for its page. */
    fun queueVisibleSlide(page: Int) {
        adsProvider.checkAndLoadAd()
    }

    /** The view of the ad loaded first, null while none has loaded. */
    fun loadedAdView(): View? = adsProvider.loadedAds.firstOrNull() as? View

    override fun onCleared() {
        slideIndex.intValue = 0
        super.onCleared()
    }

    companion object {
        /** The number of slides one load brings (SearchPageLoader asks for 10). */
        const val PAGE_SIZE = 10
    }
}

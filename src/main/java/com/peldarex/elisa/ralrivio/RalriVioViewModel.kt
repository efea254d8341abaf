/*
 * Holds the state for a shop's slide-show screen. This state is the Compose title, the slide list,
 * the slide and ad indexes, and slide and ad durations read once from the ping settings. Per-shop
 * progress is kept in preferences under keys that end in shopId. Watch and unwatch requests run on
 * the io scheduler and write the updated slide back on the main thread. All subscriptions share
 * one CompositeDisposable, which is disposed in onCleared.
 */
package com.peldarex.elisa.ralrivio

import analytics.ScreenTracker
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.resources10.AdEligibility as ProfileStringIds
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import dialogs.CascaderDialogHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import platform.AppPreferences
import app.compat.SchedulerProvider
import session.Session
import app.ping.SettingsManager
import slides.AdsProvider
import slides.SlideShopRepository
import support.BaseMediaUrl
import watchlist.WatchlistService

class RalriVioViewModel(
    private val preferences: AppPreferences,
    private val ralriVioRepository: SlideShopRepository,
    private val slideService: WatchlistService,
    private val adManager: ProfileStringIds,
    private val adsProvider: AdsProvider,
    private val schedulerProvider: SchedulerProvider,
    private val screenTracking: ScreenTracker,
    private val session: Session,
    val mediaUrl: BaseMediaUrl,
    private val analytics: CascaderDialogHelper,
    pingSettings: SettingsManager,
) : ViewModel() {
    val slideDuration: Long
    val adDuration: Long
    init {
        // Each duration comes from the combined settings when they and the field are present, and
        // otherwise falls back to 2 for slides and 3 for ads. For example, if combinedSettings is
        // null, slideDuration is 2.
        slideDuration = pingSettings.settingsProvider.combinedSettings?.ralriVioSlideDuration?.toLong() ?: 2
        adDuration = pingSettings.settingsProvider.combinedSettings?.ralriVioAdDuration?.toLong() ?: 3
    }

    /**
     * This is the suffix of every preference key written by clearSavedState, so it must be set to
     * the current shop before that call.
     */
    var shopId: String = ""

    val compositeDisposable = CompositeDisposable()
    val currentTitle = mutableStateOf("")
    /**
     * Holds mixed item types. toggleWatchlist replaces entries by position, so the index it is
     * given must still be in range when its request completes.
     */
    val slides = mutableStateListOf<Any>()

    val slideFlow = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Set by toggleWatchlist only when refresh is true, and reset to 0 in onCleared.
     */
    val slideIndex = mutableIntStateOf(0)
    val adIndex = mutableIntStateOf(0)
    var currentIndex = 0

    /**
     * Stamps the shop with the current time and zeroes both the stored last index and that index's
     * timestamp, so the saved position reads as the start.
     */
    fun clearSavedState() {
        preferences.putLong("sp_slide_shop_timestamp_" + shopId, DateTime.now().millis)

        preferences.putLong("sp_slide_shop_last_index_timestamp_$shopId", 0)
        preferences.putInt("sp_slide_shop_last_index_$shopId", 0)
    }

    val watchlistAnimation = mutableStateOf(WatchlistAnimationState.NONE)

    /**
     * The current isFavorited flag picks unwatch or watch. On success, the slide at index is
     * replaced by a copy with the flag flipped, and if refresh is set, slideIndex moves to index.
     * On error, only watchlistAnimation is reset to NONE and the list is left as it was.
     */
    fun toggleWatchlist(itemSlideComponent: ItemSlideComponent, index: Int, refresh: Boolean) {
        if (itemSlideComponent.isFavorited) {
            // Unwatch
            compositeDisposable.add(
                slideService.unwatch(itemSlideComponent.adapter, true)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val slideToSet = itemSlideComponent.copy(isFavorited = false)
                            slides[index] = slideToSet
                            if (refresh) {
                                slideIndex.intValue = index
                            }
                        },
                        { watchlistAnimation.value = WatchlistAnimationState.NONE },
                    )
            )
        } else {
            // Watch
            compositeDisposable.add(
                slideService.watch(itemSlideComponent.adapter, true)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val slideToSet = itemSlideComponent.copy(isFavorited = true)
                            slides[index] = slideToSet
                            if (refresh) {
                                slideIndex.intValue = index
                            }
                        },
                    ) { watchlistAnimation.value = WatchlistAnimationState.NONE },
            )
        }
    }

    /**
     * Disposing the shared container stops every pending watch callback from writing into slides
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        slideIndex.intValue = 0
        compositeDisposable.dispose()
        super.onCleared()
    }

    val titleAlias = currentTitle
    val slidesView = slides

    companion object {
        /**
         * The ViewModel is passed in explicitly. Nothing happens when the ad manager says no ad
         * should show or the list is empty. Otherwise, displayedAds is cleared if requested, every
         * entry, nulls included, is appended to the queue, and the provider is asked to process
         * it.
         */
        internal fun addAdsToQueue(viewModel: RalriVioViewModel, ads: ArrayList<ShpAdd?>, clearExisting: Boolean) {
            if (!viewModel.adManager.shouldShowAd(true) || ads.isEmpty()) {
                return
            }

            if (clearExisting) {
                viewModel.adsProvider.displayedAds.clear()
            }
            viewModel.adsProvider.adQueue.addAll(ads)
            viewModel.adsProvider.processQueue()
        }
    }
}

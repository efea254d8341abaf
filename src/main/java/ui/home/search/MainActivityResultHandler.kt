/*
 * Activity-result callback that routes each result by kind to a private MainActivity extension: 0
 * clears the sign-up flag and runs the sell-flow check, 1 marks categories loaded, 2 applies
 * filters returned from the discover screen, 3 handles the location-settings screen, and any other
 * kind handles the item-detail screen. The extensions read result codes and extras themselves and
 * reach the activity's view models directly. Where a handler checks the code, an unmatched code
 * changes nothing, except in the location handler, which clears the cache and rechecks permissions
 * on every result.
 */
package ui.home.search

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.preference.PreferenceManager
import app.item.question.ItemActionClickListener2
import app.cache.CacheClearer
import app.searchbar.IdleState
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.home.search_results.dto.SearchResultsArgumentsDTO
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.MainScreenState
import java.lang.ref.WeakReference

class MainActivityResultHandler(
    private val activity: MainActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                activity.handleResult()
            }

            1 -> activity.handleCategorySelectionResult()
            2 -> activity.handleDiscoverResult(result)
            3 -> activity.handleLocationSettingsResult(result)
            else -> activity.handleItemDetailResult(result)
        }
    }
}

/**
 * Ignores the result's code and data.
 */
private fun MainActivity.handleCategorySelectionResult() {
    markCategoryLoaded()
}

private fun MainActivity.handleDiscoverResult(
    result: ActivityResult
) {
    val returnData = result.data
    // Results other than RESULT_OK change nothing; an OK result without data resets to a plain
    // search, and data without filter data changes nothing.
    if (result.resultCode == Activity.RESULT_OK) {
        if (returnData != null) {
            val filterData = IntentCompat.getParcelableExtra(
                returnData,
                "filter.data.parcelable.return.to.discover",
                PeldarexFilterData::class.java
            )
            if (filterData != null) {
                // A category handed back is searched with the term that came back, empty when none, not an earlier search's
                // (the results screen searches with the view model's query as soon as the filters change); with none, the toolbar clears.
                if (filterData.hasCategoryFilter()) searchViewModel.value.query = filterData.searchQuery.orEmpty()
                if (filterData.hasCategoryFilter() && filterData.searchQuery.isNullOrEmpty()) getToolbarViewModel().clearSearchEvent.value = null
                updateFilterData(filterData)
                // The results of the search typed on the search screen open; a category handed back (the car filters' Apply) that
                // no results screen has searched with yet is searched with there, as the filter view model's selected filters.
                val category = if (filterData.hasCategoryFilter() && filterViewModel.selectedFiltersEvents.pending.getAndSet(false))
                    mainViewModel.gson.toJson(filterViewModel.selectedFiltersEvents.value) else null
                mainViewModel.openSearchResults(filterData.searchQuery, category, filterData.source)
            }
        } else {
            // No filter returned: reset to a plain search
            getToolbarViewModel().clearSearchEvent.value = null
            getFilterStateViewModel().filterState.reset()
            val mainViewModel = mainViewModel
            mainViewModel.searchSource = "search"
            mainViewModel.searchResultsArgs.value = SearchResultsArgumentsDTO(searchTerm = "", trackingSource = "search")
            mainViewModel.screenState = MainScreenState.SEARCH_RESULTS_COMPONENTS
            val searchBarViewModel = getSearchBarViewModel()
            val query = searchBarViewModel.query.value
            // Reflects whatever text is still in the search bar, even though the search itself ran
            // with an empty term.
            searchBarViewModel.hasQuery.value = !query.isNullOrEmpty()
            searchBarViewModel.isActive = false
            searchBarViewModel.filters.clearCategoryQuickFilter()
            searchBarViewModel.state.value = IdleState
        }
    }
}

private fun MainActivity.handleLocationSettingsResult(
    result: ActivityResult
) {
    val resultCode = result.resultCode
    val returnIntent = result.data
    // The cache is cleared on every result, before the code is looked at.
    val cacheClearer = CacheClearer.getInstance()
    cacheClearer.hasPendingClear = false
    cacheClearer.clearCache()
    // Code 42 refreshes the toolbar, search results, location and feed. Code 2848 does the same
    // only when the extras carry a chosen location, and stores that location first. Any other code
    // skips the refresh.
    if (resultCode != 42) {
        if (resultCode == 2848) {
            val extras = returnIntent?.extras
            if (extras != null && extras.containsKey("shp.chosen.location.address")) {
                val location = BundleCompat.getParcelable(
                    extras,
                    "shp.chosen.location.address",
                    Location::class.java
                )
                // A key that is present but yields no location still leads to the refresh below.
                if (location != null) {
                    val locationViewModel = getLocationViewModel()
                    val coord = location.coordinate
                    locationViewModel.locationManager.setManualLocation(
                        PeldarexGeoPosition(coord.latitude, coord.longitude),
                        location.primaryLine,
                        location.secondaryLine
                    )
                    // The picked place goes to the repository, and to the view model's manual location at once (its
                    // subscription to the repository sets it later, on the io thread), so updateLocation below reads it.
                    locationViewModel.manualLocationRepository.updateCoordinate(location)
                    locationViewModel.manualLocation = location
                }
                getToolbarViewModel().refreshRequested.value = true
                val searchResultsView = mainViewModel.searchResultsView
                searchResultsView.value = null
                val locationManager = getLocationViewModel().locationManager
                if (locationManager.isLocationModeOn) {
                    locationManager.refresh()
                }
                getFeedViewModel().reload()
            }
        }
    } else {
        getToolbarViewModel().refreshRequested.value = true
        val searchResultsView = mainViewModel.searchResultsView
        searchResultsView.value = null
        val locationManager = getLocationViewModel().locationManager
        if (locationManager.isLocationModeOn) {
            locationManager.refresh()
        }
        getFeedViewModel().reload()
    }
    val isFineDenied = ContextCompat.checkSelfPermission(
        this,
        "android.permission.ACCESS_FINE_LOCATION"
    ) != PackageManager.PERMISSION_GRANTED
    val isCoarseDenied = ContextCompat.checkSelfPermission(
        this,
        "android.permission.ACCESS_COARSE_LOCATION"
    ) != PackageManager.PERMISSION_GRANTED
    // True if either permission is granted: fine denied but coarse granted still gives true; only
    // both denied gives false.
    val permissionGranted = !isFineDenied || !isCoarseDenied
    checkLocation(permissionGranted)
}

private fun MainActivity.handleItemDetailResult(
    result: ActivityResult
) {
    // Only result code 1201 is handled. Both weak references point at this activity, so the
    // listener does not keep it alive, and any exception from building or clicking shows the
    // generic error.
    if (result.resultCode == 1201) {
        try {
            val itemActionClickListener = ItemActionClickListener2(
                WeakReference(this),
                WeakReference(this),
                categoryLoader,
                getSession(),
                0
            )
            itemActionClickListener.onClick(null)
        } catch (exception: Exception) {
            errorHandler.showGenericError()
        }
    }
}

private fun MainActivity.handleResult() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)
    // apply updates the in-memory preferences at once and writes to disk later, so a read in the
    // next call already sees false.
    preferences.edit().putBoolean("extra_is_signup_flow", false).apply()
    handleSellFlowCheck()
}

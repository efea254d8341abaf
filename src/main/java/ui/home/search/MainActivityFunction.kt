/*
 * Packs many MainActivity callbacks into one function object: the case index given at construction
 * picks the branch, and the single argument is cast to the type that branch expects. A caller must
 * pair each index with the right argument type, or the cast throws ClassCastException. Branches
 * mostly fire events on the activity's view models, toggle header and app-bar views in its
 * binding, navigate through navController, or start other activities and launchers. Case 5 may
 * show a dialog whose positive button uses MainActivityClickListener's notification-settings case,
 * and case 1 defers its work to MainActivityRunnable.
 */
package ui.home.search

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.ActionOnlyNavDirections

import app.resources10.DiscoverToSearchResultsAction
import app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.core.common.entity.SearchWithinCategory
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.login.LoginContext
import com.peldarex.android.feature.location.ui.ChooseLocationActivity
import com.peldarex.android.home.search_results.dto.SearchResultsArgumentsDTO
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.MainScreenState
import app.callbacks.DialogClickListener2 as SharedDialogClickListener
import app.util.CommonUtils.Companion.findFilterListByKey
import app.compat.setVisibleOrGone
import app.util.CommonUtils.Companion.setVisibleOrInvisible
import app.resources5.MessageBroadcasts
import app.cache.CacheClearer

class MainActivityFunction(
    private val caseIndex: Int,
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val activity = activity
        // Any index not matched below, including negatives and values above 27, runs
        // onLoginFlowReset in the else branch.
        when (caseIndex) {
            0 -> {
                activity.markCategoryLoaded()

                // The assigned value is null, so observers get the update only as a signal with no
                // data.
                activity.mainViewModel.discoverResetEvents.value = null
            }
            1 -> {
                val data = arg as PeldarexFilterData

                // markCategoryLoaded runs later, on a pass of the main looper through
                // MainActivityRunnable case 1, not inside this callback.
                Handler(Looper.getMainLooper()).post(MainActivityRunnable(1, activity))
            }
            2 -> {
                // A null argument is treated like false and shows the discover header.
                val isSearchMode = arg as Boolean?
                if (isSearchMode == true) {
                    activity.binding.discoverHeader.setVisibleOrGone(false)
                    // The top bar is shown only on entering search mode; leaving search mode does
                    // not hide it.
                    activity.topBarAnimator?.show()
                    activity.binding.searchHeader.setVisibleOrGone(true)
                    activity.binding.searchToolbar.setNavigationIcon(R.drawable.ic_navigation_back)
                } else {
                    activity.binding.discoverHeader.setVisibleOrGone(true)
                    activity.binding.searchHeader.setVisibleOrGone(false)
                    // Passing null removes the back icon that search mode set.
                    activity.binding.searchToolbar.setNavigationIcon(null)
                }
            }
            3 -> {
                // A null query still updates the toolbar and searchSource but leaves
                // searchResultsArgs and screenState unchanged.
                val query = arg as String?
                activity.binding.searchToolbar.setSearchQuery(query)
                activity.mainViewModel.apply {
                    searchSource = "search"
                    query?.let {
                        // For the query "lamp", this builds arguments with searchTerm "lamp" and
                        // trackingSource "search" before the screen state switches to search
                        // results.
                        searchResultsArgs.value =
                            SearchResultsArgumentsDTO(searchTerm = it, trackingSource = "search")
                        screenState = MainScreenState.SEARCH_RESULTS_COMPONENTS
                    }
                }
            }
            4 -> {
                val items = arg as List<*>
                activity.mainViewModel.openSearchResultsFromList(items)
            }
            5 -> {
                val savedSearchContainer = arg as SavedSearchContainer

                // The notification check runs only when the saved search has notification delivery
                // turned on; the saved search is posted in every case.
                if (savedSearchContainer.savedSearch.channels.notification) {
                    // check if we can post these notifications
                    if (!NotificationManagerCompat.from(activity.contextHolder.context)
                            .areNotificationsEnabled()
                    ) {
                        // The dialog is only offered; the saved search is posted below without
                        // waiting for the user's choice.
                        val vendorDialog =
                            MaterialAlertDialogBuilder(activity).setTitle(R.string.notifications_are_turned_off)
                                .setMessage(R.string.would_you_like_to_turn_on_notifications_now)
                                .setPositiveButton(
                                    R.string.turn_on_notifications,
                                    MainActivityClickListener(1, activity)
                                ).setNegativeButton(
                                    R.string.keep_notifications_off,
                                    SharedDialogClickListener(26)
                                )

                        vendorDialog.show()
                    }
                }
                // postValue queues the update for the main thread, so observers see it after this
                // branch returns.
                activity.searchViewModel.value.savedSearchLiveData.postValue(
                    savedSearchContainer
                )
            }
            6 -> {
                val cacheClearer = CacheClearer.getInstance()
                // The pending flag is set before clearing; case 7 opens the same location picker
                // without touching the cache.
                cacheClearer.hasPendingClear = true
                cacheClearer.clearCache()

                val intent = Intent(activity, ChooseLocationActivity::class.java)
                activity.locationPickerLauncher.launch(intent)
            }
            7 -> {
                val intent = Intent(activity, ChooseLocationActivity::class.java)
                activity.locationPickerLauncher.launch(intent)
            }
            8 -> {
                // Cases 8 and 9 only set and clear hasRotated and change no views.
                activity.hasRotated = true
            }
            9 -> {
                activity.hasRotated = false
            }
            10 -> {
                // Invalidating the options menu makes the activity rebuild it.
                activity.invalidateOptionsMenu()

                activity.binding.itemsLoadingProgressBar.setVisibleOrGone(true)
            }
            11 -> {
                activity.invalidateOptionsMenu()
                // Differs from case 10 only in the helper used to show the progress bar.
                setVisibleOrInvisible(activity.binding.itemsLoadingProgressBar, true)
            }
            12 -> {
                activity.updateInboxBadge()
            }
            13 -> {
                val size = arg as Int
                // sortLive becomes true only when the size is below four: 3 gives true, while 4
                // and above give false.
                activity.itemViewModel.sortLive.value = size < 4
            }
            14 -> {
                val pair = arg as Pair<Int, *>
                // Only the pair's first value is read: 0 resets the top bar's margin, and any
                // other value does nothing.
                if (pair.first == 0) {
                    activity.topBarAnimator?.resetTopMargin()
                }
            }
            15 -> {
                val categorySearchData = arg as SearchWithinCategory

                val searchTerm = categorySearchData.queryTerm
                val queryCategory = categorySearchData.category
                val isTermSuggested = categorySearchData.isTermSuggested
                val isCategorySuggested = categorySearchData.isCategorySuggested

                activity.filterViewModel.apply {
                    // A fresh PeldarexFilterData drops earlier filters, so the new search holds only
                    // this term and category.
                    filterData = PeldarexFilterData()
                    filterData?.apply {
                        setSearchQuery(searchTerm, isTermSuggested)
                        // With no category, the new filter data holds only the search term.
                        queryCategory?.let { idOrSlug ->
                            val filterList =
                                findFilterListByKey(
                                    idOrSlug,
                                    activity.pingSessionManager.copyFilters()
                                )
                            filterList?.run {
                                for (filter in this) {
                                    // Each matched filter takes the category's suggested flag
                                    // before it is added as selected.
                                    filter.isSuggestion = isCategorySuggested
                                    addSelectedFilter(filter)
                                }
                            }
                        }
                    }
                    // need to send once the filter has been set
                    searchQueryEvents.value = searchTerm ?: ""
                    // The category quick filter is read after the filters above were added, so it
                    // reflects this search's category.
                    selectedFiltersEvents.value =
                        listOf(
                            Filter.Value.SimpleString(
                                "category",
                                filterData?.getCategoryQuickFilter()
                            )
                        )

                    // initialLoad is set last, after both the query event and the filter event.
                    initialLoad = true
                }
            }
            16 -> {
                val action = ActionOnlyNavDirections(R.id.action_global_to_inbox)
                // Navigation is skipped when the inbox is already the current destination, so
                // repeated triggers don't push it again.
                if (!activity.isDestinationCurrent(MainActivity.inboxFragmentDestId)) {
                    activity.binding.appBar.setVisibleOrGone(false)
                    activity.navController?.navigate(action)
                }
            }
            17 -> {
                val items = arg as List<*>
                MessageBroadcasts.broadcastMessage(activity, items)
            }
            18 -> {
                val searchResultsArgsDTO = arg as SearchResultsArgumentsDTO

                // A null search term leaves the toolbar text as it is.
                searchResultsArgsDTO.searchTerm?.let {
                    activity.binding.searchToolbar.setSearchQuery(it)
                }

                activity.binding.searchResultsContainer.setVisibleOrGone(true)
                // The results show under the filter bar (search mode, case 2).
                activity.setSearchMode(true)

                val action = DiscoverToSearchResultsAction(searchResultsArgsDTO)
                // Both views are made visible and navigation runs only when search results are not
                // already the current destination.
                if (!activity.isDestinationCurrent(MainActivity.searchResultsFragmentDestId)) {
                    activity.binding.appBar.visibility = View.VISIBLE
                    activity.binding.searchResultsContainer.visibility = View.VISIBLE
                    activity.navController?.navigate(action)
                }
            }
            19 -> {
                // Navigates to the search results destination by id with no arguments, unlike case
                // 18, which passes the DTO.
                activity.navController?.navigate(MainActivity.searchResultsFragmentDestId)

                activity.topBarAnimator?.show()
                activity.binding.searchHeader.setVisibleOrGone(true)
                activity.binding.appBar.visibility = View.VISIBLE
            }
            20 -> {
                val userEmailAddress = arg as String?
                if (!PeldarexApplication.emailVerificationShowing) {
                    // A null or empty address opens the verification screen without one; otherwise
                    // the address goes to the confirmation screen through a launcher, so its
                    // result returns to the activity.
                    if (TextUtils.isEmpty(userEmailAddress)) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ShpLoginEmailVerificationActivity::class.java
                            )
                        )
                    } else {
                        val intent: Intent
                        intent = Intent(activity, EmailConfirmationActivity::class.java)
                        // The flag marks this as outside the sign-up flow, as in case 21.
                        intent.putExtra("extra_is_signup_flow", false)
                        intent.putExtra("EXTRA_USER_EMAIL", userEmailAddress)

                        activity.emailConfirmationLauncher.launch(intent)
                    }
                }
            }
            21 -> {
                val intent = Intent(activity, SMSVerificationRequestActivity::class.java)
                intent.putExtra("extra_is_signup_flow", false)
                activity.startActivity(intent)
            }
            22 -> {
                val action = ActionOnlyNavDirections(R.id.action_global_to_profile)
                if (!activity.isDestinationCurrent(MainActivity.profileFragmentDestId)) {
                    activity.binding.appBar.setVisibleOrGone(false)
                    activity.navController?.navigate(action)
                }
            }
            23 -> {
                // Passes null for the id or slug, unlike case 25, which forwards the argument.
                activity.openSellItem(null)
            }
            24 -> {
                val isFromEmptySearchResultsView = arg as Boolean
                activity.openSearchActivity(isFromEmptySearchResultsView)
            }
            25 -> {
                val idOrSlug = arg as String?
                activity.openSellItem(idOrSlug)
            }
            26 -> {
                val intent = Intent(activity, LoginActivity::class.java)
                // The cast to Parcelable makes the context be written as a parcelable extra.
                intent.putExtra("login_context", LoginContext.General as Parcelable)
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing login activity forward instead
                // of starting another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.decelerated_slide_up,
                        R.anim.no_move_animation
                    ).toBundle()
                )
                // reloadEvents fires right after the login screen starts, without waiting for its
                // result.
                activity.mainViewModel.reloadEvents.value = null
            }
            27 -> {
                activity.finish()
            }
            else -> {
                activity.onLoginFlowReset()
            }
        }
    }
}

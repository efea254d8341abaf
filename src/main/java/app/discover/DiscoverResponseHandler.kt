/*
 * Acts as both an Rx error consumer and a network response listener for the discover fragment. Rx
 * errors hide the loading view, and network errors are recorded in Crashlytics with their message.
 * A successful filter list goes to the filter view model while the fragment is attached and the
 * main screen is not showing search result components. An exception during that step is logged
 * with its stack trace.
 */
package app.discover

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.network.ResponseListener
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.ui.tab.MainScreenState
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import ui.home.search.FilterViewModel
import ui.home.search.MainScreenViewModel
import io.reactivex.rxjava3.functions.Consumer

class DiscoverResponseHandler(val fragment: ShpDiscoverFragment) :
        ResponseListener<Any>,
        Consumer<Any> {
    override fun accept(t: Any) {
        // The cast fails for any value that is not a Throwable, before the loading view is hidden.
        t as Throwable
        run { fragment.loadingView.hide() }
    }

    override fun onError(error: PeldarexErrorResponse) {
        FirebaseCrashlytics.getInstance().recordException(Exception(error.message))
    }

    override fun onResponse(response: Any?) {
        val response = response as List<Filter>
        try {
            if (fragment.isAdded && fragment.context != null) {
                fragment.requireContext()
                if (MainScreenState.SEARCH_RESULTS_COMPONENTS !== (fragment.mainScreenViewModel.value as MainScreenViewModel).screenState) {
                    (fragment.filterViewModel.value as FilterViewModel).setFilters(response)
                    return
                }
            }
        } catch (e: Exception) {
            fragment.eventTracker.logError("ShpDiscoverFragment not attached to an activity", mapOf(Pair("exception_message", e.stackTraceToString())))
        }
    }

}

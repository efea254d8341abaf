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
    /**
     * Rx error path: any Throwable only hides the loading view.
     */
    override fun accept(t: Any) {
        val a1 = fragment
        val c0 = t as Throwable
        run { a1.loadingView.hide() }
    }

    /**
     * Errors are only reported to Crashlytics, wrapped in a new Exception that carries the
     * message.
     */
    override fun onError(error: PeldarexErrorResponse) {
        FirebaseCrashlytics.getInstance().recordException(Exception(error.message))
    }

    override fun onResponse(response: Any?) {
        val response = response as List<Filter>
        val a2 = fragment
        try {
            // Filters are applied only while the fragment is attached and the main screen is not
            // showing search-result components. Otherwise the response is dropped.
            if (a2.isAdded && a2.context != null) {
                a2.requireContext()
                if (MainScreenState.SEARCH_RESULTS_COMPONENTS !== (a2.mainScreenViewModel.value as MainScreenViewModel).screenState) {
                    (a2.filterViewModel.value as FilterViewModel).setFilters(response)
                    return
                }
            }
        } catch (e: Exception) {
            // requireContext throws when the fragment is detached. The failure is logged here
            // instead of crashing.
            val v1 = a2.eventTracker
            v1.logError("ShpDiscoverFragment not attached to an activity", mapOf(Pair("exception_message", e.stackTraceToString())))
        }
    }

}

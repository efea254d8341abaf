/*
 * Shows a user's ratings in a staggered grid with pull-to-refresh and a footer spinner.
 * onViewCreated reads the user id from the host UserRatingsActivity, attaches a RatingAdapter and
 * loads the first page. loadRatings fetches a page on the IO scheduler and delivers it on the main
 * thread to an ActionDispatcher. Errors clear the in-flight flag and hide the spinners.
 * isRequestInFlight prevents overlapping loads unless the call is a refresh, and the
 * CompositeDisposable owns every subscription until the fragment is destroyed.
 */
package com.peldarex.android.ui.item.fragment

import app.activityresult.ActivityResultHandler
import app.ratings.RatingAdapter
import com.peldarex.android.core.common.entity.item.UserRatings
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.network.api.PeldarexApi2
import app.tracker.IgnoreErrorConsumer as ErrorConsumer
import app.item.description.InsetsListener
import app.item.description.UserRatingsScrollListener
import com.peldarex.android.ui.customviews.FixedRecyclerView
import com.peldarex.android.ui.item.UserRatingsActivity
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.resources5.ActionDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import javax.inject.Inject
import app.dispatch.MultiTaskHandler
import app.resources9.ColorResources
import app.resources10.Layout2
import app.resources10.ViewIds
import app.ui.binding.MultiLayoutBinding
import app.compat.ViewUtils2 as ViewVisibility

@StabilityInferred(parameters = 0)
class UserRatingsFragment : Hilt_UserRatingsFragment() {

    @Inject
    lateinit var ratingsService: MultiTaskHandler

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    var binding: MultiLayoutBinding? = null

    var layoutManager: StaggeredGridLayoutManager? = null
    var adapter: RatingAdapter? = null

    /**
     * Becomes "" in onViewCreated when the host has no user or no id; an empty id disables
     * loading.
     */
    var userId: String? = null
    /**
     * Page number sent with each request; nothing in this class changes it.
     */
    var page: Int = 0
    var isRequestInFlight: Boolean = false

    val disposables = CompositeDisposable()
    val ratings = ArrayList<UserRatings>()

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 22))

    val spanCount: Int
        get() = if (context != null && context?.resources != null && context?.resources?.configuration != null && 2 == context?.resources?.configuration?.orientation) {
            2
        } else {
            1
        }

    fun showLoading(loading: Boolean) {
        // Shows or hides the footer progress bar and the swipe-refresh spinner together, and does
        // nothing when the binding is null.
        binding?.let { ViewVisibility.setVisibleOrGone(it.thirdChild as ProgressBar, loading) }
        binding?.let { (it.secondChild as SwipeRefreshLayout).isRefreshing = loading }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            Layout2.ratings_fragment,
            container,
            false
        )
        var missingId = ViewIds.footer_loading
        val footerLoading = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
        if (footerLoading != null) {
            missingId = ViewIds.list
            val list = ViewBindings.findChildViewById<FixedRecyclerView>(view, missingId)
            if (list != null) {
                missingId = ViewIds.swipe_layout
                val swipeLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId)
                if (swipeLayout != null) {
                    val content = view as RelativeLayout
                    val layoutBinding = MultiLayoutBinding(content, footerLoading, list, swipeLayout, 15)
                    binding = layoutBinding
                    swipeLayout.setColorSchemeResources(ColorResources.dark_green_200)
                    // The refresh spinner moves between 60 and 200 pixels from the top, with
                    // scaling enabled.
                    swipeLayout.setProgressViewOffset(true, 60, 200)
                    swipeLayout.setOnRefreshListener(InsetsListener(this, 0))
                    val manager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                    layoutManager = manager
                    list.layoutManager = manager
                    list.addOnScrollListener(UserRatingsScrollListener(layoutBinding, this))
                    return content
                }
            }
        }
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Using clear rather than dispose ends pending requests, so their callbacks no longer run,
        // while leaving the container usable.
        disposables.clear()
    }

    /**
     * A refresh always starts a request. A normal call starts one only when none is pending;
     * otherwise it only hides the loading indicators. Nothing happens at all when userId is null
     * or empty.
     */
    fun loadRatings(isRefresh: Boolean) {
        if (TextUtils.isEmpty(userId)) {
            return
        }
        if (isRefresh || !isRequestInFlight) {
            isRequestInFlight = true
            showLoading(true)
            if (isRefresh) {
                // Locks on the adapter's item list, or on the empty list when there is no adapter, so
                // the lock object is never null.
                synchronized(adapter?.items ?: emptyList<Any>()) {
                    adapter?.items?.clear()
                }
                adapter?.notifyDataSetChanged()
            }
            val service = ratingsService
            // userId is known to be non-empty here because of the early return, so the "" fallback
            // is never sent.
            val id = userId ?: ""
            val currentPage = page
            // Requests 15 ratings for the current page and maps the response through a
            // MultiTaskHandler built with the service and user id.
            val single = (service.primary as PeldarexApi2)
                .getUserRatings(id, currentPage, 15)
                .map(
                        MultiTaskHandler(
                                10,
                                service,
                                id
                        )
                )
            val subscribeOn = single.subscribeOn((schedulerProvider as IoSchedulerProvider).ioScheduler())
            val scheduler = AndroidSchedulers.mainThread()
            // The request runs on the IO scheduler, and both result callbacks run on the Android
            // main thread, where the views can be updated.
            val subscribe = SingleObserveOn(subscribeOn, scheduler)
                .subscribe(
                        ActionDispatcher(
                                this,
                                12
                        ),
                        { error: Throwable ->
                            isRequestInFlight = false
                            showLoading(false)
                            ErrorConsumer.accept(error)
                        }
                )
            // Tracked so that onDestroy can end the subscription.
            disposables.add(subscribe)
        } else {
            showLoading(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null user or id becomes "", which skips the initial load below.
        userId = (requireActivity() as UserRatingsActivity).user?.id ?: ""
        val ratingAdapter = RatingAdapter(activityLauncher)
        adapter = ratingAdapter

        // The adapter is attached only while the binding exists, that is, between onCreateView and
        // the end of the view's life.
        binding?.let { (it.firstChild as FixedRecyclerView).adapter = ratingAdapter }

        if (!TextUtils.isEmpty(userId)) {
            loadRatings(false)
        }
    }
}

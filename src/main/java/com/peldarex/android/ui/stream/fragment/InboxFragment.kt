/*
 * Shows the inbox as a list or as an empty-state image and message, and places an ad over the
 * list. Observer objects registered in onViewCreated watch the activity-scoped InboxViewModel for
 * items, empty state, ad state and two events, and call back into renderState and the ad methods;
 * the adapter's click and action listeners write back to the same view model. The AdLoader built
 * in onStart reports to onAdLoaded or onAdRefreshed, which lead to attachAdView, streamController
 * and a delayed bottom padding, while onPause, onAdFailed, ad clicks and loss of user visibility
 * detach the ad. A local broadcast triggers full reloads, and an event-bus subscription marks
 * notifications read.
 */
package com.peldarex.android.ui.stream.fragment

import core.app.base.inbox.InboxHeaderView
import core.app.base.inbox.InboxItemDecoration
import core.app.base.inbox.InboxViewModel
import core.app.base.inbox.StreamAdapter
import core.app.base.inbox.model.InboxItem
import core.app.base.inbox.model.InboxState
import core.app.base.stream.StreamController
import core.app.base.injection.util.ComponentResolver
import core.app.base.scheduler.SchedulerProvider
import core.app.base.services.tracking.TrackingHelper
import core.app.base.ui.stream.viewmodel.StreamViewModel
import core.app.base.di.AppComponent
import core.app.main.ads.AdLoader
import core.app.main.ads.AdRequestConfigurator
import core.app.main.databinding.InboxFragmentBinding
import core.app.main.events.StreamNotificationReadEvent
import core.app.main.AdManager
import core.app.main.ui.AdCallbacks
import core.app.main.ui.AdListenerCallbacks
import core.app.main.ui.inbox.listener.AdObserver
import core.app.main.ui.inbox.listener.AdStateObserver
import core.app.main.ui.inbox.listener.ClearAdStateRunnable
import core.app.main.ui.inbox.listener.EmptyStateObserver
import core.app.main.ui.inbox.listener.HeaderActionListener
import core.app.main.ui.inbox.listener.HeaderCallbackListener
import core.app.main.ui.inbox.listener.HeaderStateListener
import core.app.main.ui.inbox.listener.InboxAdapterActionListener
import core.app.main.ui.inbox.listener.InboxAdapterClickListener
import core.app.main.ui.inbox.listener.ItemsObserver
import core.app.main.ui.inbox.listener.MenuItemClickListener
import core.app.main.ui.inbox.listener.ScrollListener
import core.app.main.ui.inbox.listener.SwipeRefreshListener
import core.app.main.util.BroadcastUtils
import core.eventbus.annotation.Subscribe
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.peldarex.android.R
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.ui.ShpBasicFragment
import com.peldarex.android.ui.customviews.ShpMessageLineView
import java.lang.ref.SoftReference
import javax.inject.Inject
import javax.inject.Provider
import unnamed.IndexedObserver

class InboxFragment : ShpBasicFragment(), AdListenerCallbacks {

    @Inject
    lateinit var adRequestConfiguratorProvider: Provider<AdRequestConfigurator>
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager
    @Inject
    lateinit var trackingHelper: TrackingHelper

    /**
     * Set in onViewCreated and never reset; setUserVisibleHint uses it so it only tries to show an
     * ad once the view and its view model exist.
     */
    private var viewCreated: Boolean = false

    private var binding: InboxFragmentBinding? = null

    /**
     * The current ad view; null means no ad is held, and updateAdVisibility then loads one instead
     * of reattaching.
     */
    private var adView: View? = null

    private val streamViewModel: StreamViewModel by activityViewModels()

    private var adapter: StreamAdapter? = null

    private var adLoader: AdLoader? = null

    private var headerView: InboxHeaderView? = null

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so the list state outlives
     * this fragment's view.
     */
    lateinit var inboxViewModel: InboxViewModel

    /**
     * Only read through ?. here, so every attach, detach and release call is skipped while it is
     * null.
     */
    private var streamController: StreamController? = null

    /**
     * Registered in onCreate and unregistered in onDestroy, so reloads can arrive across the whole
     * fragment lifetime, not just while the view exists. Any exception from parsing or reloading
     * is logged, not rethrown.
     */
    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val message = BroadcastUtils.getMessage(intent)
                if ("myshpock_reload_data".equals(message, ignoreCase = true)) {
                    reloadData()
                }
            } catch (exception: Exception) {
                logger.error("error at parsing message: ", exception)
            }

        }
    }

    // View Handler for AdView
    private class ScrollPaddingRunnable(target: InboxFragment, private val action: PaddingAction) : Runnable {
        /**
         * A soft reference lets a delayed runnable run without keeping the fragment reachable; if
         * it has been collected, run does nothing.
         */
        private val fragmentRef = SoftReference(target)

        override fun run() {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                when (action) {
                    PaddingAction.ADD -> {
                        fragment.binding?.recyclerView?.apply {
                            // The ad's height is read when the runnable runs, not when it is
                            // posted; an ad 150 px high gives the list 150 px of bottom padding,
                            // and an unmeasured or missing ad gives 0.
                            setPadding(paddingLeft, paddingTop, paddingRight, fragment.adView?.height ?: 0)
                        }
                    }

                    PaddingAction.REMOVE -> {
                        fragment.binding?.recyclerView?.apply {
                            setPadding(paddingLeft, paddingTop, paddingRight, 0)
                        }
                    }
                }
            }
        }

        enum class PaddingAction {
            ADD, REMOVE
        }
    }

    /**
     * Empty hides the list with GONE and fills the empty views from the state; Content hands the
     * data to the adapter and hides the empty views with INVISIBLE, which keeps their layout
     * space. Calls after onDestroyView throw on binding!!.
     */
    fun renderState(state: InboxState) {
        if (state is InboxState.Empty) {
            binding!!.emptyInboxImage.visibility = View.VISIBLE
            binding!!.emptyInboxMessage.visibility = View.VISIBLE
            binding!!.emptyInboxImage.setImageResource(state.imageRes)
            binding!!.emptyInboxMessage.setText(state.message)
            binding!!.recyclerView.visibility = View.GONE
        } else if (state is InboxState.Content) {
            // The adapter is created in onActivityCreated, which runs after onViewCreated
            // registers the observers, so an earlier Content state only changes visibility.
            adapter?.items = state.data
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.emptyInboxImage.visibility = View.INVISIBLE
            binding!!.emptyInboxMessage.visibility = View.INVISIBLE
        }
    }

    /**
     * The menu has one entry (group 1, id 1, order 0); MenuItemClickListener decides what
     * selecting it does.
     */
    fun showPopupMenu(view: View) {
        val menu = PopupMenu(activity, view)
        val resources = requireActivity().resources
        menu.menu.add(1, 1, 0, resources.getString(R.string.myshpock_dialog_unread_title))
        menu.setOnMenuItemClickListener(MenuItemClickListener(this))
        menu.show()
    }

    /**
     * Paging restarts from offset 0 with hasMoreItems true before loadItems, so the first page is
     * fetched again. Both event LiveData values are then set to null, and the observers registered
     * in onViewCreated receive that null.
     */
    fun reloadData() {
        loadAd()
        inboxViewModel.offset = 0
        inboxViewModel.hasMoreItems = true
        inboxViewModel.loadItems()
        inboxViewModel.actionEvent.value = null
        inboxViewModel.messageEvent.value = null
    }

    override fun onAdLoaded(adView: View) {
        attachAdView(adView)
    }

    override fun onAdRefreshed(adView: View) {
        attachAdView(adView)
    }

    override fun onAdDetached() {

    }

    /**
     * Clears the ad reference and posts ClearAdStateRunnable. The stream controller is only
     * cleared and detached while the fragment is resumed and visible to the user.
     */
    override fun onAdFailed() {
        adView = null
        Handler().post(ClearAdStateRunnable(this))
        if (isResumed && userVisibleHint) {
            streamController?.apply {
                clearItems()
                detach()
            }
        }
    }

    fun loadAd() {
        adLoader?.load(adManager.defaultContentUrl, emptyList())
    }

    /**
     * Visible with an ad reattaches it; visible without an ad loads one; not visible detaches it.
     * After onPause sets adView to null, onResume therefore takes the load branch.
     */
    fun updateAdVisibility() {

        if (adView != null && userVisibleHint) {
            adView?.let {
                attachAdView(it)
            }
        } else if (adView == null && userVisibleHint) {
            loadAd()
        } else {
            detachAd()
        }
    }

    /**
     * The reference is always stored, but the ad is attached and shown only while the fragment is
     * resumed and visible. Otherwise a later updateAdVisibility reuses the stored view.
     */
    fun attachAdView(adView: View?) {
        this.adView = adView
        if (isResumed && userVisibleHint) {
            streamController?.apply {
                attach(this@InboxFragment.adView)
                show()
            }
            // The padding runs 500 ms later, so the list's bottom padding matches the ad's height
            // at that time.
            Handler().postDelayed(ScrollPaddingRunnable(this, ScrollPaddingRunnable.PaddingAction.ADD), 500)
        }
    }

    /**
     * Safe to call when nothing is attached, because the controller calls go through ?. and only
     * ClearAdStateRunnable is posted.
     */
    fun detachAd() {
        streamController?.apply {
            clearItems()
            detach()
        }
        Handler().post(ClearAdStateRunnable(this))
    }

    /**
     * Used by the ad click listener: after a click the ad is dropped, so the next
     * updateAdVisibility loads a new one.
     */
    private fun clearAdState() {
        detachAd()
        adView = null
    }

    /**
     * The list needs the binding from onCreateView and inboxViewModel from onViewCreated, both of
     * which are set before this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            addItemDecoration(InboxItemDecoration(requireActivity()))
            addOnScrollListener(ScrollListener(this@InboxFragment))

            isNestedScrollingEnabled = true

            val clickListener = InboxAdapterClickListener(inboxViewModel)
            val actionListener = InboxAdapterActionListener(inboxViewModel)

            // The adapter is stored on the fragment, not on the RecyclerView, so renderState can
            // replace its items.
            this@InboxFragment.adapter = StreamAdapter(clickListener, actionListener)
        }
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * This must run before onCreate, which uses localBroadcastManager; a lateinit field read
     * before it is set throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val injector = ComponentResolver.getComponent(this) as AppComponent
        adRequestConfiguratorProvider = injector.adRequestConfiguratorProvider
        schedulerProvider = injector.schedulerProvider.get()
        adManager = injector.adManagerProvider.get()
        viewModelFactory = injector.viewModelFactoryProvider.get()
        localBroadcastManager = injector.localBroadcastManager()
        trackingHelper = injector.trackingHelperProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localBroadcastManager
            .registerReceiver(reloadReceiver, IntentFilter("com.peldarex.android.messages"))
    }

    /**
     * The required views are looked up one at a time, and missingId is moved ahead before each
     * lookup. For example, if recyclerView is absent, missingId already holds R.id.recyclerView
     * when the loop ends, and the exception names that resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.inbox_fragment,
            container, false
        )
        // Tracks the view that could not be found, for the error message
        var missingId = R.id.emptyInboxImage
        val emptyInboxImage = view.findViewById<ImageView>(R.id.emptyInboxImage)
        if (emptyInboxImage != null) {
            missingId = R.id.emptyInboxMessage
            val emptyInboxMessage = view.findViewById<TextView>(R.id.emptyInboxMessage)
            if (emptyInboxMessage != null) {
                missingId = R.id.inboxSwipeRefresh
                val inboxSwipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.inboxSwipeRefresh)
                if (inboxSwipeRefresh != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                    if (recyclerView != null) {
                        // The root must be a RelativeLayout; any other root type throws
                        // ClassCastException here.
                        val root = view as RelativeLayout
                        missingId = R.id.stream_no_items_view
                        val streamNoItemsView = view.findViewById<ShpMessageLineView>(R.id.stream_no_items_view)
                        if (streamNoItemsView != null) {
                            binding = InboxFragmentBinding(
                                root,
                                emptyInboxImage,
                                emptyInboxMessage,
                                inboxSwipeRefresh,
                                recyclerView,
                                root,
                                streamNoItemsView
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Undoes onCreate's registration and frees the loader built in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(reloadReceiver)
        streamController = null
        adLoader?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Dropping adView here means onResume will request a fresh ad rather than reattach the old
     * view.
     */
    override fun onPause() {
        super.onPause()
        detachAd()
        adView = null
    }

    override fun onResume() {
        super.onResume()
        updateAdVisibility()
    }

    /**
     * The loader is built once per fragment: a non-null adLoader skips this. Tablets request one
     * size (LEADERBOARD); phones request four sizes, two of them custom 300-wide sizes. If
     * construction throws, adLoader stays null, so the next onStart tries again.
     */
    override fun onStart() {
        super.onStart()
        if (adManager.canShowAds(context, true) && adLoader == null) {
            if (adManager.canShowAds(context, true)) {
                val adSizeList = mutableListOf<AdSize>()
                if (BroadcastUtils.isTablet(context)) {
                    adSizeList.add(AdSize.LEADERBOARD)
                } else {
                    adSizeList.add(AdSize.BANNER)
                    adSizeList.add(AdSize.LARGE_BANNER)
                    adSizeList.add(AdSize(300, 50))
                    adSizeList.add(AdSize(300, 100))
                }
                try {
                    adLoader = AdLoader(
                        PeldarexApplication.getAppContext(),
                        AdCallbacks(requireActivity(), this),
                        adRequestConfiguratorProvider,
                        schedulerProvider,
                        "YOUR_AD_UNIT_ID",
                        adSizeList,
                        FragmentAdListener(this)
                    )
                } catch (exception: Exception) {
                    // do nothing
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases the controller in onStop without nulling it; only onDestroy clears the
        // reference.
        streamController?.release()
    }

    /**
     * Called through the event bus; it builds an InboxItem with only the notification id and
     * isRead set to true, and passes it to the view model.
     */
    @Subscribe
    fun onStreamNotificationRead(event: StreamNotificationReadEvent) {
        inboxViewModel.markNotificationRead(InboxItem(event.notificationId, isRead = true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true

        // The factory comes from onAttach. The view model is scoped to the activity, so other
        // fragments of that activity share it.
        inboxViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(InboxViewModel::class.java)

        inboxViewModel.items.observe(viewLifecycleOwner, ItemsObserver(this))
        inboxViewModel.emptyState.observe(viewLifecycleOwner, EmptyStateObserver(this))
        inboxViewModel.adState.observe(viewLifecycleOwner, AdStateObserver(this))
        // Both events go to this fragment through IndexedObserver, whose index (0 or 1) is the
        // only thing that separates them.
        inboxViewModel.actionEvent.observe(viewLifecycleOwner, IndexedObserver(0, this))
        inboxViewModel.messageEvent.observe(viewLifecycleOwner, IndexedObserver(1, this))
        streamViewModel.adEvents.observe(viewLifecycleOwner, AdObserver(this))

        binding!!.let { binding ->
            binding.inboxSwipeRefresh.setColorSchemeResources(R.color.going_green)
            binding.inboxSwipeRefresh.setOnRefreshListener(SwipeRefreshListener(this))

            // The header is looked up by id under the binding's root and cast to ViewGroup; its
            // three listeners route header state and callbacks to this fragment and header actions
            // to the view model.
            headerView = InboxHeaderView(binding.root.findViewById<View>(R.id.inboxHeader) as ViewGroup).apply {
                listener = HeaderStateListener(this@InboxFragment)
                actionListener = HeaderActionListener(inboxViewModel)
                callbackListener = HeaderCallbackListener(this@InboxFragment)
            }
        }
    }

    /**
     * Any hint other than visible with a created view detaches the ad, including a visible hint
     * that arrives before onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewCreated) {
            updateAdVisibility()
        } else {
            detachAd()
        }
    }

    /**
     * Ad listener events reach the fragment through a soft reference and are dropped once it has
     * been collected. A click clears the ad state, and a failed load goes through onAdFailed.
     */
    private class FragmentAdListener(target: InboxFragment) : AdListener() {
        private val inboxFragmentRef = SoftReference(target)

        override fun onAdClicked() {
            super.onAdClicked()
            inboxFragmentRef.get()?.clearAdState()
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            inboxFragmentRef.get()?.onAdFailed()
        }
    }

}

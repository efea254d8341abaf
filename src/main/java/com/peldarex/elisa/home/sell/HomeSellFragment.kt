/*
 * Drives the sell tab: a swipe-to-refresh list built from view-model items, plus an App-of-the-day
 * ad child fragment that is animated open or closed on request. onAttach pulls dependencies from
 * the app component and registers with MainActivity for App-of-the-day callbacks. onCreate obtains
 * a fragment-scoped and an activity-scoped view model. onViewCreated then wires observers, refresh
 * and scroll listeners, the list and the child fragment before restoring view-model state. Each
 * item update replaces the adapter, and card or banner clicks run the item's action and may send
 * analytics.
 */
package com.peldarex.elisa.home.sell

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.peldarex.android.R
import com.peldarex.android.ads.appoftheday.AppOfTheDayFragment
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.core.common.entity.component.ComponentCta as Cta
import com.peldarex.elisa.core.error.PeldarexError

import javax.inject.Inject
import javax.inject.Provider


import app.resources10.AdEligibility as AdManager
import shared.core.ads.anim.CollapseAnimation
import shared.core.ads.anim.ExpandAnimation
import core.common.client.animation.FadeOutListener
import shared.core.ads.main.tab.AotdCallbacks
import ui.home.search.MainScreenViewModel as MainActivityViewModel
import app.ads.AdRequestConfigurator
import shared.core.ads.request.AdsProvider
import analytics.AnalyticsEvent
import app.subjects.SubjectType as AnalyticsSource
import app.helpers.analyticsTracker
import app.analytics.TrackingEvent
import di.AppComponent
import shared.core.app.feed.HomeSellAdapter
import shared.core.app.home.host.SellTabHost
import shared.core.app.home.sell.ErrorObserver
import shared.core.app.home.sell.HomeSellViewModel
import shared.core.app.home.sell.ItemsObserver
import shared.core.app.home.sell.ListDefaults
import shared.core.app.home.sell.PlaceholderHolder
import shared.core.app.home.sell.RefreshListener
import shared.core.app.home.sell.ScrollListener
import shared.core.app.home.sell.SwipeTouchListener
import injection.Injectors.appComponent as resolveComponent
import app.compat.SchedulerProvider
import com.peldarex.android.core.common.entity.component.ActionCard as ActionCardItem
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.BannerComponent as BannerItem
import shared.core.app.ui.decoration.ItemDecoration
import app.core.base.shared.images.icons.IconLoader
import app.core.base.shared.viewmodel.ArgsViewModelFactory

import extensions.provideIconLoader as createIconLoader
import util.handleAction
import app.compat.ViewUtils2.isTrue
import app.compat.ViewUtils2.setVisibleOrGone as setVisible

/**
 * Acts as an App-of-the-day callback target for MainActivity while attached, and as the receiver
 * for the item, error and main-screen event observers.
 */
class HomeSellFragment : Fragment(), AotdCallbacks {
    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var adRequestConfiguratorProvider: Provider<AdRequestConfigurator>
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var iconLoader: IconLoader
    internal lateinit var viewModel: HomeSellViewModel
    lateinit var mainActivityViewModel: MainActivityViewModel
    private lateinit var adsProvider: AdsProvider
    /**
     * Holds a default until onAttach replaces it with the hosting context, which must implement
     * SellTabHost.
     */
    var callbacks: SellTabHost = SellTabHost.defaultCallbacks
    /**
     * Its view is assigned in onViewCreated, so placeholder changes before that point have nothing
     * to act on.
     */
    private val placeholderHolder = PlaceholderHolder()
    /**
     * These getters call requireView on every access, so they only work while the fragment has a
     * view and throw otherwise.
     */
    private val homeSellPlaceholderContainer get() = requireView().findViewById<View>(R.id.homeSellPlaceholderContainer)
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val swipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    /**
     * One handler serves both expand and collapse posts, so clearing it cancels whichever toggle
     * is still pending.
     */
    private val handler = Handler()
    private val aotdListener = object : AppOfTheDayFragment.AdAvailability {
        override fun isAvailable(): Boolean {
            // Tells the ad fragment it may show an ad unless the current item list is known to be
            // empty.
            return !isTrue((viewModel.items.value?.data as List<*>?)?.isEmpty())
        }
    }

    /**
     * A null list only stops the refresh spinner. Otherwise a fresh adapter is built and swapped
     * in, and the true flag recycles the old adapter's views instead of reusing them.
     */
    internal fun onItemsLoaded(items: List<Any>?) {
        swipeRefreshLayout.isRefreshing = false
        if (items != null) {
            val adapter = createAdapter()
            adapter.setItems(items)
            recyclerView.swapAdapter(adapter, true)
        }
    }

    internal fun onBannerClicked(banner: BannerItem) {
        // The banner action runs before any tracking, so it still happens when tracking is
        // disabled.
        handleAction(requireActivity(), banner.action)
        if (banner.tracking.trackingEnabled) {
            val event = AnalyticsEvent("sell_tab_banner_clicked")
            val shubiProps = banner.tracking.shubiProps
            if (shubiProps != null) {
                // Banner tracking properties replace the event's properties wholesale, and the
                // banner text goes into parameters rather than properties.
                event.properties = shubiProps
            }
            event.parameters.put("banner_text", banner.text)
            event.send()
        }
    }

    internal fun onBannerCtaClicked(cta: Cta) {
        // Mirrors onBannerClicked, but sends a different event name and no banner text.
        handleAction(requireActivity(), cta.action)
        if (cta.tracking.trackingEnabled) {
            val event = AnalyticsEvent("sell_tab_banner_cta_clicked")
            val shubiProps = cta.tracking.shubiProps
            if (shubiProps != null) {
                event.properties = shubiProps
            }
            event.send()
        }
    }

    internal fun showError(errors: List<PeldarexError>) {
        // Skips the toast when detached. The list must hold at least one error because first()
        // throws on an empty list, and only that first message is shown.
        val context = context
        if (context != null) {
            Toast.makeText(getContext(), errors.first().getMessage(context), Toast.LENGTH_LONG).show()
        }
    }

    internal fun toggleAotdExpansion(expand: Boolean) {
        val aotdFragment = getAotdFragment() ?: return
        if (expand) {
            // Expanding an already visible container does nothing, so repeated expand requests do
            // not restart the animation.
            if (aotdFragment.container?.visibility != View.VISIBLE) {
                val view: View = aotdFragment.container ?: return
                val parent = view.parent as View
                // Measure the full height at the parent's width before animating it open
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val targetHeight = view.measuredHeight
                view.visibility = View.VISIBLE
                val animation = ExpandAnimation(view, targetHeight)
                // Duration is one millisecond per dp of height. For example, 300 px at density 2.0
                // gives 150 ms.
                animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toLong()
                view.startAnimation(animation)
            }
        } else {
            val container = aotdFragment.container
            // Collapse runs only when an ad view exists and the container is not already gone. It
            // starts from the last measured height and uses the same one-millisecond-per-dp
            // duration.
            if (container != null && aotdFragment.adView != null && container.visibility != View.GONE) {
                val view: View = container
                val initialHeight = view.measuredHeight
                val animation = CollapseAnimation(view, initialHeight)
                animation.duration = (initialHeight / view.context.resources.displayMetrics.density).toLong()
                view.startAnimation(animation)
            }
        }
    }

    /**
     * The list and placeholder are shown in turn, never together. Showing is instant at full
     * opacity, while hiding fades the placeholder out over 300 ms. The refresh spinner follows the
     * placeholder state.
     */
    internal fun updateRecyclerState(showPlaceholder: Boolean) {
        setVisible(recyclerView, !showPlaceholder)
        val placeholder = placeholderHolder.view
        if (showPlaceholder) {
            if (placeholder != null) {
                placeholder.alpha = 1.0f
                placeholder.visibility = View.VISIBLE
            }
        } else {
            if (placeholder != null) {
                val animator = placeholder.animate()
                animator.alpha(0.0f)
                animator.duration = 300L
                animator.setListener(FadeOutListener(placeholder))
            }
        }
        swipeRefreshLayout.isRefreshing = showPlaceholder
    }

    override fun onAotdCollapse(userInitiated: Boolean) {
        // Only user-initiated requests are acted on. Pending posts are cleared first, so when
        // requests come quickly only the latest one runs, after AppOfTheDayFragment's delay.
        if (userInitiated) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ toggleAotdExpansion(false) }, AppOfTheDayFragment.DELAY_COLLAPSE)
        }
    }

    override fun onAotdExpand(userInitiated: Boolean) {
        if (userInitiated) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ toggleAotdExpansion(true) }, AppOfTheDayFragment.DELAY_EXPAND)
        }
    }

    private fun createAdapter(): HomeSellAdapter {
        // An ACTION_NEEDED card with tracking enabled sends action_needed_cta_click. Every other
        // case, including ACTION_NEEDED with tracking off, builds item_clicked and passes the
        // tracking flag along. Either way, the card's action runs if the fragment is still
        // attached to an activity.
        val actionCardClickHandler = { type: ActionCardType, item: ActionCardItem, position: Int ->
            if (type == ActionCardType.ACTION_NEEDED && item.tracking.trackingEnabled) {
                val event = AnalyticsEvent("action_needed_cta_click")
                val shubiProps = item.tracking.shubiProps
                if (shubiProps != null) {
                    event.properties = shubiProps
                }
                event.send()
            } else {
                val trackingEnabled = item.tracking.trackingEnabled
                val shubiProps = item.tracking.shubiProps
                val properties = hashMapOf<String, Any>("position" to position)
                // Tracking properties are merged after position, so a position key inside them
                // overrides the adapter position. For example, a map holding position 5 turns a
                // click at position 2 into 5.
                properties.putAll(shubiProps)
                val trackingEvent = TrackingEvent(
                    "item_clicked",
                    properties,
                    arrayOf(AnalyticsSource.SHPOCKAPI),
                    trackingEnabled
                )
                // With no tracker set, the event is silently dropped.
                analyticsTracker?.track(trackingEvent)
            }
            val activity = activity
            if (activity != null) {
                handleAction(activity, item.action)
            }
        }
        val bannerClickHandler = { banner: BannerItem -> onBannerClicked(banner) }
        val bannerCtaClickHandler = { cta: Cta -> onBannerCtaClicked(cta) }
        // Every adapter gets the same ad manager, ads provider and icon loader, so adapters made
        // in onViewCreated and onItemsLoaded share them.
        return HomeSellAdapter(
            context,
            adManager,
            adsProvider,
            actionCardClickHandler,
            bannerClickHandler,
            bannerCtaClickHandler,
            iconLoader
        )
    }

    internal fun getAotdFragment(): AppOfTheDayFragment? {
        // The isAdded check ensures the child fragment manager is only consulted while the
        // fragment is attached.
        return if (!isAdded) null
        else childFragmentManager.findFragmentById(R.id.homeSellAOTDFragmentContainer) as AppOfTheDayFragment?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies are copied from the app component by hand into the injected fields. This
        // must happen before onCreate, which reads viewModelFactory.
        val appComponent = resolveComponent(this) as AppComponent
        adManager = appComponent.adManagerProvider.get()
        adRequestConfiguratorProvider = appComponent.adRequestConfiguratorProvider as Provider<AdRequestConfigurator>
        schedulerProvider = appComponent.schedulerProvider.get() as SchedulerProvider
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        iconLoader = createIconLoader()
        val activity = context as? MainActivity
        if (activity != null) {
            // Registration lasts until onDetach, which removes this fragment from the same list.
            activity.aotdListeners.add(this)
        }
        callbacks = context as SellTabHost
        // Built last because it needs the configurator provider and scheduler assigned just above.
        adsProvider = AdsProvider(adRequestConfiguratorProvider, schedulerProvider, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory
        // Both view models use the same factory. An ArgsViewModelFactory is first turned into an
        // owner-specific factory with no arguments. Scoping to the activity lets
        // MainActivityViewModel be shared with the activity and other fragments.
        viewModel = if (factory is ArgsViewModelFactory) {
            ViewModelProvider(this, factory.create(this, null))[HomeSellViewModel::class.java]
        } else {
            ViewModelProvider(this, factory)[HomeSellViewModel::class.java]
        }
        val activity = requireActivity()
        val activityFactory = viewModelFactory
        mainActivityViewModel = if (activityFactory is ArgsViewModelFactory) {
            ViewModelProvider(activity, activityFactory.create(activity, null))[MainActivityViewModel::class.java]
        } else {
            ViewModelProvider(activity, activityFactory)[MainActivityViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_sell_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        val activity = context as? MainActivity
        if (activity != null) {
            // Undoes the registration made in onAttach, so the activity stops calling this
            // fragment once detached.
            activity.aotdListeners.remove(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use the view lifecycle, so they are removed with the view and added again
        // for each new view.
        viewModel.items.observe(viewLifecycleOwner, ItemsObserver(this))
        viewModel.errors.observe(viewLifecycleOwner, ErrorObserver(this))
        // The integer picks which main-screen event this observer instance handles: tab selection,
        // refresh or scroll.
        mainActivityViewModel.tabSelected.observe(viewLifecycleOwner, MainEventObserver(0, this))
        mainActivityViewModel.refreshRequested.observe(viewLifecycleOwner, MainEventObserver(1, this))
        mainActivityViewModel.scrollRequested.observe(viewLifecycleOwner, MainEventObserver(2, this))
        placeholderHolder.view = homeSellPlaceholderContainer
        val swipeLayout: SwipeRefreshLayout? = view.findViewById(R.id.swipeRefreshLayout)
        if (swipeLayout != null) {
            // A swipe triggers RefreshListener with this fragment, and SwipeTouchListener handles
            // the raw touches on the layout.
            swipeLayout.setColorSchemeResources(R.color.going_green)
            swipeLayout.setOnTouchListener(SwipeTouchListener(swipeLayout))
            swipeLayout.setOnRefreshListener(RefreshListener(this))
        }
        val recyclerView: RecyclerView? = view.findViewById(R.id.recyclerView)
        if (recyclerView != null) {
            // Items are not laid out in reverse.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            // An adapter is set at once so the list has one before the first items arrive, and
            // onItemsLoaded later swaps in a filled one.
            recyclerView.adapter = createAdapter()
            // The count check keeps a second decoration from stacking padding if this runs again
            // on a list that already has one.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    ItemDecoration(
                        R.dimen.component_content_padding,
                        R.dimen.bottom_navigation_home_sell_padding,
                        ListDefaults.DEFAULT_FLAGS
                    )
                )
            }
            recyclerView.addOnScrollListener(ScrollListener(this))
        }
        // After recreation the child fragment manager restores the ad fragment, so a new one is
        // added only when none is found. A restored instance still needs the availability listener
        // assigned again.
        if (getAotdFragment() == null) {
            val aotdFragment = AppOfTheDayFragment()
            aotdFragment.adAvailability = aotdListener
            if (isAdded) {
                childFragmentManager.beginTransaction().add(R.id.homeSellAOTDFragmentContainer, aotdFragment).commit()
            }
        } else {
            getAotdFragment()?.adAvailability = aotdListener
        }
        // Restoring last means the observers above are already registered when restored state
        // produces new values.
        viewModel.restoreState(savedInstanceState)
    }
}

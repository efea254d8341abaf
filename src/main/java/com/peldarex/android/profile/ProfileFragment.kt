/*
 * Runs a profile screen that binds its layout by hand, wires three activity-scoped view models
 * together, turns taps and view-model events into actions and navigation, and hosts an ad slot.
 * onCreateView must run before onViewCreated, because it builds profileBinding and the later
 * lifecycle methods reach the views only through that nullable field. The ad view passes through
 * attachView, refreshAds, releaseAds and refresh, with the lifecycle methods clearing and
 * restoring it. A broadcast receiver and a delayed timer task are paired with view creation and
 * destruction and with start and stop.
 */
package com.peldarex.android.profile

import app.accounts.ViewAttachable
import app.ads.AdPrefetchCache
import app.callbacks.CallbackDispatcher2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import avatar.AvatarViewModel
import app.resources5.MessageBroadcasts
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.android.core.customviews.DynamicToolbar
import com.peldarex.android.core.customviews.MyPeldarexEntryView
import com.peldarex.android.profile.util.MessageReceiver
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import dagger.hilt.android.AndroidEntryPoint
import com.jakewharton.rxbinding4.view.clicks
import app.image.ImageLoader
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.profile.bio.EditProfileMenuProvider
import com.peldarex.android.R.id as ViewIds3
import placeholderbinding.SectionsPlaceholderBinding
import app.ui.binding3.StatsViewBinding
import app.profile2.DelegatingObserver
import app.profile2.ProfileActionHandler
import app.profile2.ProfileClickConsumer
import profilescreen.ProfileExceptionHandler
import app.profile2.ProfileOffsetListener
import app.profile2.ProfileProvider
import app.profile2.ProfileToWatchlistDirections
import app.profile2.ProfileViewModel
import app.profile2.ProfileViewModel2
import app.profile2.ProfileViewModel3
import app.profile2.WatchlistInfoCoroutine
import app.resources10.AdEligibility
import app.resources9.ColorResources
import app.resources10.Layout2
import app.resources10.ViewIds
import db.LifecycleDisposables
import app.databinding.LayoutOnlyBinding
import app.ui.misc.DelayedTask
import viewutils.ViewGroupUtils

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), ViewAttachable {

    /**
     * Scoped to the hosting activity, so other fragments in the same activity share this instance
     * and its state outlives this fragment's view.
     */
    val profileViewModel: ProfileViewModel by activityViewModels()

    val profileActivityViewModel: ProfileViewModel2 by activityViewModels()

    val profileHeaderViewModel: ProfileViewModel3 by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every later access uses safe calls, so
     * calls made outside that window do nothing.
     */
    var profileBinding: StatsViewBinding? = null

    @Inject
    lateinit var adConfig: AdEligibility

    @Inject
    lateinit var adRepository: ImageLoader

    @Inject
    lateinit var adTracker: AdPrefetchCache

    /**
     * Wraps the ad container of the current view; it is rebuilt in each onViewCreated and dropped
     * in onDestroy.
     */
    var adController: CallbackDispatcher2? = null

    val avatarUpdaterViewModel: AvatarViewModel by activityViewModels()

    /**
     * Supplied through attachView and cleared in onPause and refresh, so an ad is shown only after
     * it is attached again.
     */
    var adView: FrameLayout? = null

    var refreshTimer: Timer? = null

    /**
     * Built lazily on first access, which is its registration in onViewCreated, and then reused
     * for the matching unregistration.
     */
    val messageReceiver: MessageReceiver by lazy(ProfileProvider(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
	super.onCreate(savedInstanceState)
	// Inside apply the unqualified names refer to profileViewModel's own properties, so it
	// receives references to the other two activity view models.
	profileViewModel.apply {
	    profileActivityViewModel = this@ProfileFragment.profileActivityViewModel
	    profileHeaderViewModel = this@ProfileFragment.profileHeaderViewModel

	    this@ProfileFragment.profileActivityViewModel.apply {
		// observeForever ties these observers to no lifecycle owner, unlike the view-scoped
		// observers registered in onViewCreated.
		secondSignal.observeForever(dataObserver)
		thirdSignal.observeForever(loadingObserver)
		fourthSignal.observeForever(errorObserver)
		firstSignal.observeForever(headerObserver)
		fifthSignal.observeForever(avatarObserver)
		sixthSignal.observeForever(statusObserver)
	    }

	    this@ProfileFragment.profileHeaderViewModel.apply {
		sell.observeForever(ratingObserver)
		watchlist.observeForever(followObserver)
		edit.observeForever(blockObserver)
	    }
	}
    }

    override fun onCreateView(
	inflater: LayoutInflater, container: ViewGroup?,
	savedInstanceState: Bundle?
    ): View {
	// attachToRoot is false because the fragment manager attaches the returned view to the
	// container.
	val view = inflater.inflate(Layout2.fragment_profile, container, false)

	// Each required view is looked up by ID, and a missing one throws at once through missingView
	// instead of leaving a null field.
	val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, ViewIds.adContainer)
	    ?: missingView(view, ViewIds.adContainer)
	val mySavedSearches = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, ViewIds.mySavedSearches)
	    ?: missingView(view, ViewIds.mySavedSearches)
	val myPeldarexBuying = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, ViewIds.myPeldarexBuying)
	    ?: missingView(view, ViewIds.myPeldarexBuying)
	val myPeldarexSelling = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, ViewIds.myPeldarexSelling)
	    ?: missingView(view, ViewIds.myPeldarexSelling)
	val myPeldarexWatching = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, ViewIds.myPeldarexWatching)
	    ?: missingView(view, ViewIds.myPeldarexWatching)
	val profileAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, ViewIds.profileAppBar)
	    ?: missingView(view, ViewIds.profileAppBar)
	val profileCollapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view,
											       ViewIds.profileCollapsingToolbar)
	    ?: missingView(view, ViewIds.profileCollapsingToolbar)
	// The coordinator layout is only checked for presence; no reference to it is kept.
	ViewBindings.findChildViewById<CoordinatorLayout>(view, ViewIds.profileCoordinatorLayout)
	    ?: missingView(view, ViewIds.profileCoordinatorLayout)
	val profileError = ViewBindings.findChildViewById<View>(view, ViewIds.profileError)
	    ?: missingView(view, ViewIds.profileError)
	// A cast failure here means the error layout's root is not a ConstraintLayout.
	val errorBinding = LayoutOnlyBinding(profileError as ConstraintLayout, 2)
	val profileHeader = ViewBindings.findChildViewById<FragmentContainerView>(view, ViewIds.profileHeader)
	    ?: missingView(view, ViewIds.profileHeader)
	val profileProgressbar = ViewBindings.findChildViewById<View>(view, ViewIds.profileProgressbar)
	    ?: missingView(view, ViewIds.profileProgressbar)
	val progressBinding = LayoutOnlyBinding(profileProgressbar as ConstraintLayout, 3)
	val profileToolbar = ViewBindings.findChildViewById<DynamicToolbar>(view, ViewIds.profileToolbar)
	    ?: missingView(view, ViewIds.profileToolbar)
	val sectionsContainer = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.sectionsContainer)
	    ?: missingView(view, ViewIds.sectionsContainer)
	val placeholder = ViewBindings.findChildViewById<View>(view, ViewIds.sectionsContainerPlaceholder)
	    ?: missingView(view, ViewIds.sectionsContainerPlaceholder)

	// The placeholder's children are looked up inside the placeholder itself
	val firstDivisor = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.firstDivisor)
	    ?: missingView(placeholder, ViewIds3.firstDivisor)
	val firstSubtitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.firstSubtitle)
	    ?: missingView(placeholder, ViewIds3.firstSubtitle)
	val firstTitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.firstTitle)
	    ?: missingView(placeholder, ViewIds3.firstTitle)
	val fourthDivisor = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.fourthDivisor)
	    ?: missingView(placeholder, ViewIds3.fourthDivisor)
	val fourthSubtitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.fourthSubtitle)
	    ?: missingView(placeholder, ViewIds3.fourthSubtitle)
	val fourthTitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.fourthTitle)
	    ?: missingView(placeholder, ViewIds3.fourthTitle)
	val secondDivisor = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.secondDivisor)
	    ?: missingView(placeholder, ViewIds3.secondDivisor)
	val secondSubtitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.secondSubtitle)
	    ?: missingView(placeholder, ViewIds3.secondSubtitle)
	val secondTitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.secondTitle)
	    ?: missingView(placeholder, ViewIds3.secondTitle)
	val thirdDivisor = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.thirdDivisor)
	    ?: missingView(placeholder, ViewIds3.thirdDivisor)
	val thirdSubtitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.thirdSubtitle)
	    ?: missingView(placeholder, ViewIds3.thirdSubtitle)
	val thirdTitle = ViewBindings.findChildViewById<View>(placeholder, ViewIds3.thirdTitle)
	    ?: missingView(placeholder, ViewIds3.thirdTitle)

	val placeholderBinding = SectionsPlaceholderBinding(placeholder as ConstraintLayout,
							    firstDivisor, firstSubtitle, firstTitle,
							    fourthDivisor, fourthSubtitle, fourthTitle,
							    secondDivisor, secondSubtitle, secondTitle,
							    thirdDivisor, thirdSubtitle, thirdTitle)
	// The inflated root must itself be a ConstraintLayout, or this cast throws.
	val root = view as ConstraintLayout
	// From here on every later method reaches the views through this binding.
	profileBinding = StatsViewBinding(root, adContainer, mySavedSearches, myPeldarexBuying,
					  myPeldarexSelling, myPeldarexWatching, profileAppBar,
					  profileCollapsingToolbar, errorBinding, profileHeader,
					  progressBinding, profileToolbar, sectionsContainer,
					  placeholderBinding)
	return root
    }

    // Throws the same error a generated view binding reports for a missing view
    private fun missingView(root: View, id: Int): Nothing =
	throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
	(activity as AppCompatActivity).setSupportActionBar(profileBinding?.profileToolbar)
	profileBinding?.apply {
	    val color = ContextCompat.getColor(requireContext(), ColorResources.dark_green_200)
	    profileCollapsingToolbar.run {
		setCollapsedTitleTextColor(color)
		// The title is a single space, not the profile name.
		title = " "
	    }
	    // The listener reacts to scrolling of the app bar and is given the collapsing toolbar and
	    // the header container to act on.
	    profileAppBar.addOnOffsetChangedListener(ProfileOffsetListener(this@ProfileFragment,
									   profileCollapsingToolbar,
									   profileHeader))
	}

	val toolbarMenuProvider = EditProfileMenuProvider(this, 2)
	(requireActivity() as MenuHost).addMenuProvider(toolbarMenuProvider, viewLifecycleOwner,
							Lifecycle.State.RESUMED)

	profileBinding?.apply {
	    // The section placeholder is visible when the view is first set up.
	    sectionsContainerPlaceholder.root.visibility = View.VISIBLE
	    // Clicks are throttled and the subscription is tied to the fragment's view lifecycle owner
	    myPeldarexSelling.let { entryView ->
		val owner: LifecycleOwner = viewLifecycleOwner
		// throttleFirst passes the first tap and drops further taps for 2000 ms; taps at 0, 500
		// and 2100 ms deliver only the first and the last.
		val disposable = entryView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
		    .subscribe(ProfileClickConsumer(entryView, this@ProfileFragment, 0))
		// Disposal follows the view lifecycle owner, so the subscription ends with the view rather
		// than with the fragment.
		LifecycleDisposables.disposeWith(disposable, owner)
	    }
	    myPeldarexBuying.let { entryView ->
		val owner: LifecycleOwner = viewLifecycleOwner
		val disposable = entryView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
		    .subscribe(ProfileClickConsumer(entryView, this@ProfileFragment, 1))
		LifecycleDisposables.disposeWith(disposable, owner)
	    }
	    myPeldarexWatching.let { entryView ->
		val owner: LifecycleOwner = viewLifecycleOwner
		val disposable = entryView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
		    .subscribe(ProfileClickConsumer(entryView, this@ProfileFragment, 2))
		LifecycleDisposables.disposeWith(disposable, owner)
	    }
	    mySavedSearches.let { entryView ->
		val owner: LifecycleOwner = viewLifecycleOwner
		val disposable = entryView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
		    .subscribe(ProfileClickConsumer(entryView, this@ProfileFragment, 3))
		LifecycleDisposables.disposeWith(disposable, owner)
	    }
	}

	profileViewModel.apply {
	    // Nine event streams each get a handler with a distinct index from 0 to 8, and observing
	    // with the view lifecycle owner removes them when the view is destroyed.
	    editEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 0), 0 ))
	    sellEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 1), 0 ))
	    deleteEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 2), 0 ))
	    followEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 3), 0 ))
	    blockEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 4), 0 ))
	    reportEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 5), 0 ))
	    messageEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 6), 0 ))
	    dialogEventsView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 7), 0 ))
	    watchlistView.observe(viewLifecycleOwner, DelegatingObserver(ProfileActionHandler(this@ProfileFragment, 8), 0 ))
	}

	// The controller is created only once the binding exists, so it always wraps the current
	// view's ad container.
	profileBinding?.let { adController = CallbackDispatcher2(it.adContainer, 11) }
	context?.let {
	    // Registered once per view creation and unregistered in onDestroyView, keeping
	    // registrations balanced across view recreation.
	    MessageBroadcasts.registerReceiver(it, messageReceiver, MessageReceiver.messageFilter)
	}
    }

    override fun onDestroy() {
	super.onDestroy()
	adController = null
    }

    override fun onDestroyView() {
	super.onDestroyView()
	// The receiver is unregistered while the context is still reachable, before the binding is
	// dropped.
	context?.let { MessageBroadcasts.unregisterReceiver(it, messageReceiver) }
	profileBinding = null
    }

    /**
     * Every step uses a safe call, so this does nothing when the controller or the binding is
     * absent.
     */
    fun releaseAds() {
	adController?.removeAdView()
	adController?.clearViews()
	profileBinding?.adContainer?.removeAllViews()
    }

    override fun onPause() {
	super.onPause()
	releaseAds()
	// After a pause the stored ad view is gone, so a later attachView must supply it again before
	// refreshAds can show it.
	adView = null
    }

    override fun onResume() {
	super.onResume()
	with(profileViewModel) {
	    observeWatchlist()
	    filter.addAction("com.peldarex.android.reload")
	    // The coroutine runs in the view model's scope, so it is not cancelled when this
	    // fragment's view goes away, and failures go to the given exception handler.
	    viewModelScope.launch(ProfileExceptionHandler(CoroutineExceptionHandler),
				  block = { WatchlistInfoCoroutine(this@with).invoke(this) })
	}
	// With adView set and the fragment visible the ad is refreshed. Otherwise it is released if
	// adView is set or the fragment is hidden, so a null adView on a visible fragment leaves the
	// slot untouched.
	if (adView != null && isVisible) {
	    refreshAds()
	} else if (adView != null || !isVisible) {
	    releaseAds()
	}
    }

    fun refreshAds() {
	// The guard makes calls from attachView while paused or hidden do nothing; onResume retries
	// later.
	if (isResumed && isVisible) {
	    adController?.setAdView(adView)
	    adController?.let {
		// The controller's target must be a ViewGroup for this cast.
		ViewGroupUtils.refreshLayout(it.target as ViewGroup)
	    }
	}
    }

    override fun onStart() {
	super.onStart()
	// Each start creates a new Timer whose single task runs 100 ms later on the timer's own
	// background thread, not the main thread.
	refreshTimer = Timer().apply {
	    schedule(DelayedTask(this@ProfileFragment, 6), 100L)
	}
    }

    override fun onStop() {
	super.onStop()
	// Cancelling stops the pending task if it has not run yet, and purge removes the cancelled
	// task from the timer's queue.
	refreshTimer?.cancel()
	refreshTimer?.purge()
	// Stopping destroys the controller's ad view, while releasing only clears it.
	adController?.destroyAdView()
    }

    override fun attachView(view: FrameLayout) {
	// The view is stored first so that onResume can use it if the immediate refresh is skipped by
	// refreshAds' guard.
	adView = view
	refreshAds()
    }

    override fun detachView() {

    }

    override fun refresh() {
	// The stored view and the container's children are always cleared, but the controller is
	// cleaned up only when the fragment is resumed and visible.
	adView = null
	profileBinding?.adContainer?.removeAllViews()
	if (isResumed && isVisible) {
	    adController?.removeAdView()
	    adController?.clearViews()
	}

    }

    fun openWatchlist(stringId: Int, navigationEvent: String, watchlistType: WatchlistSubType) {
	// getString requires the fragment to be attached, and navigation requires a NavController to
	// be reachable from this fragment.
	val title = getString(stringId)
	// The user comes from the header view model's current account and travels with the navigation
	// arguments.
	val user = profileHeaderViewModel.account.user
	findNavController().navigate(ProfileToWatchlistDirections(title, navigationEvent, watchlistType, user))
    }
}

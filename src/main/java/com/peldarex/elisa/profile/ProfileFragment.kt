/*
 * Builds the profile screen by inflating its layout and binding every required child view by hand
 * into a ProfileBinding, failing fast with the missing view's resource name if any lookup returns
 * null. In onCreate, counts and error events flow from the activity-scoped
 * ProfileActivityViewModel and ProfileHeaderViewModel into ProfileViewModel. onViewCreated then
 * observes ProfileViewModel's LiveData against the view lifecycle, throttles clicks on the four
 * entry views, and registers a MessageReceiver for the life of the view. Ads go through a
 * ProfileAdManager created for each view, shown only while the fragment is resumed and visible and
 * cleared on pause, reset and stop. A one-shot Timer started in onStart runs a refresh task after
 * a short delay.
 */
package com.peldarex.elisa.profile

import admanager.ProfileAdManager
import ads.AdContainerHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.isGone
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import binding.ProfileBinding
import binding.ProfileStatusBinding
import broadcast.ErrorDisplayUtils
import callbacks.ProfileEntryClickListener
import callbacks.ProfileFragmentLambda
import callbacks.ProfileLiveDataCallback
import callbacks.ProfileMenuProvider
import callbacks.ProfileOffsetListener
import callbacks.ProfileToSectionDirections
import cascader.CascaderDialogHelper
import com.jakewharton.rxbinding4.view.clicks
import com.android.billingclient.api.O_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.elisa.custom.views.DynamicToolbar
import com.peldarex.elisa.custom.views.MyPeldarexEntryView
import com.peldarex.elisa.profile.util.MessageReceiver
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.peldarex.android.ui.item.LiveDataObserver
import placeholder.ProfileSectionsBinding
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources9.ColorResources as ProfileColorIds
import res.ProfileStrings
import routing.ProfileRouter
import db.LifecycleDisposables
import app.resources10.ViewIds as ProfileSectionIds
import tasks.ProfileRefreshTask

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), AdContainerHost {

    companion object {

        /**
         * Delay before the one-shot ProfileRefreshTask runs after onStart; java.util.Timer runs
         * the task on its own background thread, not the main thread.
         */
        private const val REFRESH_DELAY = 100L // milliseconds

        /**
         * Window for throttleFirst on the entry clicks: the first tap passes and later taps are
         * dropped until 2,000 ms have elapsed, so taps at 0, 500 and 2,100 ms deliver only the
         * first and the last.
         */
        private const val DETECT_TAP_TIMEOUT = 2_000L // milliseconds
        private val DETECT_TAP_TIMEOUT_UNIT = TimeUnit.MILLISECONDS

        /**
         * Opens the section for the given title resource, filter and watchlist subtype, passing
         * the user from the shared header view model; the fragment must be attached and hosted by
         * a NavHost, since getString and findNavController throw otherwise.
         */
        @JvmStatic
        fun navigateToFilteredList(fragment: ProfileFragment,
                                   @StringRes title: Int,
                                   filter: String,
                                   subType: WatchlistSubType) {
            val titleText = fragment.getString(title)
            // accountInfo is read at the moment of navigation, so the section receives whichever
            // user the header view model holds then.
            val user = fragment.headerViewModel.accountInfo.user
            val directions = ProfileToSectionDirections(
                    titleText, filter, subType, user
            )
            fragment.findNavController().navigate(directions)
        }

    }

    /**
     * Hilt fills these fields during attach, so they must not be read before onAttach.
     */
    @Inject
    internal lateinit var profileStrings: ProfileStrings
    @Inject
    internal lateinit var profileNavigator: CascaderDialogHelper
    @Inject
    internal lateinit var profileRouter: ProfileRouter

    /**
     * Non-null only between onCreateView and onDestroyView; every later access goes through ?. so
     * callbacks arriving outside that window do nothing.
     */
    private var profileBinding: ProfileBinding? = null

    /**
     * Set by the host through onAdContainerAttached and dropped on reset and on pause; showAds
     * hands it to the ad manager's load.
     */
    private var adContainerView: View? = null
    /**
     * Created in onViewCreated from the binding's ad container and set to null in onDestroy.
     */
    private var profileAdManager: ProfileAdManager? = null

    /**
     * All three view models are scoped to the activity, so other fragments of the same activity
     * share these instances and their state outlives this fragment's view.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val activityViewModel: ProfileActivityViewModel by activityViewModels()
    private val headerViewModel: ProfileHeaderViewModel by activityViewModels()

    /**
     * Created lazily on first use in onViewCreated; keeping one instance lets onDestroyView
     * unregister exactly the receiver that was registered.
     */
    private val messageReceiver: MessageReceiver by lazy(ProfileFragmentLambda(this, 2))

    // === TIMED REFRESH ===

    private var refreshTimer: Timer? = null

    // === AD CONTAINER HOST ===

    override fun onAdContainerAttached(adContainer: FrameLayout) {
        // The container is stored first so showAds can use it; if the fragment is not yet resumed,
        // showAds does nothing, and onResume shows the ads later.
        this.adContainerView = adContainer
        showAds()
    }

    override fun onAdContainerReset() {
        // With the container forgotten, onResume will not show ads until the host attaches one
        // again.
        this.adContainerView = null
        (profileBinding?.adContainer as FrameLayout?)?.removeAllViews()

        // Release the ads only if we are already resumed.
        if (isResumed && isVisible) {
            profileAdManager?.release()
            profileAdManager?.clear()
        }
    }

    override fun onPlaceholderReady() { /** NO-OP */ }

    // === LIFECYCLE ===

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Links the shared view models into ProfileViewModel and feeds each activity count into
        // its observer; observeForever ignores lifecycle, so these observers stay active whether
        // or not this fragment is started.
        val model = profileViewModel
        val profileActivityViewModel = activityViewModel
        val profileHeaderViewModel = headerViewModel
        model.profileActivityViewModel = profileActivityViewModel
        model.profileHeaderViewModel = profileHeaderViewModel
        profileActivityViewModel.sellingCountLiveData.observeForever(model.sellingCountObserver)
        profileActivityViewModel.buyingCountLiveData.observeForever(model.buyingCountObserver)
        profileActivityViewModel.boughtCountLiveData.observeForever(model.boughtCountObserver)
        profileActivityViewModel.followersCountLiveData.observeForever(model.followersCountObserver)
        profileActivityViewModel.followingCountLiveData.observeForever(model.followingCountObserver)
        profileActivityViewModel.reviewsCountLiveData.observeForever(model.reviewsCountObserver)
        // Read back from the model, this is the same instance as headerViewModel assigned just
        // above.
        val header = model.profileHeaderViewModel
        header.likesCountLiveData.observeForever(model.likesCountObserver)
        header.ratingCountLiveData.observeForever(model.ratingCountObserver)
        header.errorEventsLiveData.observeForever(model.errorEventsObserver)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(IapLayoutResIds.fragment_profile, container, false)
        // Each lookup records its id first, so a missing view can be reported by name.
        var id = BillboardViewIds.adContainer
        // Any null lookup returns to the views label, which skips the rest of the block and
        // reaches the final throw with id still holding the failed id; for example, a missing
        // profileAppBar yields a message naming profileAppBar.
        run views@{
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@views
            id = BillboardViewIds.mySavedSearches
            val mySavedSearches = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, id) ?: return@views
            id = BillboardViewIds.myPeldarexBuying
            val myPeldarexBuying = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, id) ?: return@views
            id = BillboardViewIds.myPeldarexSelling
            val myPeldarexSelling = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, id) ?: return@views
            id = BillboardViewIds.myPeldarexWatching
            val myPeldarexWatching = ViewBindings.findChildViewById<MyPeldarexEntryView>(view, id) ?: return@views
            id = BillboardViewIds.profileAppBar
            val profileAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@views
            id = BillboardViewIds.profileCollapsingToolbar
            val profileCollapsingToolbar =
                    ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) ?: return@views
            id = BillboardViewIds.profileCoordinatorLayout
            val profileCoordinatorLayout =
                    ViewBindings.findChildViewById<CoordinatorLayout>(view, id) ?: return@views
            id = BillboardViewIds.profileError
            val profileErrorView = ViewBindings.findChildViewById<View>(view, id) ?: return@views
            // The error and progress views must be ConstraintLayout roots; this cast and the one
            // for the progress bar throw ClassCastException if the layout gives them another type.
            val profileError = ProfileStatusBinding(profileErrorView as ConstraintLayout, 0)
            id = BillboardViewIds.profileHeader
            val profileHeader = ViewBindings.findChildViewById<FragmentContainerView>(view, id) ?: return@views
            id = BillboardViewIds.profileProgressbar
            val profileProgressbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@views
            val profileProgressbar = ProfileStatusBinding(profileProgressbarView as ConstraintLayout, 1)
            id = BillboardViewIds.profileToolbar
            val toolbar = ViewBindings.findChildViewById<DynamicToolbar>(view, id) ?: return@views
            id = BillboardViewIds.sectionsContainer
            val sectionsContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@views
            id = BillboardViewIds.sectionsContainerPlaceholder
            val placeholderView = ViewBindings.findChildViewById<View>(view, id) ?: return@views

            // Section views are looked up inside the placeholder rather than the root, and a
            // failure here reaches the inner throw, which names sectionId instead of id.
            var sectionId = ProfileSectionIds.firstDivisor
            run sections@{
                val firstDivisor = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.firstSubtitle
                val firstSubtitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.firstTitle
                val firstTitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.fourthDivisor
                val fourthDivisor = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.fourthSubtitle
                val fourthSubtitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.fourthTitle
                val fourthTitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.secondDivisor
                val secondDivisor = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.secondSubtitle
                val secondSubtitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.secondTitle
                val secondTitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.thirdDivisor
                val thirdDivisor = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.thirdSubtitle
                val thirdSubtitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections
                sectionId = ProfileSectionIds.thirdTitle
                val thirdTitle = ViewBindings.findChildViewById<View>(placeholderView, sectionId) ?: return@sections

                // The placeholder binding is built only once all twelve section views exist; the
                // root binding then takes it alongside the other views.
                val placeholder = ProfileSectionsBinding(
                        placeholderView as ConstraintLayout, firstDivisor,
                        firstSubtitle, firstTitle, fourthDivisor, fourthSubtitle, fourthTitle,
                        secondDivisor, secondSubtitle, secondTitle, thirdDivisor, thirdSubtitle,
                        thirdTitle
                )
                val binding = ProfileBinding(
                        view as ConstraintLayout,
                        adContainer, mySavedSearches, myPeldarexBuying, myPeldarexSelling, myPeldarexWatching,
                        profileAppBar, profileCollapsingToolbar, profileCoordinatorLayout, profileError,
                        profileHeader, profileProgressbar, toolbar, sectionsContainer, placeholder, 3
                )
                profileBinding = binding
                // Because run is inline, this return leaves onCreateView itself, so the throws
                // below are reached only when a lookup failed.
                return binding.root
            }
            throw NullPointerException(
                    "Missing required view with ID: " + placeholderView.resources.getResourceName(sectionId)
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad manager outlives the view and is dropped only here, when the fragment itself is
        // destroyed.
        profileAdManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the receiver registered in onViewCreated while the context is still
        // available, before the binding and its view references are dropped.
        context?.apply {
            ErrorDisplayUtils.unregister(this, messageReceiver)
        }
        profileBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Ads are released and their views removed on every pause, and the container is forgotten
        // so showAds cannot load into it until the host attaches it again.
        clearAds()
        adContainerView = null
    }

    override fun onResume() {
        super.onResume()
        // Profile and statistics are reloaded on every resume, with the reload action added to the
        // model's intent filter between the two calls.
        profileViewModel.run {
            loadProfile()
            intentFilter.addAction("com.peldarex.android.reload")
            loadStatistics()
        }

        // Ads are shown only with a container and a visible fragment; a container with a hidden
        // fragment, or no container while hidden, clears them, and no container while visible
        // changes nothing.
        if (adContainerView != null && isVisible) {
            showAds()
        } else if (adContainerView != null || !isVisible) {
            clearAds()
        }
    }

    override fun onStart() {
        super.onStart()
        // A new Timer is created on each start because a cancelled Timer throws if asked to
        // schedule again; the task runs once, 100 ms later.
        refreshTimer = Timer().also {
            it.schedule(ProfileRefreshTask(this, 7), REFRESH_DELAY)
        }
    }

    override fun onStop() {
        super.onStop()
        // cancel stops the pending refresh if it has not run yet, and purge removes cancelled
        // tasks from the queue; the ad manager is stopped but kept for the next start.
        refreshTimer?.cancel()
        refreshTimer?.purge()
        profileAdManager?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).apply {
            // The host activity must be an AppCompatActivity or this cast throws; the toolbar
            // becomes its support action bar.
            setSupportActionBar(profileBinding?.toolbar as DynamicToolbar?)
        }

        profileBinding?.let {
            // The expanded title is set to a single space, while the collapsed title color comes
            // from the color resource; the offset listener then receives the collapsing toolbar
            // and the header container.
            val collapsingToolbar = (it.profileCollapsingToolbar as CollapsingToolbarLayout).apply {
                setCollapsedTitleTextColor(ContextCompat.getColor(
                        requireContext(), ProfileColorIds.dark_green_200
                ))
                title = " "
            }

            (it.profileAppBar as AppBarLayout).addOnOffsetChangedListener(
                    ProfileOffsetListener(this, collapsingToolbar, it.profileHeader as FragmentContainerView)
            )
        }

        (requireActivity() as MenuHost).addMenuProvider(
                ProfileMenuProvider(this, 0),
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
        )

        // The menu provider above is tied to viewLifecycleOwner with RESUMED, so its items appear
        // only while the view is resumed and are removed when the view is destroyed; here the
        // sections placeholder is shown and each entry view gets its own click subscription.
        profileBinding?.let { profileBinding ->

            (profileBinding.profileSectionsPlaceholder as ProfileSectionsBinding).root.isGone = false

            // Clicks are throttled and disposed together with the fragment's view lifecycle owner.
            val sellingEntry = profileBinding.myPeldarexSelling as MyPeldarexEntryView
            val sellingOwner: LifecycleOwner = viewLifecycleOwner
            // The four entries share this pattern, differing only in the view and the index handed
            // to ProfileEntryClickListener: 0 for selling, 1 buying, 2 watching and 3 saved
            // searches.
            val sellingDisposable = sellingEntry.clicks()
                    .throttleFirst(DETECT_TAP_TIMEOUT, DETECT_TAP_TIMEOUT_UNIT)
                    .subscribe(ProfileEntryClickListener(sellingEntry, this, 0))
            LifecycleDisposables.disposeWith(sellingDisposable, sellingOwner)

            val buyingEntry = profileBinding.myPeldarexBuying as MyPeldarexEntryView
            val buyingOwner: LifecycleOwner = viewLifecycleOwner
            val buyingDisposable = buyingEntry.clicks()
                    .throttleFirst(DETECT_TAP_TIMEOUT, DETECT_TAP_TIMEOUT_UNIT)
                    .subscribe(ProfileEntryClickListener(buyingEntry, this, 1))
            LifecycleDisposables.disposeWith(buyingDisposable, buyingOwner)

            val watchingEntry = profileBinding.myPeldarexWatching as MyPeldarexEntryView
            val watchingOwner: LifecycleOwner = viewLifecycleOwner
            val watchingDisposable = watchingEntry.clicks()
                    .throttleFirst(DETECT_TAP_TIMEOUT, DETECT_TAP_TIMEOUT_UNIT)
                    .subscribe(ProfileEntryClickListener(watchingEntry, this, 2))
            LifecycleDisposables.disposeWith(watchingDisposable, watchingOwner)

            val savedSearchesEntry = profileBinding.mySavedSearches as MyPeldarexEntryView
            val savedSearchesOwner: LifecycleOwner = viewLifecycleOwner
            val savedSearchesDisposable = savedSearchesEntry.clicks()
                    .throttleFirst(DETECT_TAP_TIMEOUT, DETECT_TAP_TIMEOUT_UNIT)
                    .subscribe(ProfileEntryClickListener(savedSearchesEntry, this, 3))
            LifecycleDisposables.disposeWith(savedSearchesDisposable, savedSearchesOwner)

        }

        // === LIVE DATA ===

        profileViewModel.sellingCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 0), 15)
        )
        // Each count and the error events are observed against viewLifecycleOwner, so delivery
        // stops when the view is destroyed and a new view receives the latest value when it starts
        // observing.
        profileViewModel.buyingCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 1), 15)
        )
        profileViewModel.boughtCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 2), 15)
        )
        profileViewModel.followersCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 3), 15)
        )
        profileViewModel.followingCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 4), 15)
        )
        profileViewModel.reviewsCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 5), 15)
        )
        profileViewModel.likesCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 6), 15)
        )
        profileViewModel.ratingCountLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 7), 15)
        )
        profileViewModel.errorEventsLiveData.observe(
                viewLifecycleOwner, LiveDataObserver(ProfileLiveDataCallback(this, 8), 15)
        )

        // === AD MANAGER ===

        (profileBinding?.adContainer as FrameLayout?)?.let {
            // A new manager is created for each view from its ad container, replacing any previous
            // instance.
            profileAdManager = ProfileAdManager(it)
        }

        context?.let {
            // Registered for the life of the view with the MessageReceiver's own filter and
            // unregistered in onDestroyView.
            ErrorDisplayUtils.register(it, messageReceiver, MessageReceiver.INTENT_FILTER)
        }
    }

    // === ADs ===

    private fun showAds() {
        // Calls from onAdContainerAttached made before onResume do nothing here; load receives
        // whatever container is stored, which may be null.
        if (isResumed && isVisible) {
            profileAdManager?.load(adContainerView)
            profileAdManager?.let { O_2.J(it.adView) }
        }
    }

    /**
     * Unlike onAdContainerReset, release and clear run regardless of whether the fragment is
     * resumed and visible.
     */
    private fun clearAds() {
        profileAdManager?.release()
        profileAdManager?.clear()
        (profileBinding?.adContainer as FrameLayout?)?.removeAllViews()
    }
}

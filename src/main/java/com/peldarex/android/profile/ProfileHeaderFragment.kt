/*
 * Inflates a profile header layout, checks that each required child view exists and keeps them in
 * a binding that lives only as long as the fragment's view. Once the view is created, it observes
 * LiveData from three activity-scoped view models and turns clicks on header views into follow,
 * share, wallet, premium, avatar and menu actions, each throttled. A new avatar comes from either
 * the photo picker or the camera, and both results go to walletViewModel.onImageCaptured. The
 * camera writes into one cache file exposed through a FileProvider URI. onCreateView must set the
 * binding before onViewCreated dereferences it, and userId must be assigned before any tracked
 * click fires.
 */
package com.peldarex.android.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import avatar.AvatarViewModel
import app.profile.helper.LocationPermissionCallbacks
import com.peldarex.android.core.customviews.FollowersAndPurchasesStatsView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.wallet.WalletEntryView
import com.peldarex.android.premium.PremiumEntryView
import com.peldarex.android.ui.customviews.ClickableRatingView
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import app.ui.binding3.FormLayoutBinding
import db.bindToLifecycle
import app.helpers.unsafeLazy
import app.image.ImageLoader
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.profile2.ProfileToWatchlistDirections
import profile.ProfileViewModel
import resources.R
import app.galvarix.GalvaRixViewModel
import app.support.ItemActionHelper
import com.jakewharton.rxbinding4.view.clicks

class ProfileHeaderFragment : Hilt_ProfileHeaderFragment(), LocationPermissionCallbacks {

    /**
     * Read by the tracker calls in the click handlers; a click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    @Inject
    lateinit var tracker: ItemActionHelper

    @Inject
    lateinit var appSettings: ImageLoader

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not hold views
     * after its view is destroyed.
     */
    private var binding: FormLayoutBinding? = null

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and survives this fragment's view being recreated.
     */
    private val profileViewModel by activityViewModels<ProfileViewModel>()

    private val watchlistViewModel by activityViewModels<GalvaRixViewModel>()
    val walletViewModel by activityViewModels<AvatarViewModel>()

    /**
     * Resolved on first access, which needs an attached context because requireContext throws
     * otherwise; every camera capture reuses this one file, so each photo overwrites the last.
     */
    private val pickerLazy = unsafeLazy {
        File(requireContext().cacheDir, "images/jpeg/uploads.jpg")
    }

    /**
     * The authority is the package name plus ".AccountsFileProvider" and must match a FileProvider
     * declared in the manifest; the cached URI is used both to launch the camera and to report its
     * result, so both refer to the same file.
     */
    private val tempUriLazy = unsafeLazy {
        FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.AccountsFileProvider",
            pickerLazy.value
        )
    }

    /**
     * Resolves the title string first, then passes it with the id, the sub type and the current
     * user from profileViewModel.account as navigation arguments.
     */
    fun navigateToWatchlist(titleResId: Int, millionId: String, watchListId: WatchlistSubType) {
        val title = getString(titleResId)
        findNavController().navigate(
            ProfileToWatchlistDirections(
                title,
                millionId,
                watchListId,
                profileViewModel.account.user
            )
        )
    }

    /**
     * The camera app writes the full-size photo to the cache file behind the URI; nothing is
     * returned in the result except success.
     */
    override fun openCamera() {
        takePictureLauncher.launch(tempUriLazy.value)
    }

    override fun openImagePicker() {
        // ImageOnly limits the system photo picker to images, excluding videos.
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        pickImageLauncher.launch(request)
    }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; a cancelled pick yields null and is ignored.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        it?.run { walletViewModel.onImageCaptured(this) }
    }
    /**
     * On success the image is read from the same URI passed at launch; a cancelled or failed
     * capture reports false and nothing is forwarded.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess) walletViewModel.onImageCaptured(tempUriLazy.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view; the cast
        // throws ClassCastException if the layout's root is not a ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_profile_header, container, false)
        val root = view as ConstraintLayout

        // Every child view of the header is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.profileHeaderAvatar)
            ?: missingView(R.id.profileHeaderAvatar)
        val bio = ViewBindings.findChildViewById<TextView>(view, R.id.profileHeaderBio)
            ?: missingView(R.id.profileHeaderBio)
        // Looked up only to enforce its presence; it is not passed into the binding.
        ViewBindings.findChildViewById<Guideline>(view, R.id.profileHeaderBottomGuideline)
            ?: missingView(R.id.profileHeaderBottomGuideline)
        val buttonsGroup = ViewBindings.findChildViewById<Group>(view, R.id.profileHeaderButtonsGroup)
            ?: missingView(R.id.profileHeaderButtonsGroup)
        val follow = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.profileHeaderFollow)
            ?: missingView(R.id.profileHeaderFollow)
        val more = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.profileHeaderMore)
            ?: missingView(R.id.profileHeaderMore)
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.profileHeaderName)
            ?: missingView(R.id.profileHeaderName)
        val premium = ViewBindings.findChildViewById<PremiumEntryView>(view, R.id.profileHeaderPremium)
            ?: missingView(R.id.profileHeaderPremium)
        val premiumUserBadge = ViewBindings.findChildViewById<TextView>(view, R.id.profileHeaderPremiumUserBadge)
            ?: missingView(R.id.profileHeaderPremiumUserBadge)
        val ratingView = ViewBindings.findChildViewById<ClickableRatingView>(view, R.id.profileHeaderRatingView)
            ?: missingView(R.id.profileHeaderRatingView)
        val ratingsText = ViewBindings.findChildViewById<TextView>(view, R.id.profileHeaderRatingsText)
            ?: missingView(R.id.profileHeaderRatingsText)
        val share = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.profileHeaderShare)
            ?: missingView(R.id.profileHeaderShare)
        val shareText = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.profileHeaderShareText)
            ?: missingView(R.id.profileHeaderShareText)
        val stats = ViewBindings.findChildViewById<FollowersAndPurchasesStatsView>(view, R.id.profileHeaderStats)
            ?: missingView(R.id.profileHeaderStats)
        val username = ViewBindings.findChildViewById<TextView>(view, R.id.profileHeaderUsername)
            ?: missingView(R.id.profileHeaderUsername)
        // Like the guideline, checked for presence only and not kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.profileHeaderUsernameContainer)
            ?: missingView(R.id.profileHeaderUsernameContainer)
        val wallet = ViewBindings.findChildViewById<WalletEntryView>(view, R.id.profileHeaderWallet)
            ?: missingView(R.id.profileHeaderWallet)

        // Arguments are positional, so their order must match the binding constructor's parameters
        // exactly.
        binding = FormLayoutBinding(
            root, avatar, bio, buttonsGroup, follow, more, name, premium, premiumUserBadge,
            ratingView, ratingsText, share, shareText, stats, username, wallet
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so later access through binding!! fails fast instead of touching
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and registered afresh when it is recreated, without stacking duplicates.
        profileViewModel.profileView.observe(viewLifecycleOwner, ::onProfileView)
        profileViewModel.info.observe(viewLifecycleOwner, ::onInfo)
        profileViewModel.errorView.observe(viewLifecycleOwner, ::onError)
        profileViewModel.profileError.observe(viewLifecycleOwner, ::onProfileError)
        profileViewModel.bundle.observe(viewLifecycleOwner, ::onDataLoaded)
        profileViewModel.watchlistState.observe(viewLifecycleOwner, ::subscription)
        profileViewModel.walletState.observe(viewLifecycleOwner, ::wallet)
        profileViewModel.sharePending.observe(viewLifecycleOwner, ::share)
        profileViewModel.loadingView.observe(viewLifecycleOwner, ::loadingAction)
        profileViewModel.reportEvent.observe(viewLifecycleOwner, ::reportAction)
        profileViewModel.blockState.observe(viewLifecycleOwner, ::blocked)
        profileViewModel.messageEvent.observe(viewLifecycleOwner, ::messaged)
        profileViewModel.followBroadcastView.observe(viewLifecycleOwner, ::broadcastFollow)

        // These four wallet view model streams each open a different dialog for the state of the
        // image sent through onImageCaptured.
        walletViewModel.emptyEventExposed.observe(viewLifecycleOwner, ::errorDialog)

        walletViewModel.uploadStartedExposed.observe(viewLifecycleOwner, ::loadingDialog)

        walletViewModel.failureExposed.observe(viewLifecycleOwner, ::generalDialog)

        walletViewModel.successExposed.observe(viewLifecycleOwner, ::messageDialog)

        // Data from the watchlist view model is handled separately from the profile streams.
        watchlistViewModel.filesCopyData.observe(viewLifecycleOwner, ::onFilesCopy)

        // Clicks are throttled to one per two seconds; each subscription ends with the
        // fragment's view lifecycle
        binding!!.run {
            val ratingOwner = viewLifecycleOwner
            // With a two-second window, taps at 0 ms, 500 ms and 2100 ms emit at 0 and 2100; the
            // 500 ms tap falls inside the first window and is dropped.
            inputLayout.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                profileViewModel.showFollowers()
            }.bindToLifecycle(ratingOwner)

            val walletOwner = viewLifecycleOwner
            secondInputField.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                // Tracking happens before navigation, so the click is recorded even if navigation
                // then fails.
                tracker.walletClicks(userId)
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToWallet()
                )
            }.bindToLifecycle(walletOwner)

            val premiumOwner = viewLifecycleOwner
            footerLayout.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                tracker.getPremiumClicks(userId)
                findNavController().navigate(
                    ProfileFragmentDirections.actionProfileToPremiumBenefits()
                )
            }.bindToLifecycle(premiumOwner)

            val avatarOwner = viewLifecycleOwner
            // The avatar click always opens the photo picker; the camera is reached only through
            // openCamera from the permission callbacks.
            iconView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                tracker.avatarClick(userId = userId)
                openImagePicker()
            }.bindToLifecycle(avatarOwner)

            val followOwner = viewLifecycleOwner
            hintView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                // Follow state is toggled in the view model; the header updates when its observed
                // streams emit.
                profileViewModel.toggleFollow()
            }.bindToLifecycle(followOwner)

            val shareOwner = viewLifecycleOwner
            // Tracks the click, then asks the view model to share; the result comes back through
            // sharePending.
            contentLayout.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                tracker.shareClicks(userId)
                profileViewModel.share()
            }.bindToLifecycle(shareOwner)

            val moreOwner = viewLifecycleOwner
            // Opens the more menu rather than delegating to a view model.
            actionIcon.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                showMore()
            }.bindToLifecycle(moreOwner)

            val secondaryOwner = viewLifecycleOwner
            // Runs the same tracking and share request as the other share view, so either view
            // starts a share.
            secondaryInputLayout.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                tracker.shareClicks(userId)
                profileViewModel.share()
            }.bindToLifecycle(secondaryOwner)
        }
    }
}

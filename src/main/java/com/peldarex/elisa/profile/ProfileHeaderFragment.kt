/*
 * Shows the header of a user profile and turns the user's taps into view-model calls. onCreateView
 * finds each view by id into a binding. onViewCreated then observes the events of a
 * ProfileHeaderViewModel shared with the host activity, where each event writes one part of the
 * header, and it wires throttled click handlers. The binding exists only between onCreateView and
 * onDestroyView. A successful follow toggle, or an OK result from a screen launched here, rebuilds
 * the view through refresh.
 */
package com.peldarex.elisa.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.resources10.StringResources
import app.resources5.sendLocalBroadcast
import binding.CounterOfferOrAcceptBinding
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.ui.customviews.ClickableRatingView
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.profile.Profile
import com.peldarex.android.core.customviews.FollowersAndPurchasesStatsView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.premium.PremiumEntryView
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.ui.item.UserRatingsActivity
import com.peldarex.android.feature.wallet.WalletEntryView
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import dialogs.CascaderDialogHelper
import app.image.ImageLoader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import navigation.ProfileToSectionDirections
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import settings.ProfileSettings
import com.peldarex.android.core.common.entity.profile.ShareData as ProfileShareData

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class ProfileHeaderFragment : Hilt_ProfileHeaderFragment() {
    /**
     * Resolves the title resource and takes the user from the view model's current account, which
     * is still the default Account until the repository emits. findNavController throws if the
     * fragment is not hosted by a NavController.
     */
    companion object {
        @JvmStatic
        fun navigateToSection(
            fragment: ProfileHeaderFragment,
            titleRes: Int,
            section: String?,
            type: WatchlistSubType
        ) {
            val title = fragment.getString(titleRes)
            val user = fragment.viewModel.account.user
            fragment.findNavController().navigate(ProfileToSectionDirections(title, section, type, user))
        }
    }

    @Inject
    lateinit var settings: ProfileSettings

    @Inject
    lateinit var helper: CascaderDialogHelper

    /**
     * Only its disposables are used here, and they are cleared when the view is destroyed.
     */
    @Inject
    lateinit var walletProcess: ImageLoader

    /**
     * Scoped to the host activity, so the same instance and its events outlive the view recreation
     * done by refresh.
     */
    val viewModel: ProfileHeaderViewModel by activityViewModels()

    /**
     * Non-null only from onCreateView to onDestroyView; every binding!! read outside that span
     * throws.
     */
    private var binding: CounterOfferOrAcceptBinding? = null

    /**
     * Registered as a field initializer so it exists before the fragment is created. Screens
     * launched from navigation events report back here, and only RESULT_OK rebuilds the header; a
     * cancel leaves it as it is.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(IapLayoutResIds.fragment_profile_header, container, false)
        // The arguments are positional, so their order decides which view lands in which binding
        // field. A layout that lacks any of these ids fails here through requireChild rather than
        // on first use.
        val binding = CounterOfferOrAcceptBinding(
            view as ConstraintLayout,
            view,
            view.requireChild<ImageView>(BillboardViewIds.profileHeaderAvatar),
            view.requireChild<TextView>(BillboardViewIds.profileHeaderBio),
            view.requireChild<Guideline>(BillboardViewIds.profileHeaderBottomGuideline),
            view.requireChild<Group>(BillboardViewIds.profileHeaderButtonsGroup),
            view.requireChild<ShparkleButton>(BillboardViewIds.profileHeaderFollow),
            view.requireChild<ShparkleButton>(BillboardViewIds.profileHeaderMore),
            view.requireChild<TextView>(BillboardViewIds.profileHeaderName),
            view.requireChild<PremiumEntryView>(BillboardViewIds.profileHeaderPremium),
            view.requireChild<TextView>(BillboardViewIds.profileHeaderPremiumUserBadge),
            view.requireChild<ClickableRatingView>(BillboardViewIds.profileHeaderRatingView),
            view.requireChild<TextView>(BillboardViewIds.profileHeaderRatingsText),
            view.requireChild<ShparkleButton>(BillboardViewIds.profileHeaderShare),
            view.requireChild<ShparkleButton>(BillboardViewIds.profileHeaderShareText),
            view.requireChild<FollowersAndPurchasesStatsView>(BillboardViewIds.profileHeaderStats),
            view.requireChild<TextView>(BillboardViewIds.profileHeaderUsername),
            view.requireChild<ConstraintLayout>(BillboardViewIds.profileHeaderUsernameContainer),
            view.requireChild<WalletEntryView>(BillboardViewIds.profileHeaderWallet)
        )
        // Kept so the observers and click handlers set up in onViewCreated can reach the views.
        this.binding = binding
        return binding.root
    }

    // Fails like a generated view binding when a required child view is missing.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy go. The loader's disposables are
        // cleared next, so its subscriptions stop with the view.
        binding = null
        (walletProcess.disposables as CompositeDisposable).clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer is bound to viewLifecycleOwner, so it stops with the view whose binding
        // it writes, and refresh registers a fresh set on the recreated view. Most handlers skip a
        // null value; the profile, account and rating handlers pass null on.
        with (viewModel) {
            profileLiveDataView.observe(viewLifecycleOwner) { onLoadedProfileSuccess(profile = it) }
            accountLiveDataView.observe(viewLifecycleOwner) { updateMoreOptionsVisibility(account = it) }
            errorLiveDataView.observe(viewLifecycleOwner) { showErrorView() }
            followersLiveDataView.observe(viewLifecycleOwner) { setFollowers(followers = it ?: return@observe) }
            walletLiveDataView.observe(viewLifecycleOwner) { setWallet(visible = it ?: return@observe) }
            premiumLiveDataView.observe(viewLifecycleOwner) { setPremium(visible = it ?: return@observe) }
            ratingLiveDataView.observe(viewLifecycleOwner) { setSellerRating(ratingText = it) }
            shareDataLiveDataView.observe(viewLifecycleOwner) { share(shareData = it ?: return@observe) }
            loadingLiveDataView.observe(viewLifecycleOwner) { progressView(loading = it ?: return@observe) }
            messageLiveDataView.observe(viewLifecycleOwner) { messageBox(stringId = it ?: return@observe) }
            toastLiveDataView.observe(viewLifecycleOwner) { toast(stringId = it ?: return@observe) }
            navigationLiveDataView.observe(viewLifecycleOwner) {
                launchIntent(intent = it ?: return@observe)
            }
            refreshLiveDataView.observe(viewLifecycleOwner) {
                refresh()
            }
            openRatingsLiveDataView.observe(viewLifecycleOwner) {
                // Nothing opens until a profile with a user has been loaded; the user object is
                // passed under "user.id.key".
                val user = profileLiveDataView.value?.user ?: return@observe
                startActivity(Intent(requireContext(), UserRatingsActivity::class.java).putExtra("user.id.key", user))
            }
        }
        // The stats' followers and following open those lists of the shown user.
        binding!!.profileHeaderStats.setFollowersClickListener { openFollowList(FollowersActivity::class.java) }
        binding!!.profileHeaderStats.setFollowingClickListener { openFollowList(FollowingActivity::class.java) }
        // The rating, wallet and premium taps only post events to the view model; the rating event
        // comes back through the openRatings observer above.
        binding!!.profileHeaderRatingView.repeatingDebounceClicks { viewModel.openRatingsLiveDataView.setValue(Unit) }
        binding!!.profileHeaderWallet.repeatingDebounceClicks { viewModel.openWalletLiveDataView.setValue(Unit) }
        binding!!.profileHeaderPremium.repeatingDebounceClicks { viewModel.openPremiumLiveDataView.setValue(Unit) }
        binding!!.profileHeaderAvatar.repeatingDebounceClicks { }
        // The follow button toggles following through loadProfileDetails, and progressView
        // disables it while that request runs.
        binding!!.profileHeaderFollow.repeatingDebounceClicks { viewModel.loadProfileDetails() }
        binding!!.profileHeaderMore.repeatingDebounceClicks { }
        // Both share buttons make the same call; onLoadedProfileSuccess decides which of them is
        // visible.
        binding!!.profileHeaderShareText.repeatingDebounceClicks { viewModel.shareProfile() }
        binding!!.profileHeaderShare.repeatingDebounceClicks { viewModel.shareProfile() }
    }

    // Clicks are throttled to one per two seconds and disposed with the fragment's view lifecycle.
    private fun View.repeatingDebounceClicks(action: () -> Unit) {
        // The subscription is bound to viewLifecycleOwner, so it ends when this view is destroyed.
        val owner: LifecycleOwner? = viewLifecycleOwner
        // viewLifecycleOwner throws when there is no view, so this works only between onCreateView
        // and onDestroyView. throttleFirst passes the first click and drops the rest for two
        // seconds: taps at 0, 500 and 2100 ms run the action at 0 and at 2100 ms.
        val disposable = clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { action() }
        LifecycleDisposables.bind(disposable, owner)
    }

    /**
     * Shows the string resource as a long toast; toast below shows it as a short one.
     */
    private fun messageBox(stringId: Int) {
        Toast.makeText(requireContext(), stringId, Toast.LENGTH_LONG).show()
    }

    private fun toast(stringId: Int) {
        Toast.makeText(requireContext(), stringId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Goes through resultLauncher rather than startActivity, so an OK result from the opened
     * screen triggers refresh.
     */
    private fun launchIntent(intent: Intent) {
        resultLauncher.launch(intent)
    }

    /**
     * Does nothing until a profile with an id has arrived; the id goes to the opened screen under
     * "user_id".
     */
    private fun openFollowList(screen: Class<*>) {
        val userId = viewModel.profileLiveDataView.value?.id ?: return
        startActivity(Intent(requireContext(), screen).putExtra("user_id", userId))
    }

    /**
     * Detaching and reattaching in one transaction destroys and recreates this fragment's view, so
     * onCreateView and onViewCreated run again; the reload broadcast has the screen read the shown
     * user again, whose profile then fills the new view. commit() throws if the host has already
     * saved its state.
     */
    private fun refresh() {
        parentFragmentManager.beginTransaction()
            .detach(this)
            .attach(this)
            .commit()
        requireContext().sendLocalBroadcast(Intent("com.peldarex.android.reload"))
    }

    private fun showErrorView() {
        // Only the buttons group is hidden, and nothing in this file sets it visible again.
        binding!!.profileHeaderButtonsGroup.visibility = View.GONE
    }

    private fun setSellerRating(ratingText: String?) {
        // A null rating text empties the field.
        binding!!.profileHeaderRatingsText.text = ratingText
    }

    private fun setWallet(visible: Boolean) {
        // GONE rather than INVISIBLE, so the wallet entry takes no space in the layout.
        binding!!.profileHeaderWallet.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setFollowers(followers: Int) {
        // Updates only the followers figure. onLoadedProfileSuccess writes it too, and whichever
        // write comes later wins.
        binding!!.profileHeaderStats.setFollowers(followers)
    }

    /**
     * A null profile clears the username text and leaves the rest as it is.
     */
    private fun onLoadedProfileSuccess(profile: Profile?) {
        val binding = binding!!
        binding.profileHeaderUsername.text = profile?.publicUsername
        if (profile == null) return
        binding.profileHeaderName.text = profile.name
        binding.profileHeaderRatingView.setRating(profile.ratingAverage)
        // With a ratingsCount of 12, the string resource is formatted with the text "12".
        binding.profileHeaderRatingsText.text = getString(StringResources.ratings_text, profile.ratingsCount.toString())
        binding.profileHeaderFollow.setText(getString(if (profile.isFollowed) StringResources.Following else StringResources.Follow))
        // More and one Share for a pro seller, the other Share otherwise (as ProfileHeaderAction2 sets a public profile's buttons).
        binding.profileHeaderMore.visibility = if (profile.isProSeller) View.VISIBLE else View.GONE
        // Must stay after the line above, because it reads the visibility that line just wrote.
        binding.profileHeaderShare.visibility = binding.profileHeaderMore.visibility
        binding.profileHeaderShareText.visibility = if (profile.isProSeller) View.GONE else View.VISIBLE
        // All four counts come from the same profile and overwrite any follower count that
        // setFollowers wrote earlier.
        with(binding.profileHeaderStats) {
            setSold(profile.countItemsSold)
            setBought(profile.countItemsBought)
            setFollowers(profile.countFollowers)
            setFollowing(profile.countFollowing)
        }
    }

    private fun share(shareData: ProfileShareData) {
        // Shares only the profile URL as plain text. The chooser has no title, and the other
        // share-data fields are not read here.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, shareData.profileUrl)
        startActivity(Intent.createChooser(intent, null))
    }

    private fun progressView(loading: Boolean) {
        // Disabled while a follow toggle runs, so a tap cannot start a second request before the
        // first one ends.
        binding!!.profileHeaderFollow.isEnabled = !loading
    }

    private fun setPremium(visible: Boolean) {
        // The premium entry and the premium badge always get the same visibility.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.profileHeaderPremium.visibility = visibility
        binding!!.profileHeaderPremiumUserBadge.visibility = visibility
    }

    private fun updateMoreOptionsVisibility(account: Account?) {
        var visibility : Int
        // Shown for any account that has a user. onLoadedProfileSuccess also writes More's
        // visibility from the pro-seller flag, so the later of the two events decides.
        if (account?.user != null) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        binding!!.profileHeaderMore.visibility = visibility
    }
}

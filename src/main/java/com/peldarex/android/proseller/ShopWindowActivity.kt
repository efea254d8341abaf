/*
 * Shows a professional seller's shop: a collapsing header filled from a ProfileViewModel3, with a
 * ShopWindowItemsFragment holding the shop's item grid below it. onCreate wires the toolbar, the
 * swipe refresh and the view-model observers before it resolves the user. It takes the user from
 * saved state or the "extra_user" extra, loads it by "extra_user_id" in a coroutine when neither
 * has one, and finishes when there is no id either. A headless fragment under
 * "tag_retained_fragment" is reused across recreations. Only the user goes into saved state; the
 * items fragment saves its own paging state.
 */
package com.peldarex.android.proseller

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.android.R
import com.peldarex.android.ui.customviews.CircularImageView
import com.peldarex.android.ui.customviews.ClickableRatingView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.binding2.ShopWindowBinding
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.profile.Profile
import com.peldarex.android.core.common.entity.profile.ShareData
import com.peldarex.elisa.core.util.Sharesheet
import com.peldarex.android.ui.DiscoverItemStorageRetainedFragment
import app.ui.list2.ResultHandler
import app.helpers.createUnsafeLazy
import app.accounts.DiscoverFragmentHolder
import javax.inject.Inject
import adapter.AdapterFactory
import links.LinkOpener
import kotlinx.coroutines.launch
import app.mapper2.RemoteEntityMapper
import app.callbacks.FunctionDelegateObserver
import app.profile2.ProfileViewModel3
import app.core.handlers.ActionHandler
import app.resources9.ColorResources
import app.resources10.FontResIds
import app.resources10.ViewIds
import app.activityresult.ActivityResultHandler
import app.shop.ActivityFactoryLambda
import shop.AppModule
import app.shop.LoadAccountCoroutine
import app.shop.ShopWindowRefreshListener
import app.shop.ShopWindowStoreLambda
import app.shop.ToolbarOffsetListener
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class ShopWindowActivity : Hilt_ShopWindowActivity(), DiscoverFragmentHolder, AppModule {

    /**
     * Inflation waits for the first read of binding, which onCreate makes through setContentView,
     * so layoutInflater is ready by then.
     */
    val bindingLazy = createUnsafeLazy { ShopWindowBinding.inflate(layoutInflater) }
    val binding: ShopWindowBinding
        get() = bindingLazy.value

    @Inject lateinit var linkOpener: LinkOpener
    @Inject lateinit var adapterFactory: AdapterFactory
    lateinit var navigator: app.dispatch.MultiTaskHandler
    @Inject lateinit var dispatcher: CoroutineDispatcher
    @Inject lateinit var coroutineScope: CoroutineScope
    @Inject lateinit var profileAccountMapper: RemoteEntityMapper
    /** The user repository (role 3) that LoadAccountCoroutine loads the shop's account through. */
    @Inject lateinit var userApi: ActionHandler

    var retainedFragment: DiscoverItemStorageRetainedFragment? = null
    /**
     * Found in the layout's container during onCreate and null if that container holds no
     * ShopWindowItemsFragment; the fragment's refresh reads it back through the activity to reach
     * the item storage.
     */
    var itemsFragment: ShopWindowItemsFragment? = null
    /**
     * The view model is built on the first read of value, from the store, factory and
     * creation-extras producers given here; nothing is created while the activity is being
     * constructed.
     */
    val viewModelLazy = ViewModelLazy(
        ProfileViewModel3::class,
        ShopWindowStoreLambda(this, 0) as () -> ViewModelStore,
        ActivityFactoryLambda(this),
        ShopWindowStoreLambda(this, 1) as () -> CreationExtras
    )
    val viewModel: ProfileViewModel3
        get() = viewModelLazy.value
    /**
     * Set in onCreate from saved state or the intent, saved again in onSaveInstanceState and read
     * by the details button; onCreate leaves it null when it was given only a user id.
     */
    var user: User? = null

    // The header's views, which ShopWindowActivity_ViewBinding binds (ButterKnife.bind in onCreate).
    lateinit var appBarLayout: AppBarLayout
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var toolbar: Toolbar
    lateinit var toolbarHeader: View
    lateinit var headerTitle: TextView
    lateinit var avatarImageView: CircularImageView
    lateinit var itemCountText: TextView
    lateinit var infoText: TextView
    lateinit var shopDescription: TextView
    lateinit var ratingView: ClickableRatingView
    lateinit var ratingText: TextView
    lateinit var noRatingText: TextView
    lateinit var headerContainer: View
    lateinit var bottomWhiteOverlay: View
    lateinit var toolbarBackground: View
    lateinit var bottomGreyOverlay: View
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var followButton: TextView
    lateinit var shareButton: ImageView
    lateinit var shopDetailsButton: TextView
    @JvmField var backgroundImageWidth = 0

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and a property
     * initializer runs early enough.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 28)
    )

    /**
     * Looks the fragment up by tag and adds a new one only when the manager has none, so a
     * recreated activity keeps the instance that holds the stored items.
     */
    override fun getDiscoverFragment(): DiscoverItemStorageRetainedFragment {
        var fragmentByTag = supportFragmentManager.findFragmentByTag("tag_retained_fragment") as DiscoverItemStorageRetainedFragment?
        retainedFragment = fragmentByTag
        if (fragmentByTag == null) {
            val newFragment = DiscoverItemStorageRetainedFragment()
            fragmentByTag = newFragment
            retainedFragment = newFragment
            // Added with a tag and no container, so the fragment has no view and only holds data.
            supportFragmentManager.commit {
                add(newFragment, "tag_retained_fragment")
            }
        }
        return fragmentByTag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(this))
        val font = ResourcesCompat.getFont(this, FontResIds.mabry_bold)
        binding.collapsingToolbar.run {
            setExpandedTitleTypeface(font)
            setCollapsedTitleTypeface(font)
            // A blank title keeps the toolbars from showing their own text; showProfile puts the
            // shop name in headerTitle.
            title = " "
        }
        binding.toolbar.run {
            title = " "
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must follow setContentView so the lateinit header views are found in the inflated layout
        // before showProfile writes to them.
        ButterKnife.bind(this)
        // Both observers are registered before the profile is posted below, so the first Profile
        // reaches showProfile; null values are skipped.
        viewModel.profileView.observe(this) { it?.let(::showProfile) }
        viewModel.shareDataView.observe(this) { it?.let(::share) }
        itemsFragment = supportFragmentManager.findFragmentById(ViewIds.shopWindowItemsFragmentContainer) as ShopWindowItemsFragment?
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(ColorResources.going_green)
            setOnRefreshListener(ShopWindowRefreshListener(this@ShopWindowActivity))
            setProgressViewOffset(
                false,
                getProgressViewStartOffset(),
                getProgressViewEndOffset()
            )
        }
        // Ensures the retained fragment exists before the items fragment asks for it.
        getDiscoverFragment()
        viewModelLazy.value.loginRequiredView.observe(this, FunctionDelegateObserver(
            ResultHandler(this, 21), 28))
        // Saved state wins over the intent, so a recreated activity shows the user it already had
        // instead of the one it was started with.
        val parcelable = if (savedInstanceState != null) {
            BundleCompat.getParcelable(savedInstanceState, "state_user", User::class.java)
        } else {
            IntentCompat.getParcelableExtra(intent, "extra_user", User::class.java)
        }
        // With no User object, a string id starts a load with the refresh spinner showing; with
        // neither there is nothing to show and the screen closes.
        if (parcelable == null) {
            val userId = intent.getStringExtra("extra_user_id")
            if (userId != null) {
                binding.swipeRefreshLayout.setRefreshing(true)
                lifecycleScope.launch(block = LoadAccountCoroutine(this, userId))
            } else {
                finish()
            }
        } else {
            user = parcelable
            // The mapped Profile is posted to the view model, and showProfile draws it once
            // profileView emits it.
            val mappedProfile = profileAccountMapper.map(parcelable) as Profile
            viewModelLazy.value.profileBacking.postValue(mappedProfile)
        }
        // Only on a first start: the items fragment gets the user id and loads its first page,
        // while a recreated fragment restores its own id and offset. An empty id is stored on the
        // fragment but not passed on to its presenter.
        if (savedInstanceState == null) {
            val userId = user?.id ?: intent.getStringExtra("extra_user_id")
            val fragment = itemsFragment
            if (fragment != null) {
                if (userId != null) {
                    fragment.userId = userId
                    if (userId.length > 0) {
                        fragment.presenter?.userId = userId
                    }
                }
                fragment.refresh()
            }
        }
    }

    /** Shows the shop's profile in the header: its name, listings, place, description, rating and whether it is followed. */
    fun showProfile(profile: Profile) {
        val shop = profile.user.shop
        // Shop fields are used when the profile has a shop, with the profile's own name and
        // selling count as fallbacks.
        headerTitle.text = shop?.name ?: profile.name
        val count = shop?.itemCount ?: profile.user.countItemsSelling
        // count is passed twice: once as the quantity that picks the plural form, and once as the
        // text put into it. A count of 1 gives the singular of the cars or items string.
        itemCountText.text = resources.getQuantityString(if (profile.user.isCarDealer) R.plurals._number_cars else R.plurals._number_items, count, count.toString())
        // Joins the post code and the city with a space and drops blank parts; a blank post code
        // and a city C give just "C", and no shop address leaves the text null.
        infoText.text = shop?.shopAddress?.let { listOf(it.postCode, it.city).filter(String::isNotBlank).joinToString(" ") }
        shopDescription.text = shop?.description
        ratingView.setRating(profile.ratingAverage)
        ratingText.text = getString(R.string.ratings_text, profile.ratingsCount.toString())
        followButton.setText(if (profile.followed) R.string.Following else R.string.Follow)
    }

    /** The description and the details button open the shop's details, with the whole description. */
    fun onDescriptionClicked() = onShopDetailsButtonClicked()

    /**
     * Does nothing while user is null.
     */
    fun onShopDetailsButtonClicked() {
        user?.let { startActivity(Intent(this, ShopDetailsActivity::class.java).putExtra("EXTRA_PELDAREX_USER", it)) }
    }

    /**
     * The view model does the work; share results come back through the shareDataView observer set
     * in onCreate.
     */
    fun onToggleFollowUserClick() = viewModel.follow()

    fun onShareNativeClicked() = viewModel.share()

    /** Shares the shop as a profile is shared: a pro seller's name and URL, anyone else's URL alone. */
    fun share(shareData: ShareData) {
        val text = if (shareData.isProSeller) {
            getString(R.string.native_share_user_text, shareData.userName, shareData.profileUrl)
        } else {
            getString(R.string.SMS_share_user_default_text, shareData.profileUrl)
        }
        Sharesheet.shareText(this, text)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled in onCreate closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null user is saved as null; on restore onCreate then falls back to the "extra_user_id"
        // path.
        outState.putParcelable("state_user", user)
    }
}

/*
 * Runs the sell-listing screen by connecting its views to SellItemViewModel and to the sibling
 * view models that it attaches to that model. LiveData events and click streams reach
 * SellItemListener, SellItemConsumer and ViewClickHandler instances, each picked by an integer
 * code. initViewModels must attach the location, photo and housing models before the superclass
 * setup runs, and it starts the category loads. A listing is submitted through submitItem, which
 * first asks the user to confirm a free listing when needed. Verification detours save the pending
 * item and set the pending-sell flag in transfer storage, while a sell result clears that storage
 * and closes the screen.
 */
package com.peldarex.elisa.listing.sell

import actions.ActionFactory
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import com.jakewharton.rxbinding4.view.clicks
import com.android.billingclient.api.O_2
import com.bumptech.glide.b
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.peldarex.android.iap.entity.IAPFlowType
import com.peldarex.android.ui.dialogs.ShpDialogFeedback
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.CollectEmailConfiguration
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.item.Item
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.StateTextView
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.listing.car.CarPropertiesViewModel
import com.peldarex.elisa.listing.collectemail.CollectEmailActivity
import com.peldarex.elisa.listing.housing.HousingViewModel
import com.peldarex.elisa.listing.location.EditLocationViewModel
import com.peldarex.elisa.listing.photos.PhotosViewModel
import com.peldarex.elisa.listing.tracking.TrackingContext
import com.peldarex.elisa.listing.ui.DescriptionView
import com.peldarex.elisa.listing.ui.TitleView
import com.peldarex.elisa.login.EmailConfirmationActivity
import content.CategoryMapper
import content.RemoteTexts
import core.R as CoreR
import databinding.HousingFormBinding
import db.LifecycleDisposables
import app.iap.ComposeSlideOverlays as IapLauncher
import app.iap.IAPActivity as IapOrigin
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.q_2
import listing.R
import money.toPrice
import photoactions.PhotoUploadAction
import app.livedata.events.LoadState
import state.IapStoreState
import sellflow.FreeItemClickListener
import sellflow.RewardedAdLoadCallback
import sellflow.SellItemCallback
import sellflow.SellItemConsumer
import sellflow.SellItemErrorHandler
import sellflow.SellItemListener
import sellflow.SellItemResultListener
import sellflow.ViewClickHandler
import sellstate.LoadedSellState
import sellstate.SellState
import storage.CategoryQueryCallable
import storage.HousingFormBinder
import util.isNullOrZero
import util.showErrorDialog

/**
 * Overrides hooks of its Hilt-generated base class, which supplies binding, pingSettings and the
 * shared view models read here.
 */
class SellItemActivity : Hilt_SellItemActivity(
) {
    /**
     * Holds sell state, price and the pending item. initViewModels attaches the other view models
     * to it, so it is the one hub for the form's data.
     */
    val sellItemViewModel: SellItemViewModel by viewModels()
    private val buyNowViewModel: BuyNowViewModel by viewModels()
    @Inject
    lateinit var sellItemCallback: SellItemCallback

    /**
     * Stays null until a load succeeds; loadRewardedAd only starts a new load while this is null.
     */
    var rewardedAd: RewardedAd? = null
    var rewardItem: RewardItem? = null
    var adLoadRequested = false

    /**
     * Injected ad unit id that loadRewardedAd passes to RewardedAd.load.
     */
    @Inject
    lateinit var rewardedAdUit: String

    override fun setupObservers() {
        super.setupObservers()
        // SellItemListener takes the activity plus a code that selects its handling; code 2 here
        // receives shipping price updates.
        sellingOptionComponentViewModel.shippingPriceObservable.observe(this, Observer(SellItemListener(this, 2)))
    }

    /**
     * The default text is "Continue" when pingSettings enables it, otherwise the sell text.
     * Home-key categories may replace it with a remote text, for example key "flat" looks up
     * "sell_button_flat" and falls back to the default. A null category keeps whatever the
     * superclass set.
     */
    override fun updateSellButtonText(category: Category?) {
        super.updateSellButtonText(category)
        if (category != null) {
            val defaultSellButtonText = if (pingSettings.isContinueEnabled()) {
                getString(R.string.Continue)
            } else {
                getString(R.string.sell_button_text)
            }
            val sellButtonText = if (category.isHomeKey()) {
                RemoteTexts.getInstance(this).getString("sell_button_${category.key}", defaultSellButtonText)
            } else {
                defaultSellButtonText
            }
            (binding.sellButton as ShparkleButton).setText(sellButtonText)
        }
    }

    /**
     * The three launchers are registered as fields because AndroidX requires
     * registerForActivityResult before the activity is started; results go to
     * SellItemResultListener with codes 0, 1 and 2.
     */
    val sellFlowLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SellItemResultListener(this, 0)
    )

    /**
     * Used by openCollectEmail, so the collect-email result arrives at listener code 1.
     */
    val collectEmailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SellItemResultListener(this, 1)
    )

    val sellResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SellItemResultListener(this, 2)
    )

    override fun getOverlayData() = sellItemViewModel.overlayData

    override fun getBuyNowResult() = sellItemViewModel.submitResult

    override fun getRequestState() = sellItemViewModel.requestState

    override fun getState(): SellState = sellItemViewModel.sellState

    /**
     * Only a LoadedSellState changes the price, which it sets from the loaded shipping price
     * through updatePrice; any other state is just stored.
     */
    override fun setState(state: SellState) {
        sellItemViewModel.sellState = state
        when (state) {
            is LoadedSellState -> sellItemViewModel.updatePrice(state.data.shipping.shippingPrice.toPrice())
        }
    }

    /**
     * Handles only codes 229, 231, 234, 235, 241 and 203. For these it saves the pending item,
     * sets the pending-sell flag and marks the error reported. Any other code returns early and
     * leaves the error unreported.
     */
    override fun handleError(e1: PeldarexError) {
        sellItemCallback
        // Fade-in with a no-move exit animation, shared by both verification screens started
        // below.
        val animationBundle = ActivityOptionsCompat.makeCustomAnimation(
            this,
            android.R.anim.fade_in,
            CoreR.anim.no_move_animation
        ).toBundle()
        val errorData = e1.data
        // Error codes not listed here are left unhandled
        when (e1.code) {
            229, 231, 234 -> {
                val intent = Intent(this, ShpLoginEmailVerificationActivity::class.java)
                intent.putExtra("error_code", e1.code)
                intent.putExtra("extra-ignore-account-data", true)
                startActivity(intent, animationBundle)
            }
            235 -> {
                val intent = Intent(this, EmailConfirmationActivity::class.java)
                intent.putExtra(
                    "errorCode", e1.code
                )
                intent.putExtra(
                    "EXTRA_USER_EMAIL", errorData?.email.orEmpty()
                )
                startActivity(intent, animationBundle)
            }
            241 -> {
                val favoriteUids = errorData?.favUids.orEmpty()
                val foUids = errorData?.favUids.orEmpty()
                val ffUids = errorData?.favUids.orEmpty()
                showErrorDialog(this, favoriteUids, foUids, ffUids)
            }
            203 -> {
                q_2.f(this).l()
                val fragmentManager: FragmentManager = supportFragmentManager
                // Any feedback dialog already shown under the same tag is removed first, so two
                // dialogs never stack.
                val oldDialog = fragmentManager.findFragmentByTag("dialogFeedback") as ShpDialogFeedback?
                if (oldDialog != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.remove(oldDialog)
                    fragmentTransaction.commit()
                }
                val dialog = ShpDialogFeedback()
                dialog.feedbackType = 2
                dialog.show(fragmentManager, "dialogFeedback")
            }
            else -> return
        }
        // Only reached for handled codes. Saving before the user leaves for verification lets the
        // sell resume once they come back.
        sellItemViewModel.savePendingItem()
        sellItemCallback.transferItemStorage.writeHasPendingSell(true)
        e1.reported = true
    }

    /**
     * Order matters: location, photos and housing are attached before super.initViewModels, and
     * secure delivery, item details and selling options are read only after it returns.
     */
    override fun initViewModels(savedInstanceState: Bundle?) {
        sellItemViewModel.buyNowViewModel = buyNowViewModel
        sellItemViewModel.buyNowViewModel
        sellItemViewModel.editLocationViewModel = editLocationViewModel
        // Stays null when the location model has no current location.
        sellItemViewModel.geoPosition = editLocationViewModel.currentLocation()?.geoPosition
        sellItemViewModel.photosViewModel = photosViewModel
        photosViewModel.photos.observeForever(sellItemViewModel.photosObserver)
        // Photo upload for the transfer item runs at once if photos already exist and the pending
        // action is cleared; otherwise it stays on photosViewModel for later.
        val pendingAction = PhotoUploadAction(sellItemViewModel.transferItem, photosViewModel)
        photosViewModel.pendingAction = pendingAction
        if (photosViewModel.photoCount != 0) {
            pendingAction.invoke()
            photosViewModel.pendingAction = null
        }
        sellItemViewModel.housingViewModel = housingViewModel

        super.initViewModels(savedInstanceState)

        sellItemViewModel.secureDeliveryViewModel = secureDeliveryViewModel
        sellItemViewModel.categoryItemDetailsViewModel = categoryItemDetailsViewModel
        val sellingOptions = sellingOptionComponentViewModel
        sellItemViewModel.sellingOptionComponentViewModel = sellingOptions
        // Selling options use the sell model's currency so that shown prices match.
        sellingOptions.currency = sellItemViewModel.currency

        sellItemViewModel.housingViewModel?.let {
            HousingFormBinder((binding.housingLayout as HousingFormBinding).root, it, this)
        }

        (binding.descriptionView as DescriptionView)
            .setOnDescriptionValueChanged(SellItemListener(this, 8))

        (binding.titleView as TitleView).setOnTitleValueChanged(SellItemListener(this, 9))

        sellItemViewModel.openCategoryEvent.observe(
            this, Observer(SellItemListener(this, 10))
        )

        sellItemViewModel.openConditionEvent.observe(
            this, Observer(SellItemListener(this, 11))
        )

        sellItemViewModel.showMessageEvent.observe(
            this, Observer(SellItemListener(this, 12))
        )

        sellItemViewModel.showErrorEvent.observe(
            this, Observer(SellItemListener(this, 13))
        )

        sellItemViewModel.requestState.observe(this, Observer(SellItemListener(this, 4)))

        sellItemViewModel.loadingState.observe(this, Observer(SellItemListener(this, 5)))

        // Without a preselected key, the full category list goes to consumer 5. With one, a single
        // row matching the repository's type and the key goes to consumer 4. Each disposable joins
        // the view model's composite, so it lives with the view model, not this activity instance.
        val preselectedCategory = intent.getStringExtra("EXTRA_PRESELECTED_CATEGORY")
        val compositeDisposable = sellItemViewModel.compositeDisposable
        val categoryRepository = sellItemViewModel.categoryRepository
        val schedulerProvider = sellItemViewModel.schedulerProvider
        if (preselectedCategory == null) {
            val categoryDisposable = categoryRepository.loadCategories()
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SellItemConsumer(sellItemViewModel, 5), SellItemErrorHandler.defaultCategoryError)
            compositeDisposable.add(categoryDisposable)
        } else {
            // Look up the preselected category by the repository's type and the given key
            val categoryDao = categoryRepository.categoryDao
            // Room binding indexes start at 1 and match the two placeholders declared by the count
            // 2.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM category WHERE category.type = ? AND category.`key` = ? LIMIT 1",
                2
            )
            query.bindString(1, categoryRepository.categoryType)
            query.bindString(2, preselectedCategory)
            val categoryDisposable = RxRoom.createSingle(CategoryQueryCallable(categoryDao, query, 2))
                .map(CategoryMapper)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SellItemConsumer(sellItemViewModel, 4), SellItemErrorHandler.preselectedCategoryError)
            compositeDisposable.add(categoryDisposable)
        }
        // Runs whether or not a category was preselected, sending the full list to consumer 6 as a
        // separate load.
        val categoriesDisposable = categoryRepository.loadCategories()
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SellItemConsumer(sellItemViewModel, 6), SellItemErrorHandler.categoriesError)
        compositeDisposable.add(categoriesDisposable)

        sellItemViewModel.selectedCategory.observe(this, Observer(SellItemListener(this, 14)))

        sellItemViewModel.itemCondition.observe(this, Observer(SellItemListener(this, 15)))

        sellItemViewModel.sellButtonEnabled.observe(this, Observer(SellItemListener(this, 6)))

        sellItemViewModel.showRewardedAdEvent.observe(this, Observer(SellItemListener(this, 7)))

        sellItemViewModel.titleValue.observe(this, Observer(SellItemListener(this, 0)))

        sellItemViewModel.descriptionValue.observe(
            this, Observer(SellItemListener(this, 1))
        )
    }

    override fun getTrackingContext(): TrackingContext =
        TrackingContext.Sell

    override fun getPreviewData() =
        sellItemViewModel.buyNowViewModel.previewData

    /**
     * properties can be null, so the car observer is only registered once properties exist.
     */
    override fun bindCarProperties() {
        super.bindCarProperties()
        carPropertiesViewModel.apply {
            sellItemViewModel.carPropertiesViewModel = this
            properties?.observeForever(sellItemViewModel.carPropertiesObserver)
        }
    }

    override fun openCollectEmail(
        collectEmailTitle: String?,
        collectEmailContext: String?,
        allowSkip: Boolean
    ) {
        // fromSellFlow is always true here, which marks the collect-email screen as opened from
        // selling.
        val configuration = CollectEmailConfiguration(
            title = collectEmailTitle,
            context = collectEmailContext,
            allowSkip = allowSkip,
            fromSellFlow = true
        )
        val intent = Intent(this, CollectEmailActivity::class.java).apply {
            putExtras(bundleOf("EXTRA_CONFIGURATION" to configuration))
        }
        collectEmailLauncher.launch(intent)
    }

    override fun submitListing() = submitItem(false)

    /**
     * The housing model gets the category before the base handling runs, so housing fields already
     * see it.
     */
    override fun onCategorySelected(category: Category) {
        sellItemViewModel.housingViewModel?.category?.value = category
        super.onCategorySelected(category)
    }

    override fun openItemPage(item: Item) {
        sellItemCallback
        startActivity(Intent(this, ShpItemActivity::class.java).apply {
            putExtra("extra_item_id", item.id)
            putExtra("force_update_store", true)
        })
    }

    override fun selectCategory(category: Category) {
        sellItemViewModel.selectCategory(category)
    }

    /**
     * A finished sell clears the pending flag and the stored transfer item before closing, so the
     * next visit starts empty. finish may still save the pending item if submitResult has not
     * reached SUCCESS.
     */
    override fun onSellResult(result: IapStoreState) {
        super.onSellResult(result)

        sellItemCallback.transferItemStorage.writeHasPendingSell(false)
        val transferItemStorage = sellItemCallback.transferItemStorage
        transferItemStorage.clearItem()
        transferItemStorage.writeTransferItem(null)
        finish()
    }

    /**
     * Saves the item and sets the pending flag after the launch, so the sell can be restored when
     * verification returns.
     */
    override fun openSmsVerification() {
        sellItemCallback
        activityResultLauncher.launch(
            Intent(this, SMSVerificationRequestActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                CoreR.anim.no_move_animation
            )
        )
        sellItemViewModel.savePendingItem()
        sellItemCallback.transferItemStorage.writeHasPendingSell(true)
    }

    /**
     * The item id may be null, and a missing context becomes an empty string. Both are passed to a
     * consume-type IAP flow for the "vip" product.
     */
    override fun handleVipAction(action: PeldarexAction) {
        sellItemCallback
        val itemId = action.params["item_id"] as String?

        val shipping = action.params["context"]
        val uuid = shipping as String? ?: ""
        IapLauncher.startIAPFlow(
            IAPFlowType.CONSUME,
            this,
            "vip",
            itemId,
            IapOrigin.STORE_ACTIVITY,
            null,
            uuid
        )
    }

    /**
     * Runs after super.finish on every exit path, including the home button. With
     * submitResult.value null the loadState is null, not SUCCESS, so the item is saved.
     */
    override fun finish() {
        super.finish()

        if (sellItemViewModel.submitResult.value?.loadState != LoadState.SUCCESS) {
            sellItemViewModel.savePendingItem()
        }
    }

    /**
     * These lazy delegates create the models on first access; initViewModels and bindCarProperties
     * are the first to read them.
     */
    private val editLocationViewModel: EditLocationViewModel by viewModels()

    private val photosViewModel: PhotosViewModel by viewModels()

    private val housingViewModel: HousingViewModel by viewModels()

    private val carPropertiesViewModel: CarPropertiesViewModel by viewModels()

    /**
     * Each click stream takes only the first click in any 2000 ms window and is disposed with the
     * view context's lifecycle when that context is a LifecycleOwner. ViewClickHandler codes 0, 1
     * and 2 pick category, condition and rewarded-ad handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clicks are throttled to one per two seconds and disposed with the view's lifecycle
        val selectCategoryView = binding.selectCategoryView as StateTextView
        val unit = TimeUnit.MILLISECONDS
        val selectCategoryOwner = selectCategoryView.context as? LifecycleOwner
        val selectCategoryDisposable = selectCategoryView.clicks().throttleFirst(2000L, unit)
            .subscribe(ViewClickHandler(selectCategoryView, this, 0))
        LifecycleDisposables.bindTo(selectCategoryDisposable, selectCategoryOwner)

        val itemConditionView = binding.itemConditionView as StateTextView
        val itemConditionOwner = itemConditionView.context as? LifecycleOwner
        val itemConditionDisposable = itemConditionView.clicks().throttleFirst(2000L, unit)
            .subscribe(ViewClickHandler(itemConditionView, this, 1))
        LifecycleDisposables.bindTo(itemConditionDisposable, itemConditionOwner)

        val rewardedAdButton = binding.rewardedAdButton as ShparkleButton
        val rewardedAdOwner = rewardedAdButton.context as? LifecycleOwner
        val rewardedAdDisposable = org.bouncycastle.asn1.cryptopro.a.d(rewardedAdButton, 2000L, unit)
            .subscribe(ViewClickHandler(rewardedAdButton, this, 2))
        LifecycleDisposables.bindTo(rewardedAdDisposable, rewardedAdOwner)
    }

    /**
     * Up navigation calls finish, so the pending item is saved the same way as for back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The hasObservers check stops repeated resumes from adding a second observer to
     * startSellFlowEvent when the extra requests the sell flow.
     */
    override fun onResume() {
        super.onResume()
        if (intent.getBooleanExtra("extra-should-start-sell-flow", false) &&
            !sellItemViewModel.startSellFlowEvent.hasObservers()
        ) {
            sellItemViewModel.startSellFlowEvent.observe(
                this, Observer(SellItemListener(this, 3))
            )
        }
    }

    override fun onStart() {
        super.onStart()
        LifecycleDisposables.applyAction(this, ActionFactory(23))
    }

    /**
     * Price entered elsewhere goes straight to the view model, the same path setState uses for the
     * shipping price.
     */
    override fun setPrice(price: BigDecimal) {
        sellItemViewModel.updatePrice(price)
    }

    /**
     * JvmStatic helpers take the activity as an argument so that callbacks and listeners can call
     * them.
     */
    companion object {
        @JvmStatic
        fun resetRewardedAdButton(activity: SellItemActivity) {
            b.Y(activity.binding.rewardedAdButton as ShparkleButton, false)
            (activity.binding.sellButton as ShparkleButton).setText(activity.getText(R.string.Continue))
        }

        @JvmStatic
        fun loadRewardedAd(activity: SellItemActivity) {
            if (activity.rewardedAd == null) {
                activity.adLoadRequested = true
                RewardedAd.load(
                    activity,
                    activity.rewardedAdUit,
                    AdManagerAdRequest.Builder().build(),
                    RewardedAdLoadCallback(activity)
                )
            }
        }
    }

    /**
     * Focus is cleared before the price is read, so text still being edited is committed first.
     */
    fun submitItem(withheld: Boolean) {
        currentFocus?.clearFocus()
        O_2.f0(this, currentFocus)

        val price = sellItemViewModel.price.value
        // A missing or zero price asks the user to confirm a free listing first
        if (price?.toBigDecimalOrNull().isNullOrZero() && !sellItemViewModel.freeItemConfirmed) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.popup_free_item_confirmation_title)
                    .setMessage(R.string.popup_free_item_confirmation_message)
                    .setPositiveButton(
                            R.string.For_free,
                            FreeItemClickListener(this, withheld)
                    )
                    .setNegativeButton(R.string.Set_a_price, null)
                    .show()
        } else {
            // Reached when the price is non-zero or a free listing is already confirmed, and
            // submits with no confirmation dialog.
            sellItemViewModel.submit(null, true, withheld)
        }
    }
}

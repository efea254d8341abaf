/*
 * Runs the sell-an-item form and publishes the result as a listing. observeViewModels links the
 * screen's buy-now, location, photo, housing and car view models to sellViewModel, binds the title
 * and description fields, and turns sellViewModel's events into dialogs, screens and publishes.
 * Every publish goes through sellViewModel.publishListing: from submitItem, or from the log-in,
 * collect-email and purchase screens' launchers when they return OK. The draft lives in
 * TransferItemStorage, which is reached through sellItemCallback.target. handleError, finish and
 * showLoadingError save it, and only a successful non-edit save in onSaveResult clears it.
 */
package com.peldarex.android.feature.listing.sell

import com.jakewharton.rxbinding4.view.clicks
import app.ping.SettingsManager
import app.dispatch.ActionDispatcher as SellItemCallback
import app.compat.orZero
import app.compat.ViewUtils2
import app.resources5.MessageBroadcasts
import app.galvarix.GalvaRixViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.helpers.getIdentityManager
import db.LifecycleDisposables as DisposableLifecycle
import app.resources6.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.CollectEmailConfiguration
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferItemStorage
import com.peldarex.android.core.common.error.PeldarexError
import errors.ErrorUtils
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity
import com.peldarex.android.feature.listing.tracking.TrackingContext
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.policy.NoOptionSelected
import app.policy.Policy
import app.policy.SelectedOptions
import app.resources7.HousingPropertiesController
import dagger.hilt.android.AndroidEntryPoint
import app.factory.CarListingViewModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.payment.dropin.ScreenTracker
import app.housing.TransferHousingViewModel
import app.nav.routes.ScreenRoute
import app.location.pos.LocationUpdateViewModel
import app.sell.ListingViewModel
import app.sell.SellItemBuyNowViewModel
import app.sell.SellItemResultCallback
import app.diagnostics.ActionHandler
import app.callbacks4.TaskCallback
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import com.peldarex.android.iap.ListingSubscriptionActivity
import app.resources10.AnimationResIds

/**
 * Hilt injects sellItemCallback during onCreate, so field initializers must not read it.
 */
@AndroidEntryPoint
open class SellItemActivity : Hilt_SellItemActivity() {
    /**
     * Every use casts its target to TransferItemStorage, so a target of any other type throws
     * ClassCastException at those casts.
     */
    @Inject
    lateinit var sellItemCallback: SellItemCallback
    /**
     * All six view models are scoped to this activity by viewModels(). The five private ones reach
     * sellViewModel only through the assignments in observeViewModels and showCarProperties.
     */
    val sellViewModel: ListingViewModel by viewModels()
    private val buyNowViewModel: SellItemBuyNowViewModel by viewModels()
    private val locationViewModel: LocationUpdateViewModel by viewModels()
    private val photosViewModel: GalvaRixViewModel by viewModels()
    private val categoryViewModel: TransferHousingViewModel by viewModels()
    private val priceViewModel: CarListingViewModel by viewModels()

    companion object {
        // Has the same value as Activity.RESULT_CANCELED, which is 0.
        const val RESULT_NONE = 0
    }

    /**
     * Base work runs first; a null category leaves the button text unchanged. With the
     * listingSubscription setting true the text is Continue, otherwise sell_button_text. A housing
     * category then looks up "sell_button_" + its key in the UI dictionary, so key "rent" reads
     * "sell_button_rent", and falls back to the chosen text.
     */
    override fun updateCategory(category: Category?) {
        super.updateCategory(category)

        if (category != null) {
            val combinedSettings = pingSettings.settingsProvider.combinedSettings
            val buttonText = if (ViewUtils2.isTrue(combinedSettings?.listingSubscription)) {
                getString(StringResources.Continue)
            } else {
                getString(StringResources.sell_button_text)
            }

            binding.sellButtonText.text = if (category.isAHousingCategory()) {
                MessageBroadcasts.getUiDict(this).get("sell_button_" + category.key, buttonText)
            } else {
                buttonText
            }
        }
    }

    /**
     * The four overrides below hand the base class sellViewModel's own LiveData and options, so
     * both sides observe the same objects.
     */
    override val loadingState: LiveData<Boolean>
        get() = sellViewModel.loadingState

    override val errorState: MutableLiveData<List<PeldarexError>>
        get() = sellViewModel.errorState

    override val saveState: MutableLiveData<Boolean>
        get() = sellViewModel.saveState

    /**
     * A null holder, which onStateChanged sets for any non-SelectedOptions state, yields a new
     * NoOptionSelected on each read.
     */
    override val state: Policy
        get() = sellViewModel.sellingOptionsHolder ?: NoOptionSelected()

    /**
     * Codes 203, 229, 231, 234, 235 and 241 save the draft, set the pending-sell flag and mark the
     * error retryable. 241 and 235 do this inline and return, while 203 and 229/231/234 reach the
     * shared tail after the when. Every other code returns without touching the draft or the
     * error.
     */
    override fun handleError(error: PeldarexError) {
        sellItemCallback
        // A fade-in with no movement, used by the two verification screens started below.
        val anim = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, AnimationResIds.no_move_animation).toBundle()

        when (error.code) {
            203 -> {
                // Code 203 logs the user out and then shows feedback dialog type 2.
                getIdentityManager(this).logOut2()

                val fm = supportFragmentManager
                // Any dialog already under the "dialogFeedback" tag is removed first, so the new
                // one does not stack on it.
                val dialogFeedback = fm.findFragmentByTag("dialogFeedback") as CustomDialogFeedback?

                if (dialogFeedback != null) {
                    val ft = fm.beginTransaction()
                    ft.remove(dialogFeedback)
                    ft.commit()
                }

                val dialog = CustomDialogFeedback()
                dialog.feedbackType = 2
                dialog.show(fm, "dialogFeedback")
            }
            229, 231, 234 -> {
                val intent = Intent(this, ShpLoginEmailVerificationActivity::class.java)
                intent.putExtra("error_code", error.code)
                intent.putExtra("extra-ignore-account-data", true)
                startActivity(intent, anim)
            }
            241 -> {
                val errorData = error.data
                // Fields missing from the error data are passed as empty strings.
                ScreenTracker.showErrorMessage(this, errorData?.userId ?: "", errorData?.username ?: "",
                    errorData?.itemId ?: ""
                )

                sellViewModel.saveTransferItem()
                (sellItemCallback.target as TransferItemStorage).writeHasPendingSell(true)
                error.retryable = true
                return
            }
            235 -> {
                val intent = Intent(this, EmailConfirmationActivity::class.java)
                intent.putExtra("errorCode", error.code)
                val errorData = error.data
                intent.putExtra("EXTRA_USER_EMAIL", errorData?.email ?: "")

                startActivity(intent, anim)

                sellViewModel.saveTransferItem()
                (sellItemCallback.target as TransferItemStorage).writeHasPendingSell(true)
                error.retryable = true
                return
            }
            // Any other error is left to the caller
            else -> return
        }

        // Shared tail, reached only by codes 203, 229, 231 and 234.
        sellViewModel.saveTransferItem()
        (sellItemCallback.target as TransferItemStorage).writeHasPendingSell(true)
        error.retryable = true
    }

    override fun observeCategory() {
        super.observeCategory()
        // Each option state from the selling-options component is routed through onStateChanged.
        sellingOptionsViewModel.optionStateLive.observe(this) {
            onStateChanged(it)
        }
    }

    override fun onSaveClicked() {
        submitItem()
    }

    override fun onStateChanged(state: Policy) {
        // A state that is not SelectedOptions clears the holder, and the price is then left as it
        // was.
        sellViewModel.sellingOptionsHolder = state as? SelectedOptions

        if (state is SelectedOptions) {
            sellViewModel.setPrice(state.deliveryInformationSelected.sellingOptions.shippingPrice.orZero())
        }
    }

    /**
     * Order matters here: buy-now, location, photos and housing are attached before
     * super.observeViewModels runs. The base class's settingsViewModel, propertiesViewModel and
     * sellingOptionsViewModel are read only after it.
     */
    override fun observeViewModels(savedInstanceState: Bundle?) {
        sellViewModel.buyNowViewModel = buyNowViewModel
        sellViewModel.requireBuyNowViewModel()

        val locationViewModel = locationViewModel
        sellViewModel.locationUpdateViewModel = locationViewModel
        // A one-time snapshot; it is null when no current location is known, and later location
        // updates do not change it here.
        sellViewModel.currentPosition = locationViewModel.currentLocation()?.geoPosition

        val photosViewModel = photosViewModel
        sellViewModel.photosViewModel = photosViewModel
        // The photo view model gets the same editedItem that sellViewModel edits.
        photosViewModel.transferItem = sellViewModel.editedItem
        // observeForever is not tied to this activity's lifecycle, so photo updates keep reaching
        // sellViewModel while the activity is stopped. An edit saves no draft of the sell form.
        if (!isEditMode) photosViewModel.isTransferCompleteData.observeForever(sellViewModel.photosObserver)

        sellViewModel.housingViewModel = categoryViewModel

        super.observeViewModels(savedInstanceState)

        sellViewModel.secureDeliveryViewModel = settingsViewModel
        sellViewModel.itemDetailsViewModel = propertiesViewModel

        val sellingOptionsViewModel = this.sellingOptionsViewModel
        sellViewModel.sellingOptionComponentViewModel = sellingOptionsViewModel
        // The currency is copied once and may be null; later currency changes are not pushed here.
        sellingOptionsViewModel.selectedCurrency = sellViewModel.currencyLiveData.value

        sellViewModel.housingViewModel?.let {
            // The controller is built only when a housing view model is attached, and it is not
            // kept in a field.
            HousingPropertiesController(binding.housingProperties.rootView as LinearLayout, it, this)
        }

        // A restored draft's title and description are shown once; the fields then pass their changes on.
        sellViewModel.titleLiveData.value?.let { binding.titleView.setTitle(it.toString()) }
        sellViewModel.descriptionLiveData.value?.let { binding.descriptionView.setDescription(it.toString()) }

        // Every edit in either field goes straight to sellViewModel, which keeps the draft's text.
        binding.descriptionView.setOnDescriptionValueChanged {
            sellViewModel.updateDescription(it)
        }

        binding.titleView.onTitleValueChanged = {
            sellViewModel.updateTitle(it)
        }

        sellViewModel.scrollToTitleEvent.observe(this) {
            binding.titleView.requestFocus()
        }

        sellViewModel.scrollToDescriptionEvent.observe(this) {
            binding.descriptionView.requestFocus()
        }

        // Closing goes through finish(), so the sell form's draft is saved unless the listing
        // succeeded.
        sellViewModel.closeEvent.observe(this) {
            finish()
        }

        // A publish without a session asks for the log-in, whose OK submits again (loginLauncher).
        sellViewModel.iapEvent.observe(this) {
            loginLauncher.launch(ErrorUtils.createLoginIntent(this))
        }

        // A retry repeats the whole submit, including the free-item confirmation.
        sellViewModel.retrySubmitEvent.observe(this) {
            submitItem()
        }

        // Each save-state change rebuilds the options menu.
        sellViewModel.saveState.observe(this) {
            invalidateOptionsMenu()
        }

        // A created listing opens its item screen through onItemLoaded.
        sellViewModel.createdItem.observe(this) {
            onItemLoaded(it)
        }

        // The launching intent's preselected category key takes priority over the last used
        // category. The settings load is launched separately, so the two loads can finish in
        // either order.
        val preselectedCategory = intent.getStringExtra("EXTRA_PRESELECTED_CATEGORY")
        if (preselectedCategory == null) {
            sellViewModel.viewModelScope.launch { sellViewModel.loadLastCategory() }
        } else {
            sellViewModel.viewModelScope.launch { sellViewModel.loadCategory(preselectedCategory) }
        }
        sellViewModel.viewModelScope.launch { sellViewModel.loadSellSettings() }

        // Uses the same tag as the type 2 dialog in handleError, but this path does not remove an
        // existing one first.
        sellViewModel.feedbackEvent.observe(this) {
            val feedback = CustomDialogFeedback()
            feedback.feedbackType = 1
            feedback.show(supportFragmentManager, "dialogFeedback")
        }

        sellViewModel.collectEmailEvent.observe(this) {
            // Opens the collect-email screen, whose OK result publishes directly through
            // collectEmailLauncher.
            showErrorDialog(it.executionKey, it.title, it.showFeedback)
        }

        // The category row names each category that the form gets (picked, preselected or the draft's).
        sellViewModel.categoryLiveData.observe(this) {
            updateCategory(it)
        }

        // Only a non-null car category shows the car properties; null hides nothing.
        sellViewModel.carCategory.observe(this) {
            if (it != null) {
                showCarProperties()
            }
        }

        sellViewModel.housingCategory.observe(this) {
            showHousingProperties(it)
        }

        // The picked condition's label shows in its row; a cleared one (null) shows the row's hint again.
        sellViewModel.conditionLiveData.observe(this) {
            binding.conditionView.setLeftText(it?.label ?: "")
        }

        // A category whose listing needs an in-app product that the user has no credit for (its key) opens the
        // listing's purchase screen; the field names of a refused listing come through the same event and don't.
        sellViewModel.categoryEvent.observe(this) { key ->
            if (key != null && key == sellViewModel.categoryLiveData.value?.key) {
                iapLauncher.launch(ComposeSlideOverlays.createIntent(IAPFlowType.PURCHASE, this, key, null,
                    IAPActivity.LISTING_ITEM_ACTIVITY, "sell"))
            }
        }
        // The listing subscription tier that the category asks for opens the subscription screen.
        sellViewModel.overlayState.observe(this) { tier ->
            iapLauncher.launch(ComposeSlideOverlays.createIntent(IAPFlowType.PURCHASE, this, sellViewModel.categoryLiveData.value?.key,
                null, IAPActivity.LISTING_SUBSCRIPTION_ACTIVITY, "sell").putExtra(ListingSubscriptionActivity.ARGS_SELL_ITEM, tier))
        }
    }

    /**
     * The same LiveData that finish() checks for SUCCESS.
     */
    override val saveResult: LiveData<StatusResult<Item>>
        get() = sellViewModel.listingResultLiveData

    /**
     * Runs on every non-null carCategory value. Because LiveData ignores an observer already added
     * with observeForever, a repeat call does not register carDetailsObserver twice.
     */
    override fun showCarProperties() {
        super.showCarProperties()

        val sellViewModel = sellViewModel
        val priceViewModel = priceViewModel
        sellViewModel.carDetailsViewModel = priceViewModel

        if (!isEditMode) priceViewModel.details.observeForever(sellViewModel.carDetailsObserver)
    }

    override fun showErrorDialog(
        executionKey: String?,
        title: String?,
        showFeedback: Boolean
    ) {
        // Only executionKey, title and showFeedback vary between calls; the other constructor
        // arguments are fixed.
        val collectEmailConfiguration = CollectEmailConfiguration(
            executionKey, title, null, false,
            showFeedback, true
        )
        // bundleOf accepts the configuration only as a Parcelable or Serializable value and throws
        // otherwise.
        val collectEmailIntent = Intent(this, CollectEmailActivity::class.java).apply {
            putExtras(bundleOf("EXTRA_CONFIGURATION" to collectEmailConfiguration))
        }
        collectEmailLauncher.launch(collectEmailIntent)
    }

    /**
     * The draft is saved after every finish of the sell form (not of an edit) unless errorState holds SUCCESS. A null errorState
     * value counts as not SUCCESS, so the draft is saved then too. The toolbar home button also
     * ends here.
     */
    override fun finish() {
        // finish() only requests the close, so the draft save below still runs.
        super.finish()

        if (!isEditMode && sellViewModel.listingResultLiveData.value?.state != LoadState.SUCCESS) {
            sellViewModel.saveTransferItem()
        }
    }

    /**
     * With no housing view model attached, only the base class's work runs.
     */
    override fun showHousingProperties(category: Category) {
        sellViewModel.housingViewModel?.let {
            it.errorState.value = category
        }
        super.showHousingProperties(category)
    }

    /**
     * The activity does not finish here; onSaveResult finishes it on success.
     */
    override fun onItemLoaded(item: Item) {
        sellItemCallback
        val intent = Intent(this, ShpItemActivity::class.java)
        intent.putExtra("extra_item_id", item.id)
        intent.putExtra("force_update_store", true)
        startActivity(intent)
    }

    /**
     * On a non-edit success, the pending-sell flag is cleared, the stored item and transfer item
     * are wiped, and then the screen finishes. If listingResultLiveData already holds this
     * SUCCESS, finish() skips saving the now-empty draft.
     */
    override fun onSaveResult(result: StatusResult<Item>) {
        super.onSaveResult(result)
        // The save result also carries LOADING and ERROR; only a created listing ends the sell.
        if (result.state != LoadState.SUCCESS) return

        // An edit (the edit screen extends this one) leaves the sell form's draft and pending-sell flag alone.
        if (isEditMode) return finish()

        (sellItemCallback.target as TransferItemStorage).writeHasPendingSell(false)

        val transferItemStorage = sellItemCallback.target as TransferItemStorage
        transferItemStorage.clearItem()
        transferItemStorage.writeTransferItem(null)

        finish()
    }

    /**
     * Opens SMS verification with the fade animation. The draft is saved and marked pending right
     * away, before any result comes back; an OK result finishes the screen through resultLauncher.
     */
    override fun showLoadingError() {
        sellItemCallback
        val launcher = resultLauncher
        val options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, AnimationResIds.no_move_animation)
        launcher.launch(Intent(this, SMSVerificationRequestActivity::class.java), options)
        sellViewModel.saveTransferItem()
        (sellItemCallback.target as TransferItemStorage).writeHasPendingSell(true)
    }

    /**
     * Starts the "vip" store flow of type CONSUME. The params are cast with as String?, so a
     * non-string value throws ClassCastException, and a missing context becomes an empty string.
     */
    override fun openItemStore(action: PeldarexAction) {
        sellItemCallback

        ComposeSlideOverlays.startIAPFlow(IAPFlowType.CONSUME, this,
            "vip", action.params.get("item_id") as String?,
            IAPActivity.STORE_ACTIVITY,
            null,
            (action.params.get("context") as String?).orEmpty()
        )
    }

    fun submitItem() {
        // Focus is cleared and the keyboard hidden so the field's last edit is committed before
        // the price is read.
        currentFocus?.clearFocus()
        ViewUtils2.hideKeyboard(this, currentFocus)

        val price: String? = sellViewModel.priceData.value
        val free = price?.toDoubleOrNull() == 0.0
        // This code never sets freeItemConfirmed. The positive button publishes directly, and "Set
        // a price" only closes the dialog.
        if (free && !sellViewModel.freeItemConfirmed) {
            MaterialAlertDialogBuilder(this)
                .setTitle(StringResources.popup_free_item_confirmation_title)
                .setMessage(StringResources.popup_free_item_confirmation_message)
                .setPositiveButton(StringResources.For_free) { _, _ ->
                    sellViewModel.publishListing(null, true)
                }
                .setNegativeButton(StringResources.Set_a_price, null)
                .show()
        } else {
            sellViewModel.publishListing(null, true)
        }
    }

    override fun getTrackingContext(): TrackingContext {
        return TrackingContext.Sell
    }

    /**
     * The four launchers are registered as property initializers, because
     * registerForActivityResult must run before the activity is started. After log-in OK, the full
     * submitItem runs again, free-item check included.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            submitItem()
        }
    }
    /**
     * Publishes without the free-item check.
     */
    private val collectEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            sellViewModel.publishListing(null, true)
        }
    }
    /**
     * Finishing saves the sell form's draft again unless the listing result is SUCCESS.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
    /** The category picker (the cascader that ActionHandler kind 1 opens): its pick becomes the listing's category. */
    internal val cascaderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SellItemResultCallback(this, 0))
    /** The listing's in-app purchase or subscription screen: on its OK the listing is published with the product id. */
    private val iapLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SellItemResultCallback(this, 2))

    /**
     * Each click stream passes only the first tap in any 2000 ms window. Taps at 0 s, 1.5 s and
     * 2.1 s, for example, trigger at 0 s and 2.1 s.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sellButton = binding.sellButton
        val unit = TimeUnit.MILLISECONDS
        // The sell and save buttons bind to their context as a lifecycle owner, which is null when
        // that context is not one. The three row streams bind to the activity itself.
        val owner = sellButton.context as? LifecycleOwner
        val disposable = sellButton.clicks().throttleFirst(2000L, unit)
            .subscribe {
                submitItem()
            }
        DisposableLifecycle.bind(disposable, owner)

        val saveButton = binding.saveButton
        val saveOwner = saveButton.context as? LifecycleOwner
        val saveDisposable = saveButton.clicks().throttleFirst(2000L, unit)
            .subscribe {
                onSaveClicked()
            }
        DisposableLifecycle.bind(saveDisposable, saveOwner)

        // The category row opens the category picker, the condition row the condition sheet and the
        // delivery row the delivery options.
        DisposableLifecycle.bind(binding.categoryView.clicks().throttleFirst(2000L, unit).subscribe(ActionHandler(this, 1)), this)
        DisposableLifecycle.bind(binding.conditionView.clicks().throttleFirst(2000L, unit).subscribe(TaskCallback(this, 13)), this)
        DisposableLifecycle.bind(binding.deliveryInfoView.clicks().throttleFirst(2000L, unit).subscribe(TaskCallback(this, 14)), this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        // Home finishes here directly, so the draft rule in finish() applies, and the base class's
        // handling is skipped.
        if (item.itemId == android.R.id.home) {
            finish()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    override fun onResume() {
        super.onResume()

        // The flag is read from the launching intent on every resume.
        if (intent.getBooleanExtra("extra-should-start-sell-flow", false)) {
            sellViewModel.startSellFlowEvent.observe(this) {
                sellViewModel.publishListing(null, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every start, including returns from the verification, log-in and purchase
        // screens.
        ScreenTracker.trackScreen(this, ScreenRoute("list_item/start"))
    }

    override fun onCategorySelected(category: Category?) {
        // A null pick is ignored and leaves the current category.
        sellViewModel.setCategory(category ?: return)
    }

    override fun onPriceChanged(price: BigDecimal) {
        // Feeds the same setPrice that onStateChanged uses for the shipping price.
        sellViewModel.setPrice(price)
    }

    /** The sell button's text, as the price step (ItemNewPriceFragment) picks it. */
    fun setButtonText(textRes: Int) {
        // Takes a string resource id, not text.
        binding.sellButtonText.setText(textRes)
    }

    /** Whether a touch outside the screen's window closes it. */
    fun setModalDismissable(dismissable: Boolean) {
        setFinishOnTouchOutside(dismissable)
    }
}

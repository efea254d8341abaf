/*
 * Runs the edit screen for an existing listing on top of the sell form it inherits, wiring that
 * form's view models into the edit view model, which loads the item named by the ItemId extra and
 * submits the changes. Throttled taps on the submit, save, category and condition rows become view
 * model calls, and LiveData observers push the loaded title, description, category, condition and
 * location back into the views through numbered EditItemSwitchListener branches. Loading, error
 * and result states are all derived from the edit view model's imagesState through mediator
 * LiveData. Login, email and verification screens open for specific error codes, and a successful
 * return from them rebuilds the item so the edit can be retried.
 */
package com.peldarex.android.feature.listing.edit

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import app.resources10.AnimationResIds
import app.sell.SellItemBuyNowViewModel
import args.ArgsHolder as EditItemCallbacks
import app.factory.CarListingViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.CollectEmailConfiguration
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity
import com.peldarex.android.feature.listing.tracking.TrackingContext
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables.disposeOnDestroy
import app.listing.edit.SellItemViewModel
import app.listing.edit.loadItemAndCategories
import errors.ErrorUtils
import app.nav.routes.ScreenRoute as ScreenEvent
import app.housing.TransferHousingViewModel
import app.resources7.HousingPropertiesController as HousingDetailsBinder
import app.listing.edit.EditItemSwitchListener
import app.listing2.NamedValue
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import androidx.lifecycle.MediatorLiveData
import app.iap.IAPActivity as IapEntryPoint
import app.iap.ComposeSlideOverlays
import app.helpers.getIdentityManager
import kotlinx.coroutines.launch
import app.location.pos.LocationUpdateViewModel
import app.galvarix.GalvaRixViewModel
import app.policy.NoOptionSelected
import app.policy.Policy
import app.policy.SelectedOptions
import app.resources6.StringResources
import app.payment.dropin.ScreenTracker
import app.compat.ViewUtils2.hideKeyboard
import app.compat.orZero
import reviews.ReviewActionConsumer
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class EditItemActivity : Hilt_EditItemActivity() {

    @Inject
    lateinit var editItemCallbacks: EditItemCallbacks

    val editItemViewModel: SellItemViewModel by viewModels()

    val mainViewModel: LocationUpdateViewModel by viewModels()

    val buyNowViewModel: SellItemBuyNowViewModel by viewModels()

    val photosViewModel: GalvaRixViewModel by viewModels()

    val housingDetailsViewModel: TransferHousingViewModel by viewModels()

    internal val priceViewModel: CarListingViewModel by viewModels()

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the activity is started; a cancelled login leaves the form untouched, and only
     * RESULT_OK rebuilds the item.
     */
    val loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                editItemViewModel.buildItem()
            }
        }

    /**
     * Same pattern as the login launcher: the email-collection screen opened by
     * showErrorDialog(email, username, promptPasswordInput) rebuilds the item only when it returns
     * RESULT_OK.
     */
    val collectEmailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                editItemViewModel.buildItem()
            }
        }

    /** The category picker; a RESULT_OK key is resolved into the form's category. */
    val categoryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), app.listing.edit.EditItemActivityResultHandler(this, 1))

    // --------------------------------------------------
    // Init
    // --------------------------------------------------

    override fun getTrackingContext(): TrackingContext = TrackingContext.Edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clicks are throttled and the subscription is disposed with the view's lifecycle owner.
        val submitButton = binding.sellButton
        val timeUnit = TimeUnit.MILLISECONDS
        val submitLifecycleOwner = submitButton.context as? LifecycleOwner
        // throttleFirst lets the first tap through and drops the rest of a 2000 ms window, so taps
        // at 0, 500 and 2100 ms submit twice, not three times; the same window guards every row
        // below.
        val submitDisposable = submitButton.clicks().throttleFirst(2000L, timeUnit).subscribe {
            editItemViewModel.submit()
        }
        // The owner comes from the button's context with a safe cast, so it is null when that
        // context is not a LifecycleOwner.
        disposeOnDestroy(submitDisposable, submitLifecycleOwner)
        binding.sellButtonText.text = getString(StringResources.edit_button_text)

        val saveButton = binding.saveButton
        val saveLifecycleOwner = saveButton.context as? LifecycleOwner
        val saveDisposable = saveButton.clicks().throttleFirst(2000L, timeUnit).subscribe {
            onSaveClicked()
        }
        disposeOnDestroy(saveDisposable, saveLifecycleOwner)

        // The category row opens the category picker (ReviewActionConsumer 16); its result comes back
        // through categoryLauncher.
        val categoryView = binding.categoryView
        val categoryDisposable = categoryView.clicks().throttleFirst(2000L, timeUnit)
            .subscribe(ReviewActionConsumer(categoryView, 16, this))
        disposeOnDestroy(categoryDisposable, categoryView.context as? LifecycleOwner)
        // The condition row opens the condition sheet of the edited item (MultiTypeHandler 26).
        val conditionView = binding.conditionView
        // Unlike the rows above, this subscription is tied to the activity itself rather than to
        // the view's context.
        disposeOnDestroy(conditionView.clicks().throttleFirst(2000L, timeUnit).subscribe(app.dispatch3.MultiTypeHandler(conditionView, 26, this)), this)
    }

    override fun observeCategory() {
        super.observeCategory()

        // Each selling-option change is routed into onStateChanged, which keeps the edit view
        // model and the buy-now shipping price in step.
        sellingOptionsViewModel.optionStateLive.observe(this) { state -> onStateChanged(state) }
    }

    override fun observeViewModels(savedInstanceState: Bundle?) {
        // These three are assigned before the base observeViewModels runs, so they are already set
        // while it executes; the two below are assigned only after it returns.
        editItemViewModel.photosViewModel = photosViewModel
        editItemViewModel.locationUpdateViewModel = mainViewModel
        editItemViewModel.buyNowViewModel = buyNowViewModel
        editItemViewModel.requireBuyNowViewModel()

        super.observeViewModels(savedInstanceState)

        editItemViewModel.secureDeliveryViewModel = settingsViewModel
        editItemViewModel.itemDetailsViewModel = propertiesViewModel

        val sellingOptionComponentViewModel = sellingOptionsViewModel
        editItemViewModel.sellingOptionComponentViewModel = sellingOptionComponentViewModel
        // The currency comes from the tag of the current currency state; a missing state or null
        // tag leaves selectedCurrency null.
        sellingOptionComponentViewModel.selectedCurrency = editItemViewModel.currencyState.value?.tag as Currency?

        editItemViewModel.housingDetailsViewModel = housingDetailsViewModel
        val housingViewModel = editItemViewModel.housingDetailsViewModel
        // The housing binder is created only when a housing view model is present after the
        // assignment above.
        if (housingViewModel != null) {
            HousingDetailsBinder(
                binding.housingProperties.rootView as LinearLayout,
                housingViewModel,
                this@EditItemActivity
            )
        }

        // The item is loaded only on first creation; after a configuration change
        // savedInstanceState is non-null, nothing is reloaded, and the view model keeps its state.
        // A missing ItemId extra falls back to an empty key.
        if (isEditMode && savedInstanceState == null) {
            val viewModel = editItemViewModel
            viewModel.pendingKey = intent.getStringExtra("ItemId") ?: ""
            viewModel.viewModelScope.launch {
                viewModel.loadItemAndCategories()
            }
        } else if (!isEditMode) {
            // This screen should never be visible when not in edit mode.
            finish()
        }

        // A login event opens the login screen through loginResultLauncher, whose RESULT_OK
        // rebuilds the item.
        editItemViewModel.loginEvent.observe(this) { loginResultLauncher.launch(ErrorUtils.createLoginIntent(this)) }

        editItemViewModel.categoryState.observe(this) { state -> showCategory(state) }

        editItemViewModel.descriptionState.observe(this) { description -> onDescriptionChanged(description) }

        editItemViewModel.titleState.observe(this) { title -> onTitleChanged(title) }

        editItemViewModel.uploadEvent.observe(this) { items -> onUploadEventChange(items) }

        editItemViewModel.draftSaveEvent.observe(this) { event -> onDraftSaveEvent(event) }

        editItemViewModel.locationState.observe(this) { location -> onLocationChanged(location) }

        // The two text listeners below feed user edits back into the view model, while the
        // observers above carry view model values into the views.
        binding.descriptionView.setOnDescriptionValueChanged { description ->
            editItemViewModel.updateDescription(description)
        }
        binding.titleView.onTitleValueChanged = { title ->
            editItemViewModel.updateTitle(title)
        }

        editItemViewModel.loadingState.observe(this) { isLoading -> onLoadingChanged(isLoading) }

        editItemViewModel.conditionState.observe(this) { condition -> onConditionChanged(condition) }
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every start, including each return to this screen from another activity, not
        // only on creation.
        ScreenTracker.trackScreen(this, ScreenEvent("edit_item/start"))
    }

    // --------------------------------------------------
    // Ui events
    // --------------------------------------------------

    override fun onCategorySelected(category: Category?) {
        (supportFragmentManager.findFragmentByTag("tag_category_selection_fragment") as? CategorySelectionBottomSheet)
            ?.dismiss()
        // The picker sheet is dismissed first, so a null category still closes it and is then
        // dropped without reaching the view model.
        editItemViewModel.onCategorySelected(category ?: return)
    }

    override fun onSaveClicked() {
        submitOrConfirmFree()
    }

    override fun onStateChanged(state: Policy) {
        // Any state that is not SelectedOptions clears the stored selection to null, and state
        // then falls back to NoOptionSelected.
        editItemViewModel.sellingOptionState = state as? SelectedOptions

        if (state is SelectedOptions) {
            // The shipping price passes through orZero before it is set and shown by the buy-now
            // view model.
            val deliveryPrice = state.deliveryInformationSelected.sellingOptions.shippingPrice.orZero()
            val buyNow = editItemViewModel.requireBuyNowViewModel()
            buyNow.setShippingPrice(deliveryPrice)
            buyNow.updatePriceLabel(deliveryPrice)
        }
    }

    override fun onPriceChanged(price: BigDecimal) {
        val buyNow = editItemViewModel.requireBuyNowViewModel()
        // The changed price is given to the buy-now view model both as the shipping price and as
        // its label value.
        buyNow.setShippingPrice(price)
        buyNow.updatePriceLabel(price)
    }

    override fun onItemLoaded(item: Item) {
        // A finished load or save ends the screen with RESULT_OK for the caller.
        setResult(RESULT_OK)
        finish()
    }

    override fun showErrors(errors: List<PeldarexError>) {
        // Only errors that are neither retryable nor tied to an invalid field are checked; among
        // them, codes 11101 and 11104 get a confirmation dialog, and the others pass through
        // silently.
        val nonDisplayableErrors = errors.filter { !it.isRetryable && !it.hasInvalidField() }
        if (nonDisplayableErrors.isNotEmpty()) {
            nonDisplayableErrors.forEach {
                when (it.code) {
                    11101, 11104 -> {
                        showErrorDialog(it)
                    }
                }
            }
        }

        // showErrorDialog marks the matched errors retryable before the whole list, those flags
        // included, is handed to the base implementation.
        super.showErrors(errors)
    }

    override fun handleError(peldarexError: PeldarexError) {
        // Reading the lateinit field throws UninitializedPropertyAccessException if injection has
        // not filled it yet.
        requireEditItemCallbacks()
        val animOptions = ActivityOptionsCompat.makeCustomAnimation(
            this@EditItemActivity,
            android.R.anim.fade_in,
            AnimationResIds.no_move_animation
        ).toBundle()
        // Each handled code opens a screen or dialog and then falls through to the rebuild below;
        // any other code returns early, leaving the error unchanged and the item not rebuilt.
        when (peldarexError.code) {
            229, 231, 234 -> {
                val intent = Intent(this@EditItemActivity, ShpLoginEmailVerificationActivity::class.java)
                intent.putExtra("error_code", peldarexError.code)
                intent.putExtra("extra-ignore-account-data", true)
                startActivity(intent, animOptions)
            }

            203 -> {
                // After logging out, any feedback dialog already shown under the dialogFeedback
                // tag is removed before a fresh one with feedbackType 2 is shown.
                getIdentityManager(this@EditItemActivity).logOut2()
                val fragmentManager = supportFragmentManager
                var dialogFragment =
                    fragmentManager.findFragmentByTag("dialogFeedback") as CustomDialogFeedback?
                if (dialogFragment != null) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(dialogFragment)
                    transaction.commit()
                }
                dialogFragment = CustomDialogFeedback()
                dialogFragment.feedbackType = 2
                dialogFragment.show(fragmentManager, "dialogFeedback")
            }

            241 -> {
                val peldarexErrorData = peldarexError.data
                // Missing error data or missing fields fall back to empty strings, so the
                // verification dialog always receives three non-null values.
                val id = peldarexErrorData?.userId ?: ""
                val username = peldarexErrorData?.username ?: ""
                val itemId = peldarexErrorData?.itemId ?: ""

                ScreenTracker.showVerificationDialog(this@EditItemActivity, id, username, itemId)
            }

            235 -> {
                val intent = Intent(this@EditItemActivity, EmailConfirmationActivity::class.java).apply {
                    putExtra("errorCode", peldarexError.code)
                    putExtra("EXTRA_USER_EMAIL", peldarexError.data?.email ?: "")
                }
                startActivity(intent, animOptions)
            }

            else -> return
        }

        // Only reached for handled codes: the item is rebuilt and the error is flagged retryable.
        editItemViewModel.buildItem()
        requireEditItemCallbacks()
        peldarexError.isRetryable = true
    }

    override fun showLoadingError() {
        requireEditItemCallbacks()
        val activityResultLauncher = resultLauncher
        val animOptions = ActivityOptionsCompat.makeCustomAnimation(
            this@EditItemActivity,
            android.R.anim.fade_in,
            AnimationResIds.no_move_animation
        )
        // The SMS verification screen opens through the inherited resultLauncher with a fade-in
        // transition, and the item is rebuilt right away without waiting for that screen's result.
        activityResultLauncher.launch(Intent(this@EditItemActivity, SMSVerificationRequestActivity::class.java), animOptions)
        editItemViewModel.buildItem()
        requireEditItemCallbacks()
    }

    override fun openItemStore(action: PeldarexAction) {
        requireEditItemCallbacks()
        // item_id may be absent and is passed on as null, while a missing context becomes an empty
        // string; this screen finishes as soon as the IAP flow starts.
        val itemId = action.params["item_id"] as String?
        val actionContext = action.params["context"] as String? ?: ""
        ComposeSlideOverlays.startIAPFlow(
            IAPFlowType.CONSUME,
            this@EditItemActivity,
            "vip",
            itemId,
            IapEntryPoint.STORE_ACTIVITY,
            null,
            actionContext
        )
        finish()
    }

    fun submitOrConfirmFree() {
        currentFocus?.clearFocus()
        // Clearing focus first commits any text being edited before the price is read.
        hideKeyboard(this, currentFocus)

        // The price tag is parsed as a double: "0" or "0.00" gives 0.0 and asks for confirmation
        // unless the free item is already confirmed, while a null or non-numeric tag such as "abc"
        // submits directly.
        val price = editItemViewModel.priceState.value?.tag as String?
        val priceAsDouble = if (price != null) price.toDoubleOrNull() else null
        if (priceAsDouble == 0.0 && !editItemViewModel.isFreeItemConfirmed) {
            MaterialAlertDialogBuilder(this)
                .setTitle(StringResources.popup_free_item_confirmation_title)
                .setMessage(StringResources.popup_free_item_confirmation_message)
                .setPositiveButton(StringResources.For_free) { _, _ -> editItemViewModel.submit() }
                .setNegativeButton(StringResources.Set_a_price, null)
                .show()
        } else {
            editItemViewModel.submit()
        }
    }

    fun requireEditItemCallbacks() {
        // Only touches the injected field, so a missing injection fails here with
        // UninitializedPropertyAccessException.
        editItemCallbacks
    }

    fun showErrorDialog(peldarexError: PeldarexError) {
        // The error is flagged retryable before the dialog appears; Cancel ends the screen, and
        // Confirm submits the form again.
        peldarexError.isRetryable = true
        MaterialAlertDialogBuilder(this@EditItemActivity)
            .setTitle(peldarexError.title)
            .setMessage(peldarexError.message)
            .setNeutralButton(StringResources.Cancel) { _, _ ->
                finish()
            }
            .setNegativeButton(StringResources.Confirm) { _, _ ->
                editItemViewModel.submit()
            }
            .create()
            .show()
    }

    override fun showErrorDialog(email: String?, username: String?, promptPasswordInput: Boolean) {
        // The email and username are carried as the title and body of the collect-email
        // configuration, and the request to prompt for a password is carried as forUnlock.
        val configuration = CollectEmailConfiguration(
            title = email,
            body = username,
            forUnlock = promptPasswordInput,
            showListAsCollection = true
        )
        val intent = Intent(this, CollectEmailActivity::class.java).apply {
            putExtras(bundleOf("EXTRA_CONFIGURATION" to configuration))
        }
        collectEmailLauncher.launch(intent)
    }

    override fun updateCategory(saveState: Category?) {
        super.updateCategory(saveState)
        // The elvis runs removeCarProperties only when the category is null, after the base update
        // has run.
        saveState ?: removeCarProperties()
    }

    // The edit upload's StatusResult is imagesState (submitEditItemRequest); the base's states
    // are read from it, as the sell screen reads them from its listing result.
    override val loadingState: LiveData<Boolean> get() = saveState

    /**
     * Created lazily on first access; like every MediatorLiveData, it reads imagesState only while
     * it has an active observer. It emits the errors of an ERROR result and keeps its last value
     * for every other state.
     */
    override val errorState: MutableLiveData<List<PeldarexError>> by lazy {
        MediatorLiveData<List<PeldarexError>>().apply {
            addSource(editItemViewModel.imagesState) { r -> (r as? StatusResult<*>)?.takeIf { it.state == LoadState.ERROR }?.let { value = it.errors } }
        }
    }

    override val saveState: MutableLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            // Emits true for a LOADING result and false for any other state or for a value that is
            // not a StatusResult.
            addSource(editItemViewModel.imagesState) { value = (it as? StatusResult<*>)?.state == LoadState.LOADING }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override val saveResult: LiveData<StatusResult<Item>> by lazy {
        MediatorLiveData<StatusResult<Item>>().apply {
            // Forwards every StatusResult as it is; because of type erasure, the Item type
            // argument is assumed, not checked at runtime.
            addSource(editItemViewModel.imagesState) { r -> (r as? StatusResult<Item>)?.let { value = it } }
        }
    }

    override val state: Policy
        get() = editItemViewModel.sellingOptionState ?: NoOptionSelected()

    override fun showCarProperties() {
        super.showCarProperties()

        val carListingViewModel = priceViewModel
        editItemViewModel.carDetailsViewModel = carListingViewModel
        // observeForever keeps the edit view model's car observer attached regardless of this
        // activity's lifecycle.
        carListingViewModel.details?.observeForever(editItemViewModel.carDetailsObserver)
    }

    override fun showHousingProperties(category: Category) {
        // The category is written into the housing view model's errorState before the base shows
        // the housing section.
        editItemViewModel.housingDetailsViewModel?.errorState?.value = category
        super.showHousingProperties(category)
    }

    // The observers' handlers: each runs its edit-screen branch of EditItemSwitchListener.
    fun showCategory(state: NamedValue?) { EditItemSwitchListener(this, 5).invoke(state) }

    fun onConditionChanged(condition: NamedValue?) { EditItemSwitchListener(this, 4).invoke(condition) }

    fun onDescriptionChanged(description: NamedValue) { EditItemSwitchListener(this, 6).invoke(description) }

    fun onTitleChanged(title: NamedValue) { EditItemSwitchListener(this, 7).invoke(title) }

    /** The upload's invalid field key (submitEditItemRequest) marks that field. */
    fun onUploadEventChange(invalidField: Any?) { EditItemSwitchListener(this, 8).invoke(invalidField) }

    /** The item load's StatusResult (loadItemAndCategories). */
    fun onDraftSaveEvent(event: Any?) { EditItemSwitchListener(this, 9).invoke(event) }

    fun onLocationChanged(location: NamedValue) { EditItemSwitchListener(this, 10).invoke(location) }

    /** True when the category has conditions to choose from (checkItemsAvailable). */
    fun onLoadingChanged(hasConditions: Any?) { EditItemSwitchListener(this, 2).invoke(hasConditions) }

}

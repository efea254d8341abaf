/*
 * Hosts the screen for editing an existing listing: it loads the item by id, binds the shared
 * listing views and sub view models to EditItemViewModel, and sends the user's edits and submits
 * back to that view model. Data flows from the item service into the view model, and from there to
 * EditItemCallbacks through LiveData observers set up in setupObservers. The base activity's hooks
 * (state changes, price changes, category events, errors, actions) are overridden so they update
 * the edit view model or open the matching verification, email or purchase screen. Saving ends
 * with a RESULT_OK result and closes the activity.
 */
package com.peldarex.elisa.listing.edit

import actions.ActionFactory
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import com.android.billingclient.api.O_2
import com.peldarex.android.iap.entity.IAPFlowType
import com.peldarex.android.ui.dialogs.ShpDialogFeedback
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.CollectEmailConfiguration
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.item.Item
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.listing.car.CarPropertiesViewModel
import com.peldarex.elisa.listing.category.CategorySelectionBottomSheet
import com.peldarex.elisa.listing.collectemail.CollectEmailActivity
import com.peldarex.elisa.listing.housing.HousingViewModel
import com.peldarex.elisa.listing.location.EditLocationViewModel
import com.peldarex.elisa.listing.photos.PhotosViewModel
import com.peldarex.elisa.listing.sell.BuyNowViewModel
import com.peldarex.elisa.listing.tracking.TrackingContext
import com.peldarex.elisa.login.EmailConfirmationActivity
import app.resources10.AnimationResIds as AnimationResources
import db.LifecycleDisposables
import dialogs.NotEnoughTaxDialog
import edititem.EditItemCallbacks
import housingform.HousingFormBinder
import app.iap.ComposeSlideOverlays as IapLauncher
import app.iap.IAPActivity as IapOrigin
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.q_2
import app.ids.StringResources
import loadstate.LoadState
import loadstate.LoadStatus
import numbers.BigDecimalUtils
import sellstate.LoadedSellState
import sellstate.SellState
import textutils.StringExtensions
import app.compat.ViewUtils2.clicks as ClickObservable

class EditItemActivity :
    Hilt_EditItemActivity() {

    /**
     * Public because callers outside this class reach the edit view model through it; the other
     * view models are only handed to it in setupObservers and observeCarProperties.
     */
    val editItemViewModel by viewModels<EditItemViewModel>()
    private val editLocationViewModel by viewModels<EditLocationViewModel>()
    private val buyNowViewModel by viewModels<BuyNowViewModel>()
    private val photosViewModel by viewModels<PhotosViewModel>()
    private val housingViewModel by viewModels<HousingViewModel>()
    private val carPropertiesViewModel by viewModels<CarPropertiesViewModel>()

    @Inject
    lateinit var editItemCallbacks: EditItemCallbacks

    /**
     * Registered as a field because AndroidX requires result launchers to be registered before the
     * activity is started. Results that come back without a data intent are ignored.
     */
    private val firstActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { it.data?.let { intent -> editItemCallbacks.onFirstEditActivityResult(intent, this) } }

    /**
     * Receives the result of the screen opened by startCollectEmail; as above, a result with no
     * data intent is dropped.
     */
    private val collectEmailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { it.data?.let { intent -> editItemCallbacks.onCollectEmailResult(intent) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectCategoryView = binding.selectCategoryView
        val unit = TimeUnit.MILLISECONDS
        // The safe cast gives null when the view's context is not a LifecycleOwner, and that null
        // is passed on to the binding call.
        val categoryOwner = selectCategoryView.context as? LifecycleOwner
        // Each tap on the category row asks the callbacks to open category selection with this
        // activity's fragment manager, and the subscription is tied to the owner found above.
        val categoryClicks = ClickObservable(selectCategoryView).i(2000L, unit)
            .subscribe { editItemCallbacks.onCategorySelectionClicked(this, supportFragmentManager) }
        LifecycleDisposables.bindTo(categoryClicks, categoryOwner)
        // Replaces the button's label so the shared listing form reads as an edit.
        binding.editButton.setText(getString(StringResources.edit_button_text))
        val itemConditionView = binding.itemConditionView
        val conditionOwner = itemConditionView.context as? LifecycleOwner
        // Handles the condition row in the same way as the category row, with the same 2000
        // millisecond argument.
        val conditionClicks = ClickObservable(itemConditionView).i(2000L, unit)
            .subscribe { editItemCallbacks.onConditionClicked(this) }
        LifecycleDisposables.bindTo(conditionClicks, conditionOwner)
    }

    override val trackingContext get() = TrackingContext.Edit

    override val photosLiveData get() = editItemViewModel.photosValue
    override val loadingStateLiveData get() = editItemViewModel.loadingState
    override val buyNowLiveData get() = editItemViewModel.buyNowViewModel.priceLiveData
    /**
     * Follows the view model's category field, so a category loaded or chosen later reaches the
     * observers. It holds null while the field has no value.
     */
    override val selectedCategoryLiveData get() = editItemViewModel.categoryValue.map { it.value }
    /**
     * Backed by a plain property on the view model, which onStateChanged writes on every state
     * change.
     */
    override val editState get() = editItemViewModel.sellingOptionsState

    override fun handleErrors(errors: List<PeldarexError>) {
        // Errors already reported, and errors tied to an invalid field, are skipped here. Only
        // codes 11101 and 11104 get a dialog, and that dialog marks the error reported before the
        // full list is passed to the base handler.
        errors
            .filterNot { it.reported || it.hasInvalidField() }
            .forEach {
                // These error codes are resolved through a confirmation dialog
                when (it.code) {
                    11101, 11104 -> showConfirmationDialog(it)
                }
            }
        super.handleErrors(errors)
    }

    override fun handleError(error: PeldarexError) {
        checkEditItemCallbacks()
        // Built once, before the branch, because the two screen-opening branches share the same
        // fade-in with no-move animation.
        val optionsBundle = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, AnimationResources.no_move_animation).toBundle()
        // For example, code 235 opens email confirmation with the error's email, or an empty one
        // if it has none. Codes not listed take the else branch and return at once, so the item is
        // not rebuilt and the error is not marked reported.
        when (error.code) {
            229, 231, 234 -> {
                val intent = Intent(this, ShpLoginEmailVerificationActivity::class.java).apply {
                    putExtra("error_code", error.code)
                    putExtra("extra-ignore-account-data", true)
                }
                startActivity(intent, optionsBundle)
            }
            235 -> {
                val intent = Intent(this, EmailConfirmationActivity::class.java).apply {
                    putExtra("errorCode", error.code)
                    putExtra("EXTRA_USER_EMAIL", error.data?.email ?: "")
                }
                startActivity(intent, optionsBundle)
            }
            241 -> {
                NotEnoughTaxDialog.show(this, error.data?.userId ?: "", error.data?.userId ?: "", error.data?.userId ?: "")
            }
            203 -> {
                q_2.f(this).l()
                val fragmentManager = supportFragmentManager
                // Any feedback dialog still attached under this tag is removed first, so only one
                // fragment with the tag is left when the new one is shown.
                val previousFeedback = fragmentManager.findFragmentByTag("dialogFeedback") as ShpDialogFeedback?
                if (previousFeedback != null) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(previousFeedback)
                    transaction.commit()
                }
                ShpDialogFeedback()
                    .apply { feedbackType = 2 }
                    .show(fragmentManager, "dialogFeedback")
            }
            else -> return
        }
        // This is reached only after one of the handled codes. It rebuilds the item and then sets
        // the reported flag, so the same error is skipped by later handleErrors passes.
        editItemViewModel.buildItem()
        checkEditItemCallbacks()
        error.reported = true
    }

    override fun observeSellingOptions() {
        super.observeSellingOptions()
        sellingOptionComponentViewModel.shippingPrice.observe(this) { onShippingPriceChanged(it) }
    }

    override fun onSubmitClicked() {
        submitListing()
    }

    override fun onStateChanged(state: SellState) {
        // The state is stored every time, whether or not it is loaded, so editState always returns
        // the latest one.
        editItemViewModel.sellingOptionsState = state

        if (state is LoadedSellState) {
            // Once the item has loaded, its shipping price is converted and sent through the same
            // update-then-validate steps that onPriceChanged uses.
            val shippingPrice = BigDecimalUtils.toBigDecimal(state.result.item.shippingPrice)
            val buyNow = editItemViewModel.buyNowViewModel
            buyNow.updatePrice(shippingPrice)
            buyNow.validatePrice(shippingPrice)
        }
    }

    override fun setupObservers(savedInstanceState: Bundle?) {
        // These three are set before the base setup runs, so they are already on the view model
        // while it runs. The others are set after it, once the base has created them.
        editItemViewModel.photosViewModel = photosViewModel
        editItemViewModel.locationUpdateViewModel = editLocationViewModel
        editItemViewModel.buyNowViewModel = buyNowViewModel
        super.setupObservers(savedInstanceState)
        editItemViewModel.secureDeliveryViewModel = secureDeliveryViewModel
        editItemViewModel.itemDetailsViewModel = categoryItemDetailsViewModel
        editItemViewModel.sellingOptionComponentViewModel = sellingOptionComponentViewModel
        // Stays null when the currency field has no value yet, because of the nullable cast.
        editItemViewModel.sellingOptionComponentViewModel.currency = editItemViewModel.currencyValue.value?.data as Currency?
        editItemViewModel.housingViewModel = housingViewModel
        editItemViewModel.housingViewModel?.let { HousingFormBinder(binding.checkout.root, it, this) }

        // The item is fetched only on a fresh start. A recreated activity keeps its view-model
        // state and does not fetch again, and an activity without an item id closes itself.
        if (hasItemId() && savedInstanceState == null) {
            val viewModel = editItemViewModel
            viewModel.itemId = itemId
            viewModel.primaryLoadState.value = LoadState(LoadStatus.LOADING, false)
            val itemService = viewModel.itemRepository.serviceHolder.serviceProvider.get()
            // Fetches the raw item, maps it, then loads its details on the io scheduler, and
            // delivers success or failure to the view model on the main thread. The subscription
            // is held by the view model's disposable container.
            val disposable = itemService.api.getItem(viewModel.itemId)
                .map { itemService.mapItem(it) }
                .flatMap { itemService.loadItemDetails(it) }
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.onItemLoaded(it) }, { viewModel.onItemLoadFailed(it) })
            viewModel.compositeDisposable.add(disposable)
        } else if (!hasItemId()) {
            finish()
        }

        // From here on, every view-model field and event is passed to the callbacks, tied to this
        // activity's lifecycle.
        editItemViewModel.saveFailedEvents.observe(this) { editItemCallbacks.onSaveFailedEvents(it) }

        editItemViewModel.categoryValue.observe(this) { editItemCallbacks.updateCategory(it.data) }
        editItemViewModel.descriptionValue.observe(this) { editItemCallbacks.updateDescription(it.data) }
        editItemViewModel.titleValue.observe(this) { editItemCallbacks.updateTitle(it.data) }
        editItemViewModel.primaryStateEvents.observe(this) { editItemCallbacks.handlePrimaryState(it) }
        editItemViewModel.publishEvents.observe(this) { editItemCallbacks.handlePublishEvent(it) }
        editItemViewModel.conditionValue.observe(this) { editItemCallbacks.updateCondition(it.data) }

        // Typed text goes back the other way, from the views into the view model.
        binding.descriptionView.setOnDescriptionValueChanged { editItemViewModel.updateDescription(it) }
        binding.titleView.setOnTitleValueChanged { editItemViewModel.updateTitle(it) }

        editItemViewModel.housingValue.observe(this) { editItemCallbacks.updateHousing(it.data) }
        editItemViewModel.errorValue.observe(this) { editItemCallbacks.handleErrors(it.data) }
    }

    override fun observeCarProperties() {
        super.observeCarProperties()
        editItemViewModel.carPropertiesViewModel = carPropertiesViewModel
        // Registered with observeForever, so this observer is not tied to the activity's
        // lifecycle.
        carPropertiesViewModel.transferCarDetailsState?.observeForever(editItemViewModel.carPropertiesObserver)
    }

    override fun startCollectEmail(description: String, buttonLabel: String, forUnlock: Boolean) {
        // finishOnSuccess makes the email screen close itself after it succeeds, and its result
        // comes back through collectEmailLauncher.
        val configuration = CollectEmailConfiguration(description, buttonLabel, forUnlock = forUnlock, finishOnSuccess = true)
        val intent = Intent(this, CollectEmailActivity::class.java)
        intent.putExtras(bundleOf("EXTRA_CONFIGURATION" to configuration))
        collectEmailLauncher.launch(intent)
    }

    override fun onCategorySelectionResult(category: Category) {
        (supportFragmentManager.findFragmentByTag("tag_category_selection_fragment") as? CategorySelectionBottomSheet)?.dismiss()
        editItemViewModel.onCategorySelected(category)
    }

    override fun onCategorySelected(category: Category) {
        // The housing view model gets the category before the base handling runs. Nothing is set
        // when housingViewModel is null.
        editItemViewModel.housingViewModel?.categoryLiveData?.value = category
        super.onCategorySelected(category)
    }

    override fun onCategoryUpdated(category: Category?) {
        super.onCategoryUpdated(category)
        // A null category means none is set, and that case is reported after the base update.
        if (category == null) {
            onCategoryMissing()
        }
    }

    override fun onItemSaved(item: Item) {
        // The screen that opened this one receives RESULT_OK only on a successful save.
        setResult(RESULT_OK)
        finish()
    }

    override fun launchSmsVerification() {
        checkEditItemCallbacks()
        val launcher = verificationLauncher
        val options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, AnimationResources.no_move_animation)
        // Uses the base activity's verification launcher with the same fade animation as
        // handleError, then rebuilds the item.
        launcher.launch(Intent(this, SMSVerificationRequestActivity::class.java), options)
        editItemViewModel.buildItem()
        checkEditItemCallbacks()
    }

    override fun handleAction(action: PeldarexAction) {
        checkEditItemCallbacks()
        val parameters = action.parameters
        // item_id may be missing, in which case null is passed to the purchase flow. A missing
        // context becomes an empty string.
        val itemId = parameters["item_id"] as String?
        val actionContext = parameters["context"] as String? ?: ""
        IapLauncher.startIAPFlow(IAPFlowType.CONSUME, this, "vip", itemId, IapOrigin.STORE_ACTIVITY, null, actionContext)
        // The edit screen is closed as soon as the purchase flow starts.
        finish()
    }

    override fun onPriceChanged(price: BigDecimal) {
        val buyNow = editItemViewModel.buyNowViewModel
        buyNow.updatePrice(price)
        buyNow.validatePrice(price)
    }

    fun submitListing() {
        currentFocus?.clearFocus()
        O_2.f0(this, currentFocus)
        val viewModel = editItemViewModel
        // The price text is parsed to a number; a missing or unparsable value gives null, which is
        // not 0.0 and so goes straight to saving.
        val total = (viewModel.priceValue.value?.data as String?)?.let { StringExtensions.toDoubleOrNull(it) }
        // For example, a price of "0" on an unchanged form (dirty is false) shows the free-item
        // prompt. There, "For free" saves and "Set a price" only closes the dialog. A price of
        // "12.5" saves at once.
        if (total == 0.0 && !viewModel.dirty) {
            AlertDialog.Builder(this)
                .setTitle(StringResources.popup_free_item_confirmation_title)
                .setMessage(StringResources.popup_free_item_confirmation_message)
                .setPositiveButton(StringResources.For_free) { _, _ ->
                    editItemViewModel.saveItem()
                }
                .setNegativeButton(StringResources.Set_a_price, null)
                .show()
        } else {
            editItemViewModel.saveItem()
        }
    }

    // Fails fast when the injected callbacks have not been set
    fun checkEditItemCallbacks() {
        editItemCallbacks
    }

    fun showConfirmationDialog(error: PeldarexError) {
        // The error is marked reported before the dialog is shown, so handleErrors will not raise
        // it again. Confirm saves the item, and Cancel only dismisses.
        error.reported = true
        AlertDialog.Builder(this)
            .setTitle(error.title)
            .setMessage(error.message)
            .setNeutralButton(StringResources.Cancel) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(StringResources.Confirm) { _, _ -> editItemViewModel.saveItem() }
            .create()
            .show()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first one.
        LifecycleDisposables.attach(this, ActionFactory(8))
    }
}

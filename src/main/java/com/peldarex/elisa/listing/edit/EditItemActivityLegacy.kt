/*
 * Drives the screen for editing an existing listing. It reuses the selling form from its parent
 * class and attaches its own child view models to EditItemViewModel, which then holds the item,
 * the field states and the save result. setupViewModels links the models, starts the item load on
 * a fresh start with an id, and installs observers that push title, description, category and
 * loading state into the views and push typed text back. Submitting goes through submitForm, which
 * can first ask the user to confirm a zero price. Results from picker screens and permission
 * prompts are routed to the view models or to the location holder.
 */
package com.peldarex.elisa.listing.edit

import android.app.AlertDialog as FrameworkAlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.elisa.R
import com.peldarex.elisa.core.disposeOnDestroy
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.SearchAddress
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.item.Item
import com.peldarex.elisa.core.entity.ping.Property
import com.peldarex.elisa.core.entity.settings.ShippingSettings
import com.peldarex.elisa.core.error.ErrorHandling
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.android.core.customviews.PermissionCard
import com.peldarex.elisa.listing.buyer_options.SellingOptionComponentViewModel
import com.peldarex.elisa.listing.car.CarPropertiesViewModel
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet
import com.peldarex.elisa.listing.housing.HousingViewModel
import com.peldarex.elisa.listing.location.EditLocationViewModel
import com.peldarex.elisa.listing.photos.PhotosViewModel
import com.peldarex.elisa.listing.sell.BuyNowViewModel
import com.peldarex.elisa.listing.sell.SellingItemActivityLegacy
import dagger.hilt.android.AndroidEntryPoint
import melvirio.DismissDialogListener
import dialog.LocationSettingsClickListener
import editing.CascaderErrorHandler
import editing.CascaderValueHandler
import editing.EditItemCallbacks
import editing.FreeItemConfirmListener
import editing.ItemConditionClickConsumer
import editing.ItemLoadErrorHandler
import editing.ItemLoadedHandler
import editing.PingEventObserver
import editing.SelectCategoryClickConsumer
import editing.TrackingEventObserver
import entry.EntryPoint
import event.Event
import housing.HousingHolder
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.i_2
import state.IapStoreState
import app.livedata.events.LoadState
import location.LocationCallbacks
import location.LocationHolder
import permission.PermissionHelper
import price.PriceConverter
import com.jakewharton.rxbinding4.view.clicks
import screen.ScreenEvent
import app.compat.ViewUtils2 as KeyboardUtils

/**
 * Implements PermissionCard.Callback so that accepting or dismissing the location permission card
 * reaches the location holder.
 */
@AndroidEntryPoint(SellingItemActivityLegacy::class)
class EditItemActivityLegacy : Hilt_EditItemActivityLegacy(), PermissionCard.Callback {
    /**
     * Receives the ways out of this screen: edit finished, item updated, item not found, opened
     * actions and errors. The boolean from its handleError decides whether the screen tears down.
     */
    @Inject
    lateinit var editItemCallbacks: EditItemCallbacks

    @Inject
    lateinit var locationCallbacks: LocationCallbacks

    /**
     * Assigned in setupViewModels. The permission callbacks, the location branch of
     * onActivityResult and onRequestPermissionsResult all read it, so they depend on that setup
     * having run.
     */
    lateinit var locationHolder: LocationHolder

    /**
     * Central model: the other view models below are attached to it in setupViewModels and
     * setupCarProperties.
     */
    val editItemViewModel: EditItemViewModel by viewModels()

    private val editLocationViewModel: EditLocationViewModel by viewModels()

    private val buyNowViewModel: BuyNowViewModel by viewModels()

    private val photosViewModel: PhotosViewModel by viewModels()

    private val housingViewModel: HousingViewModel by viewModels()

    private val carPropertiesViewModel: CarPropertiesViewModel by viewModels()

    /**
     * Every state is stored for getSellingOptionState. Only a Loaded state carries settings, so
     * the shipping price is converted to BigDecimal and passed to updatePrice only in that case.
     */
    override fun onSellingOptionChanged(state: SellingOptionComponentViewModel.State) {
        editItemViewModel.sellingOptionState = state
        if (state is SellingOptionComponentViewModel.State.Loaded) {
            editItemViewModel.updatePrice(PriceConverter.toBigDecimal(state.data.settings.shippingPrice))
        }
    }

    /**
     * Photos, location and buy-now models are attached before super.setupViewModels, and buy-now
     * is put in edit mode there. The secure delivery, category details and selling option models
     * are parent properties and are read only after super has run.
     */
    override fun setupViewModels(bundle: Bundle?) {
        editItemViewModel.photosViewModel = photosViewModel
        editItemViewModel.locationViewModel = editLocationViewModel
        val buyNowModel = editItemViewModel
        buyNowModel.buyNowViewModel = buyNowViewModel
        buyNowModel.buyNowViewModel.isEditMode = true
        super.setupViewModels(bundle)
        editItemViewModel.secureDeliveryViewModel = secureDeliveryViewModel
        editItemViewModel.categoryItemDetailsViewModel = categoryItemDetailsViewModel
        val sellingOptionModel = editItemViewModel
        sellingOptionModel.sellingOptionComponentViewModel = sellingOptionViewModel
        // Copies the inner value of the currency field. If the currency LiveData has no value yet,
        // null is passed on.
        sellingOptionModel.sellingOptionComponentViewModel.currency = sellingOptionModel.currency.value?.value
        // Built only after binding is available. It shares the same EditLocationViewModel that was
        // attached to editItemViewModel, so locations set through the holder land in the edit
        // model.
        locationHolder = LocationHolder(
            binding.locationUpdateHolder.root,
            this,
            locationCallbacks,
            editLocationViewModel
        )
        editItemViewModel.housingViewModel = housingViewModel
        val housingModel = editItemViewModel.housingViewModel
        if (housingModel != null) {
            // The holder is built for its effect on the housing view, and its reference is not
            // kept.
            HousingHolder(binding.listingHousingHolder.root, housingModel, this)
        }
        // The item is fetched only when there is an id and no saved bundle, so a restored screen
        // does not start a second request. Without an id there is nothing to edit, so the screen
        // closes.
        if (hasItemId() && bundle == null) {
            val model = editItemViewModel
            model.itemId = itemId
            // Sets LOADING first so that the loadingState observer shows the overlay and the
            // button spinner until ItemLoadedHandler or ItemLoadErrorHandler reports.
            model.loadingState.value = IapStoreState(LoadState.LOADING, false)
            val disposable = model.itemRepository.itemService.getItem(model.itemId)
                .subscribeOn(model.schedulers.subscribeScheduler())
                .observeOn(model.schedulers.observeScheduler())
                .subscribe(ItemLoadedHandler(model), ItemLoadErrorHandler(model))
            model.compositeDisposable.add(disposable)
        } else if (!hasItemId()) {
            finish()
        }
        // A non-null save result ends the edit. The callbacks are told the edit is finished, the
        // image list and cache are cleared, and then onItemUpdated receives this activity.
        // handleNotFound and handleError clear the same two stores.
        editItemViewModel.itemSaved.observe(this) { saved ->
            if (saved != null) {
                editItemCallbacks.onEditFinished()
                val model = editItemViewModel
                model.clearImages()
                model.imageCache.clear()
                editItemCallbacks.onItemUpdated(this)
            }
        }
        // Besides binding the view, the category is sent to the selling option model so its
        // options follow the category. A field with enabled false switches the picker view to its
        // disabled state.
        editItemViewModel.category.observe(this) { field ->
            if (field != null) {
                bindCategory(field.value)
                sellingOptionViewModel.updateCategory(field.value)
                if (!field.enabled) {
                    binding.selectCategoryView.setDisabledState()
                }
            }
        }
        // A missing text is shown as an empty string. The enabled flag selects the default or
        // disabled look.
        editItemViewModel.description.observe(this) { field ->
            val text = field.value ?: ""
            val enabled = field.enabled
            val descriptionView = binding.descriptionInputView
            // Suppress the change callback while the text is set programmatically
            descriptionView.notifyChanges = false
            descriptionView.setDescription(text)
            descriptionView.notifyChanges = true
            if (enabled) {
                descriptionView.setDefaultState()
            } else {
                descriptionView.setDisabledState()
            }
        }
        editItemViewModel.title.observe(this) { field ->
            val text = field.value ?: ""
            val enabled = field.enabled
            val titleView = binding.titleInputView
            // Uses the same guard as the description: while notifyChanges is false, setting the
            // text programmatically is not reported through setOnTitleValueChanged back into the
            // title field.
            titleView.notifyChanges = false
            titleView.setTitle(text)
            titleView.notifyChanges = true
            if (enabled) {
                titleView.setDefaultState()
            } else {
                titleView.setDisabledState()
            }
        }
        // Maps the field name reported as invalid to its view and passes that view to i_2.A. Any
        // other name is ignored.
        editItemViewModel.invalidField.observe(this) { fieldName ->
            when (fieldName) {
                "title" -> i_2.A(binding.titleInputView)
                "category" -> i_2.A(binding.selectCategoryView)
                "description" -> i_2.A(binding.descriptionInputView)
            }
        }
        // Null resources are ignored. SUCCESS only hides loading. ERROR hides loading and, if the
        // error list is not empty, shows the errors, returns RESULT_CANCELED and closes; an ERROR
        // with an empty list leaves the screen open. LOADING shows the spinner and the overlay.
        editItemViewModel.loadingState.observe(this) { resource ->
            if (resource != null) {
                when (resource.loadState) {
                    LoadState.SUCCESS -> hideLoading()
                    LoadState.ERROR -> {
                        hideLoading()
                        val errors = resource.errors
                        if (!errors.isEmpty()) {
                            ErrorHandling.showErrors(this, errors, errorHandlerFactory)
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                    }
                    LoadState.LOADING -> {
                        binding.submitButton.setLoading(true)
                        binding.overlayView.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Assigns the text to the existing field object's value instead of posting a new value.
        // The field LiveData is therefore not notified, and the observer above does not rebind. If
        // the LiveData holds null, the text is dropped.
        binding.descriptionInputView.setOnDescriptionValueChanged { text ->
            editItemViewModel.description.value?.value = text.toString()
        }
        binding.titleInputView.setOnTitleValueChanged { text ->
            editItemViewModel.title.value?.value = text.toString()
        }
        editItemViewModel.trackingEvent.observe(this, TrackingEventObserver(this))
        editItemViewModel.pingEvent.observe(this, PingEventObserver(this))
    }

    /**
     * The parent reads shipping settings from the buy-now model that was attached in
     * setupViewModels.
     */
    override fun getShippingSettingsLiveData(): LiveData<ShippingSettings> {
        return editItemViewModel.buyNowViewModel.shippingSettings
    }

    /**
     * Attaches the car model after the parent's setup and forwards its properties to the edit
     * model through observeForever. That observer is not tied to this activity's lifecycle.
     */
    override fun setupCarProperties() {
        super.setupCarProperties()
        val model = editItemViewModel
        val carModel = carPropertiesViewModel
        model.carPropertiesViewModel = carModel
        carModel.properties?.observeForever(model.carPropertiesObserver)
    }

    override fun onCategoryChanged(category: Category) {
        // The housing model receives the new category before the parent handles the change.
        editItemViewModel.housingViewModel?.category?.value = category
        super.onCategoryChanged(category)
    }

    /**
     * After a save, the edit screen does not open the item. It returns RESULT_OK to the caller and
     * closes.
     */
    override fun openItem(item: Item?) {
        setResult(RESULT_OK)
        finish()
    }

    override fun getEntryPoint(): EntryPoint {
        return EntryPoint.Edit
    }

    /**
     * Reports not-found first, then clears the images and the cache, and then reports the edit as
     * finished.
     */
    override fun handleNotFound() {
        editItemCallbacks.onItemNotFound(this)
        val model = editItemViewModel
        model.clearImages()
        model.imageCache.clear()
        editItemCallbacks.onEditFinished()
    }

    override fun openAction(action: PeldarexAction) {
        // The action is handed to the callbacks, and then this screen closes.
        editItemCallbacks.openAction(this, action)
        finish()
    }

    /**
     * Clears focus and hides the keyboard first. A price that parses to exactly 0.0, for example
     * "0" or "0.00", opens a confirmation dialog unless freeItemConfirmed is already set.
     * Confirming goes to FreeItemConfirmListener; "Set a price" only closes the dialog. A blank or
     * unparsable price gives null and submits directly.
     */
    fun submitForm() {
        currentFocus?.clearFocus()
        KeyboardUtils.hideKeyboard(this)
        val model = editItemViewModel
        val price = model.price.value?.value?.toDoubleOrNull()
        if (price == 0.0 && !model.freeItemConfirmed) {
            AlertDialog.Builder(this)
                .setTitle(R.string.popup_free_item_confirmation_title)
                .setMessage(R.string.popup_free_item_confirmation_message)
                .setPositiveButton(R.string.For_free, FreeItemConfirmListener(this))
                .setNegativeButton(R.string.Set_a_price, null)
                .show()
        } else {
            editItemViewModel.submit()
        }
    }

    fun showDeleteError(peldarexError: PeldarexError) {
        // Marks the error as handled before its dialog is shown. Both button listeners are built
        // from this activity.
        peldarexError.isHandled = true
        AlertDialog.Builder(this).setTitle(peldarexError.title).setMessage(peldarexError.message)
            .setNeutralButton(R.string.Cancel, com.facebook.login.c_2(this, 11))
            .setNegativeButton(R.string.Confirm, com.facebook.login.widget.a(this, 12)).create().show()
    }

    override fun onPermissionAccepted(request: PermissionCard.Request?) {
        // Accepting the permission card lets the location holder continue with the request.
        locationHolder.onPermissionAccepted(request)
    }

    override fun onPriceChanged(price: BigDecimal) {
        editItemViewModel.updatePrice(price)
    }

    override fun onPermissionDismissed(request: PermissionCard.Request?) {
        // Dismissing the card does not request again; the holder shows its location fallback
        // instead.
        locationHolder.showLocationFallback()
    }

    /**
     * The parent binds first. A null category then opens the category picker right away.
     */
    override fun bindCategory(category: Category?) {
        super.bindCategory(category)
        if (category != null) {
            return
        }
        openCategoryPicker()
    }

    override fun getPropertiesLiveData(): LiveData<Event<Property>> {
        return editItemViewModel.properties
    }

    override fun getResultLiveData(): MutableLiveData<*> {
        return editItemViewModel.result
    }

    /**
     * Parent handling runs first. Each request code then has its own branch, and any other code
     * does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Cascader value picked
            1036 -> if (resultCode == RESULT_OK) {
                val model = editItemViewModel
                val selectedValue = data?.getStringExtra("SELECTED_CASCADER_VALUE_KEY")
                // Something is loaded only for RESULT_OK with a non-null
                // SELECTED_CASCADER_VALUE_KEY string. The loaded value goes to
                // CascaderValueHandler, and failures go to CascaderErrorHandler.
                if (selectedValue != null) {
                    val disposable = model.cascaderRepository.load(selectedValue)
                        .subscribeOn(model.schedulers.subscribeScheduler())
                        .observeOn(model.schedulers.observeScheduler())
                        .subscribe(CascaderValueHandler(model), CascaderErrorHandler.INSTANCE)
                    model.compositeDisposable.add(disposable)
                }
            }
            // Location picked
            4091 -> {
                val holder = locationHolder
                // Only result code 2848 is read for an address. Any other result code leaves the
                // location unchanged.
                if (resultCode == 2848) {
                    val address = data?.extras?.getParcelable<SearchAddress>("shp.chosen.location.address")
                    if (address != null) {
                        val position = address.getGeoPosition()
                        // The text is the primary part followed by the secondary part. When
                        // appendSecondaryPart returns false, the fallback part is appended
                        // instead.
                        val addressBuilder = StringBuilder("")
                        address.appendPrimaryPart(addressBuilder)
                        if (!address.appendSecondaryPart(addressBuilder, false)) {
                            address.appendFallbackPart(addressBuilder)
                        }
                        val addressText = addressBuilder.toString()
                        // Goes through holder.viewModel, which is the EditLocationViewModel given
                        // to the holder in setupViewModels.
                        holder.viewModel.setLocation(position.getCoordinates(), addressText)
                    }
                }
            }
            // Buy now decision
            4583 -> if (resultCode == RESULT_OK) {
                // When data is present, getBooleanExtra with a default never gives null, so null
                // here means data was missing. In that case, and on a non-OK result, only the
                // loading is hidden. Otherwise buy-now is disabled when the user chose not to list
                // with it, and the form is submitted.
                val listWithBuyNow = data?.getBooleanExtra("list item with buy now key", false)
                if (listWithBuyNow != null) {
                    editItemViewModel.buyNowViewModel.setBuyNowDisabled(!listWithBuyNow)
                    submitForm()
                } else {
                    hideLoading()
                }
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Both pickers ignore further clicks for 2000 ms after a click, so a quick double tap opens
     * only one picker. The subscriptions are disposed when the view's context, if it is a
     * LifecycleOwner, is destroyed.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val categoryView = binding.selectCategoryView
        val unit = TimeUnit.MILLISECONDS
        val categoryContext = categoryView.context
        val categoryOwner = categoryContext as? LifecycleOwner
        categoryView.clicks().throttleFirst(2000L, unit)
            .subscribe(SelectCategoryClickConsumer(categoryView, this))
            .disposeOnDestroy(categoryOwner)
        // Relabels the shared submit button for editing.
        binding.submitButton.setText(getString(R.string.edit_button_text))
        val conditionView = binding.itemConditionView
        val conditionContext = conditionView.context
        val conditionOwner = conditionContext as? LifecycleOwner
        conditionView.clicks().throttleFirst(2000L, unit)
            .subscribe(ItemConditionClickConsumer(conditionView, this))
            .disposeOnDestroy(conditionOwner)
    }

    /**
     * PermissionHelper runs for every request code, but only request code 2 is handled further. If
     * granted, location is requested when it is enabled; otherwise it is marked disabled and the
     * fallback is shown. If denied with a rationale, the permission card is shown; if denied
     * without one, the settings dialog is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val holder = locationHolder
        val activity = holder.activity
        PermissionHelper.onPermissionsResult(permissions, activity)
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val locationEnabled = holder.locationCallbacks.isLocationEnabled()
                val viewModel = holder.viewModel
                if (locationEnabled) {
                    viewModel.requestLocation()
                } else {
                    viewModel.onLocationDisabled()
                    holder.showLocationFallback()
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            ) {
                PermissionCard.newInstance(
                    PermissionCard.Request.REQUEST_LOCATION,
                    activity.getString(R.string.location_permission_card_edit_title),
                    activity.getString(R.string.location_permission_card_edit_message),
                    R.drawable.icon_permission_location,
                    false
                ).show(activity.supportFragmentManager, "locationPermissionDialog")
            } else {
                // Permission permanently denied: point the user to the system settings
                if (holder.settingsDialog == null) {
                    // Created once and kept on the holder, so repeated denials reuse the same
                    // dialog.
                    holder.settingsDialog = FrameworkAlertDialog.Builder(activity)
                        .setIcon(R.drawable.icon_permission_location)
                        .setTitle(R.string.location_permission_settings_dialog_edit_title)
                        .setMessage(R.string.location_permission_settings_dialog_edit_message)
                        .setPositiveButton(
                            R.string.location_permission_settings_dialog_edit_positive,
                            LocationSettingsClickListener(holder, 12)
                        )
                        .setNegativeButton(R.string.Cancel, DismissDialogListener(16))
                        .create()
                }
                val dialog = holder.settingsDialog
                // The dialog is shown only when it is not already showing, so repeated results do
                // not stack it.
                if (dialog != null && !dialog.isShowing) {
                    holder.settingsDialog?.show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        B_2.y0(this, ScreenEvent(1))
    }

    override fun getCategoryLiveData(): LiveData<Category> {
        // Returns a new LiveData holding the current category at call time. Later category changes
        // do not reach it, and a missing field gives null.
        return MutableLiveData<Category>(editItemViewModel.category.value?.value)
    }

    override fun getSellingOptionState(): SellingOptionComponentViewModel.State? {
        return editItemViewModel.sellingOptionState
    }

    override fun showErrors(errors: List<PeldarexError>) {
        // Only errors that are neither handled nor hidden are checked. Codes 11101 and 11104 get
        // the showDeleteError dialog, which also marks them handled. The full list is then passed
        // to the parent.
        val visibleErrors = errors.filter { !it.isHandled && !it.isHidden() }
        for (error in visibleErrors) {
            when (error.code) {
                11101, 11104 -> showDeleteError(error)
            }
        }
        super.showErrors(errors)
    }

    override fun handleError(peldarexError: PeldarexError) {
        // Only when the callbacks report that they dealt with the error is the edit torn down and
        // the error marked handled. Otherwise nothing changes here.
        if (editItemCallbacks.handleError(this, peldarexError)) {
            val model = editItemViewModel
            model.clearImages()
            model.imageCache.clear()
            editItemCallbacks.onEditFinished()
            peldarexError.isHandled = true
        }
    }

    override fun setupSellingOptions() {
        super.setupSellingOptions()
        // Price changes from the selling option model are forwarded to the edit model, and null
        // prices are skipped.
        sellingOptionViewModel.price.observe(this) { price ->
            if (price != null) {
                editItemViewModel.updatePrice(price)
            }
        }
    }

    override fun onCategorySelected(category: Category?) {
        // Closes the category bottom sheet if it is found under its tag, then passes the choice,
        // which may be null, to selectCategory.
        val fragment = supportFragmentManager.findFragmentByTag("tag_category_selection_fragment")
        val bottomSheet: BottomSheetDialogFragment? = fragment as? CategorySelectionBottomSheet
        bottomSheet?.dismiss()
        editItemViewModel.selectCategory(category)
    }

    override fun onSubmitClicked() {
        // The parent's submit button also goes through the free-item check in submitForm.
        submitForm()
    }
}

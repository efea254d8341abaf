/*
 * Drives the legacy sell-item screen: it links the screen's feature view models (buy now, photos,
 * housing, car properties, selling options) into SellItemViewModel, binds the title, description
 * and category views to its LiveData, and submits the listing. Setup runs in observeState, where
 * photo restoring and category loading also start. Submitting goes through submitListing, which
 * first asks to confirm a zero price, then counts the attempt and picks a location path before
 * listing. Results from other screens, from SellItemViewModel's events and from the base class's
 * callbacks lead back into submitListing, into SellItemCallback or to finish, which keeps the
 * saved progress only after a successful listing.
 */
package com.peldarex.elisa.listing.sell

import android.app.Activity
import com.peldarex.android.R
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.peldarex.android.location.ui.ShpErrorLocationActivity
import app.rx.disposeWith
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.item.Item
import com.peldarex.elisa.core.entity.settings.ShippingSettings
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.listing.buyer_options.SellingOptionComponentViewModel
import com.peldarex.elisa.listing.car.CarPropertiesViewModel
import com.peldarex.elisa.listing.housing.HousingViewModel
import com.peldarex.elisa.listing.photos.PhotosViewModel
import dagger.hilt.android.AndroidEntryPoint
import housingview.HousingSection
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.i_2
import photoactions.RestorePhotosAction
import pricing.priceToBigDecimal
import repository.CategoriesMapper
import repository.getUiDict
import state.IapStoreState
import app.livedata.events.LoadState
import com.jakewharton.rxbinding4.view.clicks
import screen.ScreenAction
import sellflow.CascaderValueErrorHandler
import sellflow.CascaderValueHandler
import sellflow.CategoriesErrorHandler
import sellflow.CategoriesHandler
import sellflow.CategoryObserver
import sellflow.DefaultCategoriesErrorHandler
import sellflow.DefaultCategoriesHandler
import sellflow.FreeItemConfirmationListener
import sellflow.ItemConditionClickConsumer
import sellflow.ListingEventObserver
import sellflow.ListingMessageObserver
import sellflow.ListingStateObserver
import sellflow.LocationErrorHandler
import sellflow.LocationHandler
import sellflow.PreselectedCategoryErrorHandler
import sellflow.PreselectedCategoryHandler
import sellflow.SelectCategoryClickConsumer
import sellflow.SellItemCallback
import sellflow.createLocationDialogBundle
import tracking.ListingType
import app.compat.ViewUtils2 as KeyboardUtils
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class SellItemActivityLegacy : Hilt_SellItemActivityLegacy() {

    /**
     * Injected by Hilt; it receives navigation (open item, open action, not found), error handling
     * and the listing failed and pending flags.
     */
    @Inject
    lateinit var sellItemCallback: SellItemCallback

    /**
     * Not private, unlike the other view models here, so code outside this class can read it.
     */
    val sellItemViewModel: SellItemViewModel by viewModels()
    private val buyNowViewModel: BuyNowViewModel by viewModels()
    private val photosViewModel: PhotosViewModel by viewModels()
    private val housingViewModel: HousingViewModel by viewModels()
    private val carPropertiesViewModel: CarPropertiesViewModel by viewModels()

    /**
     * The feature view models are attached to sellItemViewModel before any observer below is
     * registered, so the handlers can reach them.
     */
    override fun observeState(savedInstanceState: Bundle?) {
        sellItemViewModel.buyNowViewModel = buyNowViewModel
        sellItemViewModel.buyNowViewModel.isListingFlow = true
        sellItemViewModel.photosViewModel = photosViewModel
        // observeForever is not tied to this activity's lifecycle, so photo changes reach
        // sellItemViewModel.photosObserver even while the screen is stopped.
        photosViewModel.photos.observeForever(sellItemViewModel.photosObserver)
        // Kept pending until the photos are loaded, run right away otherwise
        val restorePhotos = RestorePhotosAction(sellItemViewModel.imageStore, photosViewModel)
        photosViewModel.pendingRestore = restorePhotos
        if (photosViewModel.loadState != 0) {
            restorePhotos()
            // Clearing the pending action after running it keeps the same restore from running a
            // second time once loading ends.
            photosViewModel.pendingRestore = null
        }
        sellItemViewModel.housingViewModel = housingViewModel
        super.observeState(savedInstanceState)
        // These three are assigned only after super.observeState, so they take whatever the base
        // class holds once its setup has run.
        sellItemViewModel.secureDeliveryViewModel = secureDeliveryViewModel
        sellItemViewModel.categoryItemDetailsViewModel = itemDetailsViewModel
        sellItemViewModel.sellingOptionComponentViewModel = sellingOptionViewModel
        // Copies the current selling options config once, so later changes to sellingOptionsConfig
        // are not pushed here.
        sellingOptionViewModel.config = sellItemViewModel.sellingOptionsConfig.value

        sellItemViewModel.housingViewModel?.let { housingViewModel ->
            HousingSection(binding.listingHousingHolder.root, housingViewModel, this)
        }

        // When the user edits the description, the first server error for the "description" field
        // is removed from the last result, so an error the user has just corrected is no longer
        // listed.
        binding.descriptionInputView.setOnDescriptionValueChanged { value ->
            sellItemViewModel.description.value = value
            val errors = sellItemViewModel.result.value?.errors
            val error = errors?.firstOrNull { it.fieldName == "description" }
            if (error != null) {
                sellItemViewModel.result.value?.errors?.remove(error)
            }
        }

        // Same as the description handler, but for the "title" field error.
        binding.titleInputView.setOnTitleValueChanged { value ->
            sellItemViewModel.title.value = value
            val errors = sellItemViewModel.result.value?.errors
            val error = errors?.firstOrNull { it.fieldName == "title" }
            if (error != null) {
                sellItemViewModel.result.value?.errors?.remove(error)
            }
        }

        sellItemViewModel.invalidFieldEvent.observe(this) { fieldName ->
            when (fieldName) {
                "title" -> i_2.A(binding.titleInputView)
                "category" -> i_2.A(binding.selectCategoryView)
                "description" -> i_2.A(binding.descriptionInputView)
            }
        }
        // A non-null abort event marks the listing failed and clears the saved progress before the
        // callback handles the abort.
        sellItemViewModel.abortEvent.observe(this) { aborted ->
            if (aborted != null) {
                sellItemCallback.setListingFailed(true)
                sellItemViewModel.clearProgress()
                sellItemCallback.onListingAborted(this)
            }
        }
        sellItemViewModel.category.observe(this, CategoryObserver(this))
        sellItemViewModel.listingState.observe(this, ListingStateObserver(this))

        // With no EXTRA_PRESELECTED_CATEGORY extra, the default categories handler is used. With
        // one, that single category is fetched by id instead.
        val preselectedCategoryId = if (intent.hasExtra("EXTRA_PRESELECTED_CATEGORY")) {
            intent.getStringExtra("EXTRA_PRESELECTED_CATEGORY")
        } else {
            null
        }
        with(sellItemViewModel) {
            if (preselectedCategoryId == null) {
                compositeDisposable.add(
                    categoryRepository.categoryService.getCategories(categoryRepository.categoryQuery)
                        .map(CategoriesMapper)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                        .subscribe(DefaultCategoriesHandler(this), DefaultCategoriesErrorHandler)
                )
            } else {
                compositeDisposable.add(
                    categoryRepository.getCategory(preselectedCategoryId)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                        .subscribe(PreselectedCategoryHandler(this), PreselectedCategoryErrorHandler)
                )
            }
            // This full category list request runs in both branches above, next to the default or
            // preselected request.
            compositeDisposable.add(
                categoryRepository.categoryService.getCategories(categoryRepository.categoryQuery)
                    .map(CategoriesMapper)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(CategoriesHandler(this), CategoriesErrorHandler)
            )
        }

        // notifyChanges is off while the text is set, so filling the view from the LiveData is not
        // reported back through the value-changed listener above, which would write the same value
        // again and clear the field's error.
        sellItemViewModel.description.observe(this) { description ->
            val descriptionView = binding.descriptionInputView
            descriptionView.notifyChanges = false
            descriptionView.setDescription(description.toString())
            descriptionView.notifyChanges = true
            descriptionView.setDefaultState()
        }

        sellItemViewModel.title.observe(this) { title ->
            val titleView = binding.titleInputView
            titleView.notifyChanges = false
            titleView.setTitle(title.toString())
            titleView.notifyChanges = true
            titleView.setDefaultState()
        }

        // Opens the location error screen with three dialog bundles: the permission prompt, the
        // app settings prompt and the device location settings prompt. Request code 1204 is
        // handled in onActivityResult, where result code 1205 submits again.
        sellItemViewModel.locationErrorEvent.observe(this) { singleEvent ->
            if (singleEvent) {
                val intent = Intent(this, ShpErrorLocationActivity::class.java)
                val icon = R.drawable.nolocation_sell
                val permissionTitle = R.string.nolocation_sell_permission_title
                intent.putExtras(
                    bundleOf(
                        "permissionDialog" to createLocationDialogBundle(
                            icon,
                            permissionTitle,
                            R.string.nolocation_sell_permission_message
                        ),
                        "appSettings" to createLocationDialogBundle(
                            icon,
                            permissionTitle,
                            R.string.nolocation_sell_app_settings_message
                        ),
                        "locationSettings" to createLocationDialogBundle(
                            icon,
                            R.string.nolocation_device_settings_title,
                            R.string.nolocation_sell_device_settings_message
                        )
                    )
                )
                intent.putExtra("manual.location.source", "sell")
                startActivityForResult(intent, 1204)
            }
        }

        sellItemViewModel.listingEvent.observe(this, ListingEventObserver(this))

        sellItemViewModel.listingMessage.observe(this, ListingMessageObserver(this))
    }

    /**
     * Entry point for every submit path: the sell flow event, save success, the location screen
     * result and the buy-now result all call it.
     */
    fun submitListing() {
        currentFocus?.clearFocus()
        KeyboardUtils.hideKeyboard(this)

        val price = sellItemViewModel.price.value
        // Free means the price text parses to exactly zero (for example "0" or "0.00") and the
        // user has not yet confirmed. Empty or non-numeric text gives null and is not free.
        val freeItem = price?.toDoubleOrNull() == 0.0 && !sellItemViewModel.freeItemConfirmed

        if (freeItem) {
            // The positive button goes to FreeItemConfirmationListener. The negative button only
            // closes the dialog, so the user can enter a price.
            AlertDialog.Builder(this)
                .setTitle(R.string.popup_free_item_confirmation_title)
                .setMessage(R.string.popup_free_item_confirmation_message)
                .setPositiveButton(R.string.For_free, FreeItemConfirmationListener(this))
                .setNegativeButton(R.string.Set_a_price, null)
                .show()
        } else {
            with(sellItemViewModel) {
                // Shows the loading state before any location lookup, so the screen reports
                // progress even while a fresh position is requested.
                result.value = IapStoreState(LoadState.LOADING, null)
                val tracker = listingTracker
                // The value -1 means the count has not been read yet. It is loaded from
                // preferences once, then incremented and written back on every submit. For
                // example, a stored 2 becomes 3 and 3 is saved.
                if (tracker.attempts == -1) {
                    tracker.attempts = tracker.preferences.getInt("sell.tracking.listing.attempts", 0)
                }
                val attempts = ++tracker.attempts
                tracker.preferences.edit {
                    putInt("sell.tracking.listing.attempts", attempts)
                }
                val position = locationProvider.lastKnownPosition()
                // A valid cached position lists the item at once. No permission sets an error
                // result with an empty error list and fires locationErrorEvent. Granted permission
                // asks for a fresh position, which fails after 8 seconds.
                if (position.isValid()) {
                    listItem(position)
                } else if (!locationProvider.hasLocationPermission()) {
                    result.value = IapStoreState(LoadState.ERROR, errors = mutableListOf())
                    locationErrorEvent.value = true
                } else if (locationProvider.hasLocationPermission()) {
                    compositeDisposable.add(
                        locationProvider.requestLocation(8, TimeUnit.SECONDS)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.main())
                            .subscribe(LocationHandler(this), LocationErrorHandler(this))
                    )
                }
            }
        }
    }

    /**
     * Price edits from the base screen update the view model's price.
     */
    override fun onPriceChanged(price: BigDecimal) {
        sellItemViewModel.updatePrice(price)
    }

    override fun onCategoryChanged(category: Category?) {
        sellItemViewModel.selectCategory(category)
    }

    override fun getPropertiesLiveData() = sellItemViewModel.properties
    override fun getListingType() = ListingType.Sell
    override fun getResultLiveData() = sellItemViewModel.result
    override fun getCategoryLiveData(): LiveData<Category> = sellItemViewModel.category
    override fun getShippingSettingsLiveData(): LiveData<ShippingSettings> =
        sellItemViewModel.buyNowViewModel.shippingSettings

    override fun getSellingOptionState(): SellingOptionComponentViewModel.State {
        return sellItemViewModel.sellingOptionState
    }

    /**
     * Stores the chosen selling option. For shipping, the option's shipping price is converted to
     * BigDecimal and passed on as the listing price.
     */
    override fun onSellingOptionChanged(state: SellingOptionComponentViewModel.State) {
        sellItemViewModel.sellingOptionState = state
        if (state is SellingOptionComponentViewModel.State.Shipping) {
            val price = priceToBigDecimal(state.option.settings.shippingPrice)
            sellItemViewModel.updatePrice(price)
        }
    }

    override fun onSaveSuccess() {
        submitListing()
    }

    /**
     * The car properties view model is linked only when the car section is shown. Its values are
     * then observed forever into carPropertiesObserver.
     */
    override fun showCarProperties() {
        super.showCarProperties()
        sellItemViewModel.carPropertiesViewModel = carPropertiesViewModel
        sellItemViewModel.carPropertiesViewModel?.values?.observeForever(sellItemViewModel.carPropertiesObserver)
    }

    /**
     * Passes the category to the housing view model, if one is set, before the base class draws
     * the shadow.
     */
    override fun showCategoryBottomShadow(category: Category) {
        sellItemViewModel.housingViewModel?.category?.value = category
        super.showCategoryBottomShadow(category)
    }

    override fun openItem(item: Item?) {
        sellItemCallback.openItem(this, item)
    }

    override fun openAction(action: PeldarexAction?) {
        sellItemCallback.openAction(this, action)
    }

    /**
     * Not found is reported through the callback, then the saved progress is cleared and the
     * listing is marked failed.
     */
    override fun handleNotFound() {
        sellItemCallback.onNotFound(this)
        sellItemViewModel.clearProgress()
        sellItemCallback.setListingFailed(true)
    }

    override fun handleError(error: PeldarexError) {
        // Cleanup happens only when the callback reports the error as handled. Unhandled errors
        // leave progress, the failed flag and error.handled unchanged.
        val handled = sellItemCallback.handleError(this, error)
        if (handled) {
            sellItemViewModel.clearProgress()
            sellItemCallback.setListingFailed(true)
            error.handled = true
        }
    }

    /**
     * After the base handling, the failed flag is reset and the pending listing cleared before the
     * screen closes. finish then keeps the progress only if the result is SUCCESS.
     */
    override fun handleItemResult(resource: IapStoreState<Item>) {
        super.handleItemResult(resource)
        sellItemCallback.setListingFailed(false)
        sellItemCallback.setPendingListing(null)
        finish()
    }

    override fun finish() {
        super.finish()
        // Clear progress unless the item was listed
        val value = sellItemViewModel.result.value
        // A null result is not SUCCESS, so closing before any submit also clears the progress.
        if (value?.loadState != LoadState.SUCCESS) {
            sellItemViewModel.clearProgress()
        }
    }

    /**
     * Every non-null price from the selling option component is sent to the view model.
     */
    override fun observeSellingOptions() {
        super.observeSellingOptions()
        sellingOptionViewModel.price.observe(this) { price ->
            price?.let { sellItemViewModel.updatePrice(it) }
        }
    }

    /**
     * For a category with its own button text, the text is looked up under "sell_button_" plus the
     * category id (for example id 12 gives "sell_button_12"), with the default sell text as
     * fallback. A null category leaves the button text unchanged.
     */
    override fun onCategorySelected(category: Category?) {
        super.onCategorySelected(category)
        if (category != null) {
            if (category.hasSellButtonText()) {
                val sellButtonText = getUiDict(this)
                binding.sellButton.text = sellButtonText.get(
                    "sell_button_${category.id}",
                    getString(R.string.sell_button_text)
                )
            } else {
                binding.sellButton.text = getString(R.string.sell_button_text)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cascader value key picked on another screen is resolved through
            // cascaderRepository, and the result goes to CascaderValueHandler.
            1037 -> if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra("SELECTED_CASCADER_VALUE_KEY")?.let { value ->
                    with(sellItemViewModel) {
                        compositeDisposable.add(
                            cascaderRepository.getCascaderValue(value)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.main())
                                .subscribe(CascaderValueHandler(this), CascaderValueErrorHandler)
                        )
                    }
                }
            }
            // Result from the location error screen started with request code 1204. Only result
            // code 1205 submits again.
            1204 -> if (resultCode == 1205) {
                submitListing()
            }
            4583 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // getBooleanExtra always returns a value, so the location error fragment is
                    // shown here only when data is null. A true flag gives
                    // setBuyNowDisabled(false), then the listing is submitted.
                    data?.getBooleanExtra("list item with buy now key", false)?.let {
                        sellItemViewModel.buyNowViewModel.setBuyNowDisabled(!it)
                        submitListing()
                    } ?: showLocationErrorFragment()
                } else {
                    showLocationErrorFragment()
                }
            }
        }
    }

    /**
     * Both clickable rows use throttleFirst, so only the first click in each 2000 ms window
     * reaches its consumer and a fast double tap opens the picker once. Each subscription is tied
     * to the view's context as a LifecycleOwner, which the safe cast makes null when the context
     * is not one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectCategoryView = binding.selectCategoryView
        val unit = TimeUnit.MILLISECONDS
        val owner = selectCategoryView.context as? LifecycleOwner
        selectCategoryView.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(SelectCategoryClickConsumer(selectCategoryView, this))
            .disposeWith(owner)
        val itemConditionView = binding.itemConditionView
        val conditionOwner = itemConditionView.context as? LifecycleOwner
        itemConditionView.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ItemConditionClickConsumer(itemConditionView, this))
            .disposeWith(conditionOwner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button goes through this class's finish, so the saved progress is
            // cleared unless the item was listed.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The hasObservers check keeps repeated resumes from adding a second observer, which would
        // submit twice for one event.
        if (intent.getBooleanExtra("extra-should-start-sell-flow", false) &&
            !sellItemViewModel.startSellFlowEvent.hasObservers()
        ) {
            // Only a true event submits. Null or false values are ignored.
            sellItemViewModel.startSellFlowEvent.observe(this) { isSellItemPending ->
                isSellItemPending?.let { if (isSellItemPending) submitListing() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        B_2.y0(this, ScreenAction(7))
    }
}

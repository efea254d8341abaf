/*
 * Backs the sell-and-edit listing form. Each form field is a NamedValue held in its own LiveData,
 * and its tag carries the typed or picked value; the setters change that tag in place and then
 * repost the object. buildItem reads these tags, plus the state of the buy-now, secure-delivery,
 * photos, item-details, location, car and housing view models, into a fresh TransferItem, and
 * submit passes that item to submitEditItemRequest only for a logged-in session.
 * onCategorySelected sends a picked category to the sub view models and starts background work
 * keyed by it. The companion functions fill the form from an existing TransferItem, and the
 * lateinit view models they and buildItem read must be assigned first.
 */
package app.listing.edit

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import args.ArgsHolder
import app.callbacks2.CallbackDispatcher
import app.callbacks4.TaskCallback
import app.cascader.CascaderItemMapper
import app.cascader.CascaderRepositoryImpl
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.core.handlers.ActionHandler
import app.coroutines.CategoryStore
import app.emailsettings.SettingsObserver
import app.factory.CarListingViewModel
import app.obritor.SelectedItemContent
import app.housing.TransferHousingViewModel
import app.listing2.NamedValue
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.location.pos.LocationUpdateViewModel
import app.policy.DeliveryInformationSelected
import app.policy.LenientPolicy
import app.policy.SelectedOptions
import app.policy.SellingOptionsViewModel
import app.policy.StrictPolicy
import app.resources5.AvailableConditionRepository
import app.sell.ToggleState.BuyNowOptionsHidden
import app.sell.BuyNowSettingsViewModel
import app.sell.SellItemBuyNowViewModel
import app.galvarix.GalvaRixViewModel
import app.ralrivio.ActionSwitch
import taxonomy.CategoryPropertiesViewModel
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.SellingOptions
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.entity.item.TransferHousingDetails
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.launch

class SellItemViewModel(
    val itemRepository: TaskCallback,
    val resourceProvider: ArgsHolder,
    val sessionManager: SessionManager2,
    val tracker: CallbackDispatcher,
    val categoryStore: CategoryStore,
    val priceRepository: AvailableConditionRepository,
    val locationRepository: CascaderRepositoryImpl,
    val userRepository: CascaderItemMapper,
    val imageUris: ArrayList<Uri>,
    val gson: Gson
) : ViewModel() {

    var pendingKey: String = ""

    /**
     * Optional: buildItem copies its housingDetails value when it is present, and
     * onCategorySelected posts each picked category into its errorState.
     */
    var housingDetailsViewModel: TransferHousingViewModel? = null
    /**
     * While this is non-null, buildItem copies its details into the item, but only for a cars
     * category; picking any other category detaches carDetailsObserver from it and sets this to
     * null.
     */
    internal var carDetailsViewModel: CarListingViewModel? = null

    val sellerEvent = SingleLiveEvent<Any>()

    val formEvent = SingleLiveEvent<Any>()
    val loginRequiredEvent = SingleLiveEvent<Boolean>()
    val draftEvent = SingleLiveEvent<Any>()

    /**
     * These three are the same event objects as sellerEvent, loginRequiredEvent and draftEvent, so
     * observing either name receives the same posts.
     */
    val uploadEvent = sellerEvent
    val loginEvent = loginRequiredEvent
    val draftSaveEvent = draftEvent


    /**
     * submit uses this as its progress status: it posts a LOADING StatusResult first, then resets
     * it to null when the session is not logged in.
     */
    val imagesState = MutableLiveData<Any>()
    val titleState = MutableLiveData<NamedValue>()
    val descriptionState = MutableLiveData<NamedValue>()
    val priceState = MutableLiveData<NamedValue>()
    val currencyState = MutableLiveData<NamedValue>()
    val locationState = MutableLiveData<NamedValue>()
    val categoryState = MutableLiveData<NamedValue>()
    val submitStatus = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Any>()
    val conditionState = MutableLiveData<NamedValue>()

    /**
     * These lateinit models must be assigned before buildItem, submit, onCategorySelected or the
     * companion functions read them; an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var buyNowViewModel: SellItemBuyNowViewModel
    internal lateinit var secureDeliveryViewModel: BuyNowSettingsViewModel

    lateinit var itemDetailsViewModel: CategoryPropertiesViewModel

    lateinit var sellingOptionComponentViewModel: SellingOptionsViewModel

    lateinit var locationUpdateViewModel: LocationUpdateViewModel

    lateinit var photosViewModel: GalvaRixViewModel

    /**
     * When this is non-null, buildItem stores its selling options as JSON and takes the item's
     * buyNow flag from them.
     */
    var sellingOptionState: SelectedOptions? = null
    var isFreeItemConfirmed = false

    /**
     * Reads the lateinit field, so it throws if the model was not assigned yet.
     */
    fun requireBuyNowViewModel() = buyNowViewModel
    var hasPendingSave: Boolean = false

    /** The currencies an item may be priced in: those the edit screen's item loader is given. */
    val supportedCurrencies: List<Currency>
        get() = (itemRepository.target as ActionHandler).itemDetailsLoader.get().extras.filterIsInstance<Currency>()

    /** Posted when the seller taps the edit button of the delivery row; nothing observes it yet. */
    val detailsShippingClicked = SingleLiveEvent<Boolean>()

    /** The price as typed, kept as the tag of priceState, which buildItem reads. */
    fun setPriceState(price: String) {
        // When the state is still empty, a new NamedValue is created. Otherwise the existing one
        // is changed in place, and reassigning it still notifies observers because LiveData
        // dispatches every setValue. After loadItemForEdit, that object is the source item's own
        // price, so the change reaches the source item too.
        priceState.value = (priceState.value ?: NamedValue(null, "price", 14, false)).apply { tag = price }
    }

    /** The picked currency, kept as the tag of currencyState, which buildItem reads. */
    fun setCurrencyState(currency: Currency) {
        currencyState.value = (currencyState.value ?: NamedValue(null, "currency", 14, false)).apply { tag = currency }
    }

    fun setDetailsShippingClicked(clicked: Boolean) {
        detailsShippingClicked.value = clicked
    }

    /** The typed shipping price goes to the buy-now model's field, which buildItem reads. */
    fun setShippingPriceState(price: BigDecimal) {
        // The price is not stored in this model; buildItem later reads it back from
        // buyNowViewModel.shippingPriceField.
        buyNowViewModel.setShippingPrice(price)
    }

    /** The title as typed, kept as the tag of titleState, which buildItem reads. */
    fun updateTitle(title: String) {
        titleState.value = (titleState.value ?: NamedValue(null, "title", 14, false)).apply { tag = title }
    }

    /** The description as typed, kept as the tag of descriptionState, which buildItem reads. */
    fun updateDescription(description: String) {
        descriptionState.value = (descriptionState.value ?: NamedValue(null, "description", 14, false)).apply { tag = description }
    }

    /**
     * Builds a new item on each call. Missing text tags become empty strings and other missing
     * tags become null. The sub view models then write their own parts into the item, so the order
     * of these steps matters.
     */
    fun buildItem(): TransferItem {
        val item = TransferItem()

        item.title.tag = titleState.value?.tag as? String ?: ""
        item.description.tag = descriptionState.value?.tag as? String ?: ""
        item.price.tag = priceState.value?.tag as? String ?: ""
        item.currency.tag = currencyState.value?.tag as? Currency
        item.housingDetails = housingDetailsViewModel?.housingDetails?.value
        // locationUpdateViewModel is lateinit, so buildItem can only run after it is assigned.
        item.location.tag = locationUpdateViewModel.currentLocation()
        item.shippingDetails.tag = buyNowViewModel.shippingField.value?.tag as? TransferPostageDetails
        // Buy now only applies when the feature is enabled and the field is not set
        item.buyNow.tag = buyNowViewModel.buyNowFeatureEnabled.value == true &&
                !ViewUtils2.isTrue(buyNowViewModel.buyNowField.value?.tag as? Boolean)
        item.buyNowShippingPrice.tag = buyNowViewModel.shippingPriceField.value?.tag as? BigDecimal
        item.category.tag = categoryState.value?.tag as? Category
        item.availableCondition.tag = conditionState.value?.tag

        // photosViewModel, secureDeliveryViewModel and itemDetailsViewModel receive the item after
        // the buyNow tag is set above, and before the selling-options override below.
        photosViewModel.applyToItem(item)

        secureDeliveryViewModel.applyBuyNowState(item)

        itemDetailsViewModel.saveToItem(item)

        val category = item.category.tag as? Category
        // Car details are copied only when the category is a cars category and a car model is
        // attached; when that model holds no details yet, a blank TransferCarDetails is stored
        // instead.
        if (category != null && category.isCarsCategory()) {
            carDetailsViewModel?.let {
                item.carDetails = it.details.value ?: TransferCarDetails()
            }
        }

        // This runs last, so its transaction flag replaces the buyNow value computed earlier.
        // Example: the feature is enabled and buyNowField's tag is false, giving true, but a
        // selection whose transaction is false leaves the item at false.
        sellingOptionState?.let { selected ->
            val sellingOptions = selected.deliveryInformationSelected.sellingOptions
            val json = gson.toJson(sellingOptions)
            // The map is replaced, not merged, and holds just the one "selling_options" entry.
            item.sellingOptions = mutableMapOf("selling_options" to json)
            item.buyNow.tag = sellingOptions.transaction
        }

        return item
    }

    fun submit() {
        // LOADING is posted before anything else, so the screen shows progress even on the
        // logged-out path.
        imagesState.value = StatusResult(LoadState.LOADING, null, null, 4)

        val category = categoryState.value?.tag as? Category
        // Shipping is cleared before buildItem, so the item built next reads the buy-now model as
        // it stands after clearShipping. This happens only when a category is set and the buy-now
        // options are hidden.
        if (category != null && secureDeliveryViewModel.optionsState.value == BuyNowOptionsHidden) {
            buyNowViewModel.clearShipping()
        }

        val item = buildItem()

        // The item is built before this check, but it is uploaded only for a logged-in session;
        // otherwise the LOADING status is cleared (no upload runs) and the login event fires.
        if (!sessionManager.loginState.isLoggedIn()) {
            imagesState.value = null
            loginRequiredEvent.value = true
            return
        }

        // The request runs in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch {
            submitEditItemRequest(item)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the same observer instance that onCategorySelected also removes, from whichever
        // car model is still attached.
        carDetailsViewModel?.details?.removeObserver(carDetailsObserver)
    }

    /**
     * One instance is kept so that removeObserver can match it later.
     */
    val carDetailsObserver = SettingsObserver(this, 5)

    fun onCategorySelected(
        category: Category
    ) {
        // Reuses the existing category NamedValue when there is one, keeping its enabled flag;
        // otherwise it creates a new one with the category as its tag.
        categoryState.value = categoryState.value?.apply {
            tag = category
        } ?: NamedValue(null, "category", 14, false).apply {
            tag = category
        }

        val key = category.key
        // checkItemsAvailable, resolveCategoryKey and loadTransferItem each run in their own
        // coroutine, so this method does not fix the order in which they finish.
        viewModelScope.launch {
            checkItemsAvailable(key)
        }

        buyNowViewModel.loadCategory(category)

        itemDetailsViewModel.selectCategory(category)

        locationUpdateViewModel.categoryInput.value = category

        housingDetailsViewModel?.errorState?.value = category

        photosViewModel.apply {
            this.category = category
            observeCategory(category.key)
        }

        secureDeliveryViewModel.applyCategory(category)

        sellingOptionComponentViewModel.applyCategory(category)

        // For a non-car category the car model is dropped, so buildItem and both companion
        // functions skip car details until a car model is assigned again.
        if (!category.isCarsCategory()) {
            carDetailsViewModel?.details?.removeObserver(carDetailsObserver)
            carDetailsViewModel = null
        }

        viewModelScope.launch {
            resolveCategoryKey(category)
        }

        // buildItem copies categoryState's tag, which was set above, so this key equals
        // category.key. Example: picking a category with key "k" launches loadTransferItem("k").
        // This needs every lateinit model that buildItem reads to be assigned.
        val itemCategory = buildItem().category.tag as? Category
        itemCategory?.key?.let { itemKey ->
            viewModelScope.launch {
                loadTransferItem(itemKey)
            }
        }
    }

    companion object {

        /**
         * Copies only the enabled flags of the form fields, car details, housing details and
         * location from the source. Each existing typed value is left in place, and a state that
         * is still empty gets a new NamedValue whose only change is the flag.
         */
        fun populateFromItem(vm: SellItemViewModel, source: TransferItem) {
            vm.titleState.value = (vm.titleState.value ?: NamedValue(null, "title", 14, false)).apply {
                isEnabled = source.title.isEnabled
            }
            vm.descriptionState.value = (vm.descriptionState.value ?: NamedValue(null, "description", 14, false)).apply {
                isEnabled = source.description.isEnabled
            }
            vm.priceState.value = (vm.priceState.value ?: NamedValue(null, "price", 14, false)).apply {
                isEnabled = source.price.isEnabled
            }
            vm.currencyState.value = (vm.currencyState.value ?: NamedValue(null, "currency", 14, false)).apply {
                isEnabled = source.currency.isEnabled
            }
            vm.categoryState.value = (vm.categoryState.value ?: NamedValue(null, "category", 14, false)).apply {
                isEnabled = source.category.isEnabled
            }
            vm.conditionState.value = (vm.conditionState.value ?: NamedValue(null, "condition", 14, false)).apply {
                isEnabled = source.availableCondition.isEnabled
            }

            vm.carDetailsViewModel?.let { carVm ->
                source.carDetails?.let { carDetails ->
                    carVm.details.value = (carVm.details.value ?: TransferCarDetails()).apply {
                        model.isEnabled = carDetails.model.isEnabled
                        bodyType.isEnabled = carDetails.bodyType.isEnabled
                        transmissionType.isEnabled = carDetails.transmissionType.isEnabled
                        fuelType.isEnabled = carDetails.fuelType.isEnabled
                        colorId.isEnabled = carDetails.colorId.isEnabled
                        year.isEnabled = carDetails.year.isEnabled
                        mileage.isEnabled = carDetails.mileage.isEnabled
                        mileageUnit.isEnabled = carDetails.mileageUnit.isEnabled
                        doors.isEnabled = carDetails.doors.isEnabled
                        seats.isEnabled = carDetails.seats.isEnabled
                        licencePlate.isEnabled = carDetails.licencePlate.isEnabled
                        capId.isEnabled = carDetails.capId.isEnabled
                    }
                }
            }

            vm.housingDetailsViewModel?.let { housingVm ->
                source.housingDetails?.let { housingDetails ->
                    housingVm.housingDetails.value = (housingVm.housingDetails.value ?: TransferHousingDetails()).apply {
                        rooms.isEnabled = housingDetails.rooms.isEnabled
                        area.isEnabled = housingDetails.area.isEnabled
                        areaUnit.isEnabled = housingDetails.areaUnit.isEnabled
                    }
                }
            }

            // Reuses the NamedValue already held in the location status, or a new one, and reposts
            // it as SUCCESS with only its enabled flag changed.
            val locationNamedValue = vm.locationUpdateViewModel.statusLiveData.value?.data as NamedValue?
                ?: NamedValue(null, "location", 14, false)
            locationNamedValue.isEnabled = source.location.isEnabled
            vm.locationUpdateViewModel.statusLiveData.value = StatusResult(LoadState.SUCCESS, locationNamedValue, null, 4)

            vm.buyNowViewModel.applyItem(source)

            // Only the secure-delivery model's deliverable flag follows the source here;
            // buyNowViewModel.applyItem above receives the whole source item.
            vm.secureDeliveryViewModel.deliverable = source.buyNow.isEnabled
        }

        /**
         * Fills the whole form from an item being edited. The first five states take the source's
         * own NamedValue objects, so the setters above later change those objects inside the
         * source item. Category instead gets a fresh NamedValue holding the source's tag and
         * enabled flag.
         */
        fun loadItemForEdit(vm: SellItemViewModel, source: TransferItem) {
            vm.titleState.value = source.title
            vm.descriptionState.value = source.description
            vm.priceState.value = source.price
            vm.currencyState.value = source.currency
            vm.locationState.value = source.location

            vm.categoryState.value = NamedValue(null, "category", 14, false).apply {
                tag = source.category.tag
                isEnabled = source.category.isEnabled
            }

            // Both launches start only when the source category tag is a Category; any other tag
            // leaves them out.
            vm.categoryState.value?.tag?.let {
                (it as? Category)?.let { cat ->
                    vm.viewModelScope.launch {
                        vm.resolveCategoryKey(cat)
                    }
                }
            }

            (source.category.tag as? Category)?.let { cat ->
                val key = cat.key
                vm.viewModelScope.launch {
                    vm.checkItemsAvailable(key)
                }
            }

            vm.conditionState.value = source.availableCondition

            source.category.tag?.let {
                it as? Category
            }?.let {
                vm.buyNowViewModel.loadCategory(it)
            }

            vm.buyNowViewModel.apply {
                setShippingDetails(source.shippingDetails.tag as TransferPostageDetails?)
                setCurrency(source.currency.tag as Currency?)
                // The argument is inverted: a buyNow tag of true passes false, while false or null
                // passes true.
                setBuyNow(source.buyNow.tag != true)
                setShippingPrice(source.buyNowShippingPrice.tag as BigDecimal?)
                updatePriceLabel(source.buyNowShippingPrice.tag as BigDecimal?)
                // This sets the tag directly only when the field already holds a value; otherwise
                // the line does nothing.
                shippingPriceField.value?.tag = source.buyNowShippingPrice.tag
                applyItem(source)
            }

            vm.secureDeliveryViewModel.apply {
                val isBuyNowTrue = ViewUtils2.isTrue(source.buyNow.tag as Boolean?)
                // deliverable is checked here before the line below replaces it from the source,
                // so the buy-now default is updated only when the model was already deliverable.
                if (deliverable) {
                    buyNowDefault = isBuyNowTrue
                    updateOptionsState()
                }
                deliverable = source.buyNow.isEnabled
            }

            vm.itemDetailsViewModel.apply {
                val properties = source.selectedCategoryItemDetails
                // Builds the selections keyed by input name; with duplicate names the last
                // property wins, and putAll then overwrites any existing selections that share a
                // key.
                val selectedMap: Map<String, SelectedItemContent> = properties.associate {
                    it.nameInputElement to SelectedItemContent(
                        it.nameInputElement,
                        SingleItemContent(it.valueDisplay, it.valueKey, "")
                    )
                }
                selectedValues.putAll(selectedMap)
                (source.category.tag as? Category)?.let {
                    selectCategory(it)
                }
            }

            vm.sellingOptionComponentViewModel.apply {
                selectedCurrency = source.currency.tag as Currency?
                deliveryPriceSet = source.selectedSellingOptions.isEnabled

                // When the source has no stored selling options, it falls back to new options
                // built from two true flags and the buy-now shipping price.
                val sellingOptions = source.selectedSellingOptions.tag as? SellingOptions
                    ?: SellingOptions(
                        true,
                        true,
                        source.buyNowShippingPrice.tag as BigDecimal?
                    )

                sellingOptions.maxDeliveryPrice = ViewUtils2.orZero(category?.deliveryPrice?.maxValue)
                val deliveryInfo = DeliveryInformationSelected(
                    sellingOptions,
                    source.currency.tag as Currency?,
                    true
                )

                deliveryPriceState.value = sellingOptions.shippingPrice

                // A lenient policy stays lenient. Any other state becomes SelectedOptions when
                // showDeliveryOptionsUi passes ViewUtils2.isTrue, and becomes StrictPolicy
                // otherwise.
                optionState.value = when (optionState.value) {
                    is LenientPolicy -> LenientPolicy.INSTANCE
                    else -> {
                        val enableDeliveryUi = ViewUtils2.isTrue(
                            pingSettings.settingsProvider.combinedSettings?.showDeliveryOptionsUi
                        )
                        if (enableDeliveryUi) SelectedOptions(
                            deliveryPriceSet,
                            deliveryInfo,
                            true
                        ) else StrictPolicy.INSTANCE
                    }
                }

                (optionStateLive.value as? SelectedOptions)?.defaultValues = false
            }

            vm.locationUpdateViewModel.apply {
                categoryInput.value = source.category.tag as? Category
                // The source's location is posted directly as a SUCCESS status, which
                // populateFromItem later reads back as its NamedValue.
                statusLiveData.value = StatusResult(LoadState.SUCCESS, source.location, null, 4)
            }

            vm.carDetailsViewModel?.let { carVm ->
                source.carDetails?.let { carDetails ->
                    carVm.applyDetails(carDetails)
                }
            }

            // The housing model gets a LOADING status before its details are set; nothing in this
            // function posts a later status for it.
            vm.housingDetailsViewModel?.let { housingVm ->
                housingVm.loadingState.value = StatusResult(LoadState.LOADING, null, null, 4)
                source.housingDetails?.let { housingDetails ->
                    housingVm.housingDetails.value = housingDetails
                }
            }

            // The photo action is stored first; it runs now only when maxImages is non-zero,
            // otherwise it stays pending. It is cleared before it runs: the limits it asks for can be
            // applied within the run, and they would run it a second time.
            vm.photosViewModel.pendingAction = ActionSwitch(4, source, vm.photosViewModel)
            if (vm.photosViewModel.maxImages != 0) {
                val action = vm.photosViewModel.pendingAction
                vm.photosViewModel.pendingAction = null
                action?.invoke()
            }
        }
    }
}

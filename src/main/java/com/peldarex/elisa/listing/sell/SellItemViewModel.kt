/*
 * Backs the sell-item form: it keeps each field in LiveData, fills them from an existing
 * TransferItem at creation, and builds a new TransferItem from them plus the child view models
 * (photos, secure delivery, buy now, item details, housing, car) each time buildItem runs.
 * saveItem validates through the item service's publisher and then runs the update request,
 * reporting through loadingLiveData, itemSavedEvent and the error events, while saveDraft writes
 * the built item to the callback's storage. The lateinit child view models must be assigned before
 * buildItem, saveDraft, saveItem or onCategoryChanged run, or Kotlin throws
 * UninitializedPropertyAccessException. Rx subscriptions are collected in compositeDisposable and
 * disposed in onCleared.
 */
package com.peldarex.elisa.listing.sell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.Biller
import categories.CategoryRepository
import com.google.gson.Gson
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.PeldarexGeoPosition
import com.peldarex.elisa.core.entity.item.AvailableCondition
import com.peldarex.elisa.core.entity.item.SellingOptions
import com.peldarex.elisa.core.entity.item.TransferCarDetails
import com.peldarex.elisa.core.entity.item.TransferHousingDetails
import com.peldarex.elisa.core.entity.item.TransferItem
import com.peldarex.elisa.core.entity.item.TransferLocation
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.listing.buyer_options.SellingOptionComponentViewModel
import com.peldarex.elisa.listing.car.CarPropertiesViewModel
import com.peldarex.elisa.listing.housing.HousingViewModel
import com.peldarex.elisa.listing.location.EditLocationViewModel
import com.peldarex.elisa.listing.photos.PhotosViewModel
import com.peldarex.elisa.listing.sell.item_details.CategoryItemDetailsViewModel
import errors.ErrorLookup
import db.orFalse
import flows.ListingFlow
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency
import kotlinx.coroutines.launch
import lc.m
import listingconfig.ListingConfigRepository
import listingdata.ListingAnalytics
import listingdata.ListingLoader
import app.ping.SettingsManager
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import sellflow.SecureDeliveryState
import sellflow.SellCallback
import sellflow.SellCallbackImpl
import sellingoptions.SellingOptionsLoaded
import sellingoptions.SellingOptionsState
import sellitem.SellItemUseCase
import sellitem.UpdateItemRequest
import sellrules.SellRules
import services.ListingService
import state.IapStoreState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.LoadState
import tracking.SellProcessTracking
import usersession.Session

/**
 * In the code here, taskRunner supplies findErrorField, sellingOptionsService supplies selling
 * options and listingConfig supplies postage, although the two pairs share a type. Every call that
 * casts schedulerProvider requires it to be an IoSchedulerProvider, or a ClassCastException is
 * thrown.
 */
class SellItemViewModel(
        private val itemRepository: SellItemUseCase,
        private val schedulerProvider: SchedulerProvider,
        callback: SellCallbackImpl,
        val item: TransferItem?,
        private val session: Session,
        private val biller: Biller,
        private val categoryRepository: CategoryRepository,
        private val taskRunner: ListingService,
        private val sellProcessTracking: SellProcessTracking,
        currency: Currency,
        private val sellingOptionsService: ListingService,
        private val listingConfig: ListingConfigRepository,
        private val listingLoader: ListingLoader,
        private val listingAnalytics: ListingAnalytics,
        private val sellRules: SellRules,
        private val listingOptions: ArrayList<Any>,
        private val shippingConfig: ListingConfigRepository,
        private val pingSettings: SettingsManager,
        private val gson: Gson
) : ViewModel() {

    /**
     * Exposed as the SellCallback interface, but saveDraft casts it back to SellCallbackImpl to
     * reach storage, so the object passed in is the one that stores drafts.
     */
    val callback: SellCallback = callback
    val titleLiveData = MutableLiveData<String>()
    val descriptionLiveData = MutableLiveData<String>()
    val priceLiveData = MutableLiveData<String>()
    /**
     * Read-only view of priceLiveData; buildItem reads through this view, so both names refer to
     * the same value.
     */
    val price: LiveData<String> = priceLiveData
    val currencyLiveData = MutableLiveData<Currency>()
    val categoryLiveData = MutableLiveData<Category>()
    val availableConditionLiveData = MutableLiveData<AvailableCondition>()
    /**
     * Carries the field name chosen by taskRunner.findErrorField in showValidationErrors.
     */
    val errorFieldEvent = SingleLiveEvent<String>()
    val errorField: LiveData<String> = errorFieldEvent
    val loginRequiredEvent = SingleLiveEvent<Boolean>()
    val loginRequired: LiveData<Boolean> = loginRequiredEvent
    val itemSavedEvent = SingleLiveEvent<TransferItem>()
    val itemSaved: LiveData<TransferItem> = itemSavedEvent
    val newCategoryListingEvent = SingleLiveEvent<Boolean>()
    val newCategoryListing: LiveData<Boolean> = newCategoryListingEvent
    val finishEvent = SingleLiveEvent<Any>()
    val finish: LiveData<Any> = finishEvent
    val hintLiveData = MutableLiveData<Any>()
    val hint: LiveData<Any> = hintLiveData
    val showMessageEvent = SingleLiveEvent<Any>()
    val showMessage: LiveData<Any> = showMessageEvent
    val sellingOptionsLiveData = MutableLiveData<Any?>()
    val postageLiveData = MutableLiveData<Any?>()
    val categoryFieldsLiveData = MutableLiveData<Any?>()
    /**
     * The lateinit children are required by buildItem, while housingViewModel and
     * carPropertiesViewModel are nullable and skipped wherever they are null.
     */
    lateinit var photosViewModel: PhotosViewModel
    lateinit var secureDeliveryViewModel: SecureDeliveryViewModel
    lateinit var buyNowViewModel: BuyNowViewModel
    lateinit var locationUpdateViewModel: EditLocationViewModel
    /**
     * Used only by the saveItem branch that is not list-on-free; the free branch reads its
     * position from locationUpdateViewModel.
     */
    var geoPosition: PeldarexGeoPosition? = null
    lateinit var itemDetailsViewModel: CategoryItemDetailsViewModel
    var housingViewModel: HousingViewModel? = null
    lateinit var sellingOptionComponentViewModel: SellingOptionComponentViewModel
    var carPropertiesViewModel: CarPropertiesViewModel? = null
    val compositeDisposable = CompositeDisposable()
    val loadingLiveData = MutableLiveData<IapStoreState>()
    /**
     * Replaced by the message passed to saveItem only when that message is non-null, so a null
     * message keeps the previous code.
     */
    var defaultCode = ""
    var isRewardedAd = false
    /**
     * When non-null, buildItem casts it to SellingOptionsLoaded, so only that state may be stored
     * here.
     */
    var sellState: SellingOptionsState? = null

    /**
     * Both observers only call saveDraft; onCleared and onCategoryChanged detach them.
     */
    private val onLoadingObserver = Observer<Any?> { saveDraft() }
    private val onCurrencyObserver = Observer<Any?> { saveDraft() }

    /**
     * Kotlin runs this block after the property initializers above it, so compositeDisposable
     * already exists when loadSellingOptions and loadPostage add to it.
     */
    init {
        item?.let {
            // Text fields fall back to an empty string, while currency, category and condition are
            // assigned only when present and otherwise keep no value.
            it.title.value.let { titleLiveData.value = it ?: "" }
            it.description.value.let { descriptionLiveData.value = it ?: "" }
            it.price.value.let { priceLiveData.value = it ?: "" }
            it.currency.value?.let { currencyLiveData.value = it }
            it.category.value?.let {
                categoryLiveData.value = it
                // A preset category starts the selling-options and postage loads at once, just as
                // onCategoryChanged does later.
                loadSellingOptions(it)
                loadPostage(it.key)
            }
            it.availableCondition.value?.let { availableConditionLiveData.value = it }
        }
        // The injected currency applies only when the item is null or carried no currency.
        if (currencyLiveData.value == null) {
            currencyLiveData.value = currency
        }
    }

    /**
     * Returns a new TransferItem on each call, so callers never share one. A null position leaves
     * location unset, which saveDraft relies on.
     */
    fun buildItem(position: PeldarexGeoPosition?): TransferItem {
        val item = TransferItem()
        item.title.value = titleLiveData.value?.toString().orEmpty()
        item.description.value = descriptionLiveData.value?.toString().orEmpty()
        item.price.value = price.value.orEmpty()
        item.currency.value = currencyLiveData.value
        val housing = housingViewModel
        val housingCategory = housing?.category?.value
        val details: TransferHousingDetails?
        if (housing != null && housingCategory != null && housingCategory.isHomeKey()) {
            // A missing details value falls back to an empty TransferHousingDetails, so rooms and
            // area are read as empty strings instead of null.
            val current = housing.housingDetails.value ?: TransferHousingDetails()
            details = TransferHousingDetails()
            var rooms = current.rooms.value.orEmpty()
            // The first room option stands for "no value" and is sent as -1
            if (m.n1(housing.roomOptions.value!![0], rooms, false)) {
                rooms = "-1"
            } else if (m.h1(rooms, "+", false)) {
                rooms = m.D1("+", rooms)
            }
            details.rooms.value = rooms
            val area = current.area.value.orEmpty()
            details.area.value = if (!m.v1(area)) m.G1(m.V1(area).toString(), ',', '.') else "-1"
            details.areaUnit.value = current.areaUnit.value
        } else {
            details = null
        }
        item.housingDetails = details
        // These buy-now values can be replaced further down when sellState holds loaded selling
        // options.
        item.shippingDetails.value = buyNowViewModel.shippingLiveData.value?.value
        item.buyNow.value = buyNowViewModel.isBuyNowAllowed()
        item.buyNowShippingPrice.value = buyNowViewModel.shippingPriceLiveData.value?.value
        item.availableCondition.value = availableConditionLiveData.value
        // Location is written only for a non-null position; otherwise the field keeps its default.
        position?.let { item.location.value = TransferLocation(it) }
        item.category.value = categoryLiveData.value
        // Each child writes its own fields into the item after the core fields, so anything a
        // child writes overrides them.
        photosViewModel.fillItem(item)
        secureDeliveryViewModel.fillItem(item)
        itemDetailsViewModel.fillItem(item)
        item.category.value?.let {
            // Car details are attached only for the category key "am_4w" and only while a car view
            // model exists, falling back to an empty TransferCarDetails.
            if ("am_4w" == it.key) {
                carPropertiesViewModel?.let { carPropertiesViewModel ->
                    item.carDetails = carPropertiesViewModel.transferCarDetailsState.value ?: TransferCarDetails()
                }
            }
        }
        // Loaded options take priority: they are serialized with the injected gson under the key
        // "selling_options", and their transaction flag replaces the buyNow value set earlier.
        val state = sellState
        if (state != null) {
            val data = (state as SellingOptionsLoaded).data
            item.sellingOptions = mapOf(Pair("selling_options", gson.toJson(data.sellingOptions)))
            item.buyNow.value = data.sellingOptions.transaction
        } else {
            // Without loaded options, a default SellingOptions JSON is attached only when the
            // category's transaction flag and isBuyNowAllowed both come out true; otherwise
            // sellingOptions is left as is.
            val transactionEnabled = categoryLiveData.value?.sellingOptions?.transaction?.enabled
            if (transactionEnabled.orFalse() && buyNowViewModel.isBuyNowAllowed().orFalse()) {
                item.sellingOptions = mapOf(Pair("selling_options", gson.toJson(SellingOptions())))
            }
        }
        return item
    }

    /**
     * Gets a fresh item service from the provider on every call and executes UpdateItemRequest
     * with its api, mapper and publisher. Results are observed on the main thread, so setValue is
     * allowed: success fires itemSavedEvent with the same item, and failure sets an ERROR state.
     */
    fun loadItem(item: TransferItem) {
        val itemService = itemRepository.dataSource.itemServiceProvider.get()
        val request = UpdateItemRequest(itemService, itemService.api, itemService.mapper)
                .execute(item, itemService.publisher)
        val disposable = org.bouncycastle.asn1.cryptopro.a.e(schedulerProvider as IoSchedulerProvider, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ itemSavedEvent.value = item }, { loadingLiveData.value = IapStoreState(LoadState.ERROR, null) })
        compositeDisposable.add(disposable)
    }

    /**
     * There is no observeOn, so callbacks may arrive on the io thread, which is why postValue is
     * used. A failure posts null, so observers must accept null as meaning the load failed.
     */
    fun loadSellingOptions(category: Category) {
        val disposable = sellingOptionsService.getSellingOptions(ListingFlow.SELL, category.key)
                .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
                .subscribe({
                    sellingOptionsLiveData.postValue(it)
                }, {
                    sellingOptionsLiveData.postValue(null)
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Same pattern as loadSellingOptions, keyed by category key; a failure posts null.
     */
    fun loadPostage(key: String) {
        val disposable = listingConfig.getPostage(key)
            .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
            .subscribe({
                postageLiveData.postValue(it)
            }, {
                postageLiveData.postValue(null)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The list-on-free path adjusts buy now, checks login and validates through publish before
     * loadItem. The other path builds with the stored geoPosition and calls loadItem directly,
     * with no login check or validation.
     */
    fun saveItem(message: String?, isListOnFree: Boolean, isRewardedAdPath: Boolean) {
        message?.let { defaultCode = it }
        loadingLiveData.value = IapStoreState(LoadState.LOADING, null)

        // Count listing attempts, reading the stored count on first use
        val tracking = sellProcessTracking
        // The value -1 marks a count not yet read from preferences. For example, if 3 is stored,
        // it is read as 3, raised to 4 and written back. The count rises on every call, including
        // calls that stop at the login check.
        if (tracking.listingAttempts == -1) {
            tracking.listingAttempts = tracking.preferences.getInt("sell.tracking.listing.attempts", 0)
        }
        tracking.listingAttempts += 1
        tracking.preferences.edit().putInt("sell.tracking.listing.attempts", tracking.listingAttempts).apply()

        if (isListOnFree) {
            // The position is taken before any buy-now reset or draft save, so those steps do not
            // affect it.
            val position = locationUpdateViewModel.currentLocation()?.geoPosition
            var isExcluded = false
            val category = categoryLiveData.value
            if (category != null) {
                // If secure delivery is unavailable, buy now is always reset; otherwise it is
                // reset only when the category key appears in categoryIdsExcluded. In both cases
                // the change is saved as a draft.
                if (SecureDeliveryState.UNAVAILABLE == secureDeliveryViewModel.state.value) {
                    buyNowViewModel.resetBuyNow()
                    saveDraft()
                } else {
                    // Categories excluded from shipping cannot keep buy now
                    val shippingSettings = buyNowViewModel.shippingSettings.value
                    shippingSettings?.let {
                        for (categoryId in it.categoryIdsExcluded) {
                            if (category.key == categoryId) {
                                isExcluded = true
                                break
                            }
                        }
                    }
                    if (isExcluded) {
                        buyNowViewModel.resetBuyNow()
                        saveDraft()
                    }
                }
            }
            // When logged out, only loginRequiredEvent fires, and loadingLiveData keeps the
            // LOADING state set above.
            if (!session.account.isLoggedIn()) {
                loginRequiredEvent.value = true
            } else {
                val item = buildItem(position)
                // isNew is read from the built item before publishing, so the event reflects the
                // category at build time.
                val isNewCategory = item.category.value?.isNew.orFalse()
                val itemService = itemRepository.dataSource.itemServiceProvider.get()
                // The publisher emits a list of errors. A non-empty list goes to
                // showValidationErrors, an empty one marks the rewarded-ad path, fires
                // newCategoryListing and hands the item to loadItem, and a stream error sets
                // ERROR.
                val disposable = itemService.publisher.publish(item)
                        .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ errors ->
                            if (errors.isNotEmpty()) {
                                showValidationErrors(errors)
                            } else {
                                item.isRewardedAdPath.value = isRewardedAdPath
                                newCategoryListingEvent.value = isNewCategory
                                loadItem(item)
                            }
                        }, { loadingLiveData.value = IapStoreState(LoadState.ERROR, null) })
                compositeDisposable.add(disposable)
            }
        } else {
            val item = buildItem(geoPosition)
            item.isRewardedAdPath.value = isRewardedAdPath
            loadItem(item)
        }
    }

    /**
     * Only buyNowViewModel is updated; priceLiveData stays unchanged.
     */
    fun updatePrice(price: BigDecimal) {
        buyNowViewModel.setShippingPrice(price)
        buyNowViewModel.updatePriceText(price)
    }

    /**
     * An empty list does nothing. Otherwise the first error field is sent to the form and the car
     * view model, the photos error is flagged and marked handled, the list is forwarded to the car
     * and housing view models, and an ERROR state is posted carrying a copy of the list.
     */
    fun showValidationErrors(list: List<PeldarexError>) {
        if (list.isNotEmpty()) {
            taskRunner.findErrorField(list)?.let {
                val photos = photosViewModel
                // For the photos field, the text error is cleared, since the photos view model
                // shows the error through hasError below.
                if ("photos" == it) {
                    photos.errorText.value = null
                }
                errorFieldEvent.value = it
                carPropertiesViewModel?.let { carPropertiesViewModel ->
                    carPropertiesViewModel.errorField.value = it
                }
            }
            photosViewModel.let {
                ErrorLookup.findByField("photos", list)?.apply {
                    it.hasError.value = true
                    handled = true
                }
            }
            carPropertiesViewModel?.let {
                (it.errors as MutableLiveData<List<PeldarexError>>).value = list
            }
            housingViewModel?.errors?.value = list
            loadingLiveData.postValue(IapStoreState(LoadState.ERROR, errors = list.toMutableList()))
        }
    }

    /**
     * Drafts are built without a position, so they carry no location. The item-details properties
     * are serialized with a new Gson instance, not the injected one, and stored under the key
     * "properties".
     */
    fun saveDraft() {
        val item = buildItem(null)
        val properties = itemDetailsViewModel.properties.let {
            Gson().toJson(it)
        }
        item.categoryItemDetails = mapOf(Pair("properties", properties))
        (callback as SellCallbackImpl).storage.writeTransferItem(item)
    }

    /**
     * The category goes to every child view model before the loads start. A category other than
     * "am_4w" detaches the observer and drops the car view model, so buildItem stops adding car
     * details.
     */
    fun onCategoryChanged(category: Category) {
        categoryLiveData.value = category
        buyNowViewModel.setCategory(category)
        photosViewModel.let {
            it.category = category
            it.setCategoryId(category.key)
        }
        itemDetailsViewModel.let { it.setCategory(category) }
        housingViewModel?.let { it.category.value = category }
        secureDeliveryViewModel.setCategory(category)
        sellingOptionComponentViewModel.setCategory(category)
        if ("am_4w" != category.key) {
            carPropertiesViewModel?.let {
                it.transferCarDetailsState?.removeObserver(onCurrencyObserver)
            }
            carPropertiesViewModel = null
        }
        // Category fields are fetched only when pingSettings is enabled; viewModelScope cancels
        // the coroutine when the view model is cleared.
        if (pingSettings.isEnabled()) {
            val categoryId = category.key
            viewModelScope.launch {
                categoryFieldsLiveData.value = categoryRepository.getCategoryFields(categoryId)
            }
        }

        // Both loads are restarted with the new category key; earlier subscriptions are not
        // cancelled, so they can still post results.
        loadSellingOptions(category)
        loadPostage(category.key)
    }

    /**
     * Detaching the observers stops them from saving drafts after the screen is gone. Disposing
     * the composite cancels pending Rx work, and RxJava disposes any disposable added after this
     * point at once.
     */
    override fun onCleared() {
        super.onCleared()
        carPropertiesViewModel?.let { it.transferCarDetailsState?.removeObserver(onCurrencyObserver) }
        photosViewModel.photos.removeObserver(onLoadingObserver)
        compositeDisposable.dispose()
    }

}

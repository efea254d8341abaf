/*
 * Keeps the form state for editing an existing listing and turns it into a TransferItem that can
 * be saved or previewed. The form fields live in LiveData. buildItem reads them, together with the
 * child view models for buy now, photos, secure delivery, item details, location, housing, car and
 * selling options, and assembles one item. onCategorySelected passes a newly chosen category to
 * most of those children, then requests terms, category details and a preview. saveItem builds the
 * item and sends it through a repository request only when the account is logged in. The lateinit
 * children must be assigned before any of these methods run, and every Rx subscription is added to
 * one CompositeDisposable that is disposed in onCleared.
 */
package com.peldarex.elisa.listing.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import appconfig.AppConfig
import auth.Session
import categories.ListingCategories
import com.google.gson.Gson
import com.peldarex.elisa.core.entity.Category
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.elisa.listing.buyer_options.SellingOptionComponentViewModel
import com.peldarex.elisa.listing.car.CarPropertiesViewModel
import com.peldarex.elisa.listing.housing.HousingViewModel
import com.peldarex.elisa.listing.location.EditLocationViewModel
import com.peldarex.elisa.listing.photos.PhotosViewModel
import com.peldarex.elisa.listing.sell.BuyNowViewModel
import com.peldarex.elisa.listing.sell.SecureDeliveryViewModel
import com.peldarex.elisa.listing.sell.item_details.CategoryItemDetailsViewModel
import com.peldarex.elisa.network.MediaUrlBuilder
import configuration.DefaultAppConfig
import editing.ListingEditor
import form.FormField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import itemrepository.ItemRepository
import itemrepository.ItemSaveRequest
import java.util.Currency
import listingrequests.ListingLoader
import listingrequests.ListingRequestHandler
import listingrequests.ListingRequests
import listingsource.ListingSource
import listingtype.ListingType
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent
import app.compat.SchedulerProvider
import securedelivery.SecureDeliveryState
import sellstate.LoadedSellState
import sellstate.SellState

/**
 * Of the two ListingEditor arguments, only itemSaver is called in this class, for fetching terms.
 * Several constructor parameters are stored under wider interface types, declared just below.
 */
class EditItemViewModel(
    val itemRepository: ItemRepository,
    val schedulerProvider: SchedulerProvider,
    appConfig: DefaultAppConfig,
    val session: Session,
    val itemLoader: ListingEditor,
    val itemSaver: ListingEditor,
    val itemFilter: ListingCategories,
    listingUpdater: ListingRequests,
    listingLoader: ListingLoader,
    extraFields: ArrayList<Any>,
    val gson: Gson
) : ViewModel() {
    val appConfig: AppConfig = appConfig
    val listingUpdater: ListingRequestHandler = listingUpdater
    val listingLoader: ListingSource = listingLoader
    val extraFields: List<Any> = extraFields

    /**
     * Becomes true whenever carPropertiesObserver receives a value. No method in this class resets
     * it to false.
     */
    var dirty = false

    /**
     * These must be assigned before buildItem, saveItem or onCategorySelected runs. Reading an
     * unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var buyNowViewModel: BuyNowViewModel
    lateinit var secureDeliveryViewModel: SecureDeliveryViewModel
    lateinit var itemDetailsViewModel: CategoryItemDetailsViewModel
    lateinit var sellingOptionComponentViewModel: SellingOptionComponentViewModel
    lateinit var locationUpdateViewModel: EditLocationViewModel
    lateinit var photosViewModel: PhotosViewModel
    /**
     * These are optional. buildItem and onCategorySelected skip them when they are null.
     */
    var housingViewModel: HousingViewModel? = null
    var carPropertiesViewModel: CarPropertiesViewModel? = null
    /**
     * When non-null, this must be a LoadedSellState, because buildItem casts it without a check
     * and a different subtype throws ClassCastException.
     */
    var sellingOptionsState: SellState? = null

    val loadStateSource: SingleLiveEvent<IapStoreState<Any?>> = SingleLiveEvent<IapStoreState<Any?>>()
    /**
     * Emits true when the save request completes and false when it errors.
     */
    val saveStateSource: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    /**
     * Emits true when a save is attempted while the account is logged out, in which case no
     * request is sent.
     */
    val saveFailedSource: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val publishStateSource: SingleLiveEvent<Int> = SingleLiveEvent<Int>()

    // Exposed aliases of the event sources above
    val primaryLoadState: SingleLiveEvent<IapStoreState<Any?>> = loadStateSource
    val saveFailedEvents: SingleLiveEvent<Boolean> = saveFailedSource
    val publishEvents: SingleLiveEvent<Int> = publishStateSource

    /**
     * saveItem sets this to LOADING. The outcome of the save is reported through saveStateSource,
     * not here.
     */
    val loadingState: MutableLiveData<IapStoreState<Any?>> = MutableLiveData<IapStoreState<Any?>>()

    /**
     * Each field wraps its value in a FormField. buildItem reads the inner value and writes an
     * empty string when the title, description or price is missing.
     */
    val titleValue: MutableLiveData<FormField<String>> = MutableLiveData<FormField<String>>()
    val descriptionValue: MutableLiveData<FormField<String>> = MutableLiveData<FormField<String>>()
    val priceValue: MutableLiveData<FormField<String>> = MutableLiveData<FormField<String>>()
    val conditionValue: MutableLiveData<FormField<String>> = MutableLiveData<FormField<String>>()
    val currencyValue: MutableLiveData<FormField<Currency>> = MutableLiveData<FormField<Currency>>()
    val categoryValue: MutableLiveData<FormField<Category>> = MutableLiveData<FormField<Category>>()

    /**
     * Sent with both the save request and the preview request, so it must be set before saveItem
     * or onCategorySelected is called.
     */
    var itemId: String = ""

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * categoryTerms and categoryDetails are set to null when their requests fail. previewValue
     * keeps its last value on failure.
     */
    val categoryTerms: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val categoryDetails: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val previewValue: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /**
     * This class only removes this observer, in onCategorySelected and in onCleared.
     */
    val carPropertiesObserver = Observer<TransferCarDetails> {
        dirty = true
    }

    /**
     * Creates a new item on every call from the current LiveData snapshots, so a null source
     * becomes an empty string or a null tag. It never fails because of empty fields.
     */
    fun buildItem(): TransferItem {
        val transferItem = TransferItem()
        transferItem.title.tag = titleValue.value?.value ?: ""
        transferItem.description.tag = descriptionValue.value?.value ?: ""
        transferItem.price.tag = priceValue.value?.value ?: ""
        transferItem.currency.tag = currencyValue.value?.value
        transferItem.housingDetails = housingViewModel?.housingDetails?.value
        transferItem.location.tag = locationUpdateViewModel.getTransferLocation()
        transferItem.shippingDetails.tag = buyNowViewModel.shippingLiveData.value?.value
        // Buy now counts only while it is enabled and not switched off in its form field
        transferItem.buyNow.tag = buyNowViewModel.buyNowEnabled.value == true &&
            buyNowViewModel.buyNowDeactivated.value?.value != true
        transferItem.buyNowShippingPrice.tag = buyNowViewModel.shippingPriceLiveData.value?.value
        transferItem.category.tag = categoryValue.value?.value

        // The photo, secure delivery and item detail children write their own parts into the same
        // item instance.
        photosViewModel.applyToItem(transferItem)
        secureDeliveryViewModel.applyToItem(transferItem)
        itemDetailsViewModel.saveItemDetails(transferItem)

        // "am_4w" is the car category key
        if ("am_4w" == (transferItem.category.value as? Category)?.key) {
            // Car details are attached only when the category key matches and a car view model
            // exists. If that model holds no state, an empty TransferCarDetails is used instead.
            carPropertiesViewModel?.let { carViewModel ->
                transferItem.carDetails = carViewModel.transferCarDetailsState.value ?: TransferCarDetails()
            }
        }

        // Loaded selling options are stored as JSON under "selling_options", and their transaction
        // flag overwrites the buy now tag set earlier. For example, with buyNowEnabled true but
        // transaction false, the item ends up with buyNow false.
        sellingOptionsState?.let { state ->
            val options = (state as LoadedSellState).data.sellingOptions
            transferItem.sellingOptions = mapOf("selling_options" to gson.toJson(options))
            transferItem.buyNow.tag = options.transaction
        }
        return transferItem
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, so the LiveData
     * assignment happens on the main thread.
     */
    fun fetchCategoryTerms(category: Category) {
        val subscription: Disposable = itemSaver.fetchTerms(
            ListingType.SELL,
            category.key
        ).subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ terms -> categoryTerms.value = terms }, { categoryTerms.value = null })
        disposables.add(subscription)
    }

    fun saveItem() {
        loadingState.value = IapStoreState(LoadState.LOADING, null)

        val category = categoryValue.value?.value
        // clearShipping runs before buildItem, so the item reads the shipping LiveData after it
        // has been cleared.
        if (category != null && secureDeliveryViewModel.stateLiveData.value == SecureDeliveryState.READY) {
            buyNowViewModel.clearShipping()
        }

        val item = buildItem()

        // On the logged-out branch, loadingState stays LOADING and only saveFailedSource fires.
        if (session.account.isLoggedIn()) {
            // A remote source is taken from the provider on each save, and its service, mapper and
            // uploader are all passed to the same request.
            val remoteSource = itemRepository.serviceHolder.remoteSourceProvider.get()
            val editItemRequest = ItemSaveRequest(remoteSource, itemId, remoteSource.service, remoteSource.mapper)
            val subscription = editItemRequest.save(item, remoteSource.uploader)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ saveStateSource.value = true },
                           { saveStateSource.value = false })
            disposables.add(subscription)
        } else {
            saveFailedSource.setValue(true)
        }
    }

    fun onCategorySelected(category: Category) {
        // Reuses the existing field, or creates one named "category" if there is none. setValue
        // emits again even when the same object is reused.
        val valueFormField = categoryValue.value ?: FormField<Category>("category")
        valueFormField.value = category
        categoryValue.setValue(valueFormField)

        val oldKey = category.key
        loadCategoryById(oldKey)

        buyNowViewModel.loadShippingSettings(category)
        itemDetailsViewModel.onCategorySelected(category)
        locationUpdateViewModel.locationEvents.value = category
        housingViewModel?.categoryLiveData?.setValue(category)
        photosViewModel.category = category
        photosViewModel.loadForCategory(oldKey)
        secureDeliveryViewModel.setCategory(category)
        sellingOptionComponentViewModel.onCategoryChanged(category)

        // For any key other than the car key, the observer is detached and the car model is
        // dropped. Afterwards buildItem adds no car details and car updates no longer set dirty.
        if ("am_4w" != oldKey) {
            carPropertiesViewModel?.transferCarDetailsState?.removeObserver(carPropertiesObserver)
            carPropertiesViewModel = null
        }

        fetchCategoryTerms(category)

        // The preview uses the category that buildItem reads back and is skipped when the category
        // key is null.
        val item = buildItem()
        if (item.category.value != null) {
            val key = (item.category.value as Category).key
            if (key != null) {
                val previewSource = itemRepository.serviceHolder.previewSourceProvider.get()
                // For key "am_4w" the map is {"preview":"1","category[]":"am_4w"}, and each value
                // is then converted into a request body.
                val query = mapOf("preview" to "1", "category[]" to key)
                    .mapValues { entry -> MediaUrlBuilder.toRequestBody(entry.value) }
                // The response is mapped to a preview and then resolved. Errors are swallowed, so
                // previewValue keeps its previous value.
                val subscription = previewSource.api.getItemPreview(itemId, query)
                    .map { response -> previewSource.toPreview(response) }
                    .flatMap { preview -> previewSource.resolvePreview(preview) }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { value -> previewValue.value = value },
                        { }
                    )
                disposables.add(subscription)
            }
        }
    }

    /**
     * The key may be null and is passed to loadCategory unchanged. A failure sets categoryDetails
     * to null.
     */
    fun loadCategoryById(categoryKey: String?) {
        val subscription: Disposable = itemFilter.loadCategory(categoryKey)
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { details -> categoryDetails.value = details },
                { categoryDetails.value = null }
            )
        disposables.add(subscription)
    }

    /**
     * Detaches the car observer so the car LiveData stops holding this view model. It then
     * disposes pending requests so late results no longer write to the LiveData.
     */
    public override fun onCleared() {
        super.onCleared()
        carPropertiesViewModel?.transferCarDetailsState?.removeObserver(carPropertiesObserver)
        disposables.dispose()
    }
}

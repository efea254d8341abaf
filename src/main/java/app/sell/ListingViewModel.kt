/*
 * Holds the sell form's state in live data, seeded from editedItem during init and passed on to
 * the child view models by setCategory. buildTransferItem assembles a fresh TransferItem from
 * these fields and the children. publishListing counts the attempt in shared preferences, checks
 * login and launches validation, or sends at once when no location is wanted. Results come back
 * through onListingResult and processListingError, and listingResultLiveData drives the saveState
 * and errorState mediators. The lateinit children must be assigned before setCategory,
 * buildTransferItem, publishListing, processListingError or onCleared run.
 */
package app.sell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import app.billing2.IapController
import app.compat.isTrue
import app.core.handlers.ActionHandler
import app.common.logDebug
import app.callbacks2.CallbackDispatcher as PhotoErrorMapper
import app.factory.CarListingViewModel as SellItemCarViewModel
import app.cascader.CascaderRepositoryImpl as ListingFeeRepository
import app.cascader.CascaderItemMapper as PricingRepository
import app.helpers.analyticsTracker
import app.housing.TransferHousingViewModel as SellItemHousingViewModel
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.location.pos.LocationUpdateViewModel
import app.ping.SettingsManager
import app.policy.SellingOptionsViewModel as SellingOptionsComponentViewModel
import app.policy.SelectedOptions as SellingOptionsHolder
import app.coroutines.CategoryStore as PriceFormatter
import app.resources5.AvailableConditionRepository
import app.resources5.CategoryRepository
import app.galvarix.GalvaRixViewModel as SellItemPhotosViewModel
import app.settings.ListingSettings
import app.dispatch.ActionDispatcher as StorageProvider
import app.dispatch.ActionDispatcher as ValueStore
import app.subjects.SubjectType
import app.sync.SellProcessTracking
import taxonomy.CategoryPropertiesViewModel
import app.analytics.TrackingEvent
import app.util.CommonUtils
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.Optional
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.SellingOptions
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.entity.item.TransferHousingDetails
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.TransferItemStorage
import com.peldarex.android.core.common.entity.item.TransferLocation
import com.peldarex.android.core.common.error.PeldarexError
import java.math.BigDecimal
import java.util.Currency
import java.util.UUID
import kotlinx.coroutines.launch

class ListingViewModel(
    val accountStore: ValueStore,
    val transferItemStorage: StorageProvider,
    val editedItem: TransferItem?,
    internal val session: SessionManager2,
    internal val biller: IapController,
    internal val categoryRepository: CategoryRepository,
    internal val photoErrorMapper: PhotoErrorMapper,
    internal val sellProcessTracking: SellProcessTracking,
    userCurrency: Currency?,
    internal val priceFormatter: PriceFormatter,
    internal val attributeRepository: AvailableConditionRepository,
    internal val listingFeeRepository: ListingFeeRepository,
    internal val pricingRepository: PricingRepository,
    val trackingStore: ValueStore,
    internal val photoUris: ArrayList<*>,
    internal val listingSettings: ListingSettings,
    internal val pingSettings: SettingsManager,
    internal val gson: Gson,
) : ViewModel() {
  var isDraftSaved = false
  /**
   * Read only by publishListing when withLocation is false; the item is then built with this
   * position, which may be null.
   */
  var currentPosition: PeldarexGeoPosition? = null

  /**
   * Reading a lateinit child before it is assigned throws UninitializedPropertyAccessException, so
   * the host must assign these first.
   */
  lateinit var photosViewModel: SellItemPhotosViewModel
  lateinit var buyNowViewModel: SellItemBuyNowViewModel
  lateinit var itemDetailsViewModel: CategoryPropertiesViewModel
  /**
   * buildTransferItem adds housing details only when this is set and its errorState holds a
   * housing category, which setCategory writes there.
   */
  var housingViewModel: SellItemHousingViewModel? = null
  lateinit var sellingOptionComponentViewModel: SellingOptionsComponentViewModel
  /**
   * When set, its selection replaces the default selling options in buildTransferItem and decides
   * the item's buyNow flag.
   */
  var sellingOptionsHolder: SellingOptionsHolder? = null

  /**
   * setCategory sets this to null for any non-car category, and buildTransferItem,
   * processListingError and onCleared then skip it.
   */
  internal var carDetailsViewModel: SellItemCarViewModel? = null
  lateinit var locationUpdateViewModel: LocationUpdateViewModel
  internal lateinit var secureDeliveryViewModel: BuyNowSettingsViewModel

  /**
   * priceAliasLiveData is this same object, so buildTransferItem reads the price from here.
   */
  val priceData = MutableLiveData<String>()
  /**
   * Receives the name of the first invalid field of a failed listing; the scroll mediators react
   * only to "title" and "description".
   */
  val categoryState = SingleLiveEvent<String?>()
  val iapState = SingleLiveEvent<Boolean?>()
  val secureState = SingleLiveEvent<Unit>()
  val pingState = SingleLiveEvent<Unit>()
  val priceState = SingleLiveEvent<Unit>()

  /**
   * publishListing replaces this only when it is given a non-null id, so a null keeps the earlier
   * draft.
   */
  var draftId = ""

  val photoListLiveData = MutableLiveData<Unit>()
  val hasItemsLiveData = MutableLiveData<Boolean>()
  /**
   * loadCategoryAttributes posts null here when the category offers no conditions, which drops any
   * earlier choice.
   */
  val conditionLiveData = MutableLiveData<AvailableCondition?>()
  /**
   * Falls back in init to userCurrency, which may itself be null, when the edited item gave no
   * currency.
   */
  val currencyLiveData = MutableLiveData<Currency?>()

  val priceAliasLiveData = priceData
  /**
   * Feeds both saveState and errorState; each new value is run through both mediators.
   */
  val listingResultLiveData = MutableLiveData<StatusResult<Item>>()

  val titleLiveData = MutableLiveData<CharSequence>()
  val descriptionLiveData = MutableLiveData<CharSequence>()
  val categoryLiveData = MutableLiveData<Category?>()
  /** What the price step's flow does (a buy-now change or doorstep shipping); null for a plain listing. */
  var listingCategory: com.peldarex.android.feature.listing.itemprice.Category? = null

  /**
   * These names refer to the same objects as the state fields above, so posting to either one
   * reaches the same observers.
   */
  val categoryEvent = categoryState
  val iapEvent = iapState
  val secureEvent = secureState
  val pingEvent = pingState
  val priceEvent = priceState

  /**
   * Written only by checkCategoryList: true unless the category list has exactly one entry.
   */
  val isSavingLiveData = MutableLiveData<Boolean>()

  // One-shot events of the sell screen: close it, submit again, show the created item, ask for
  // feedback, collect the seller's email.
  val closeEvent = SingleLiveEvent<Unit>()
  val retrySubmitEvent = SingleLiveEvent<Unit>()
  val createdItem = MutableLiveData<Item>()
  val feedbackEvent = SingleLiveEvent<Unit>()
  /**
   * Plain MutableLiveData, so an observer that attaches later receives the last request again.
   */
  val collectEmailEvent = MutableLiveData<CollectEmailRequest>()
  /** The listing subscription tier the category asks for (fetchSubscriptionTierCoroutine); the sell screen opens its subscription screen. */
  val overlayState = SingleLiveEvent<SubscriptionTier>()

  /** True while the listing is being sent (its result is LOADING). */
  val saveState = MediatorLiveData<Boolean>().apply {
    // Recomputed on every result: LOADING gives true, while ERROR or any other state gives false.
    addSource(listingResultLiveData) { value = it.state == LoadState.LOADING }
  }
  /**
   * Read-only view of saveState for observers.
   */
  val loadingState: LiveData<Boolean> = saveState

  /** The errors of the last listing attempt that failed. */
  val errorState = MediatorLiveData<List<PeldarexError>>().apply {
    // A result that is not an ERROR leaves the last error list in place, so earlier errors remain
    // until the next failure.
    addSource(listingResultLiveData) { if (it.state == LoadState.ERROR) value = it.errors }
  }

  // The first invalid field of a failed listing (categoryState) brings its input into view.
  val scrollToTitleEvent = MediatorLiveData<String?>().apply {
    // Any other field name leaves this value unchanged.
    addSource(categoryState) { if (it == "title") value = it }
  }
  val scrollToDescriptionEvent = MediatorLiveData<String?>().apply {
    addSource(categoryState) { if (it == "description") value = it }
  }

  /** The chosen category when it is a cars one, else null. */
  val carCategory = MediatorLiveData<Category?>().apply {
    // A null or non-car category sets this to null, so it follows every change of
    // categoryLiveData.
    addSource(categoryLiveData) { value = it?.takeIf { category -> category.isCarsCategory() } }
  }
  /** Each chosen category that is a housing one. */
  val housingCategory = MediatorLiveData<Category>().apply {
    // A null or non-housing category leaves the last housing value in place.
    addSource(categoryLiveData) { if (it != null && it.isAHousingCategory()) value = it }
  }

  var freeItemConfirmed = false

  /** Set when an earlier attempt left a pending sell in storage; the screen then sends it. */
  val startSellFlowEvent = SingleLiveEvent<Boolean>().apply {
    // Runs during construction; transferItemStorage.target must be a TransferItemStorage, or the
    // cast throws ClassCastException.
    if ((transferItemStorage.target as TransferItemStorage).isSellPending()) value = true
  }

  /**
   * Throws if buyNowViewModel has not been assigned yet.
   */
  fun requireBuyNowViewModel() = buyNowViewModel

  /** The currencies an item may be priced in: those the handler's item loader is given (EUR, GBP). */
  val currencies: List<Currency>
    get() = (accountStore.target as ActionHandler).itemDetailsLoader.get().extras.filterIsInstance<Currency>()

  /** Posted when the seller taps the price estimation helper; nothing observes it yet. */
  val priceEstimationHelperEvent = SingleLiveEvent<Unit>()

  fun onPriceEstimationHelperClicked() {
    priceEstimationHelperEvent.value = Unit
  }

  suspend fun loadLastCategory() = loadSingleCategoryCoroutine(this)

  suspend fun loadCategory(categoryKey: String?) = loadCategoryCoroutine(this, categoryKey)

  /**
   * Builds a new loader over buyNowViewModel on each call, so buyNowViewModel must be assigned
   * before this is called.
   */
  suspend fun loadSellSettings() = BuyNowFeatureLoader(buyNowViewModel).load()

  /** The category as stored on the device, or none (fetchCategoryOptionalCoroutine posts it). */
  val photoLoadListener = MutableLiveData<Optional<Category>>()

  suspend fun loadCategoryDetails(category: Category) = fetchCategoryOptionalCoroutine(this, category)

  /** The title as typed; buildTransferItem reads it into the item. */
  fun updateTitle(title: String) {
    // LiveData.setValue must run on the main thread; use postValue from a background thread.
    titleLiveData.value = title
  }

  /** The description as typed; buildTransferItem reads it into the item. */
  fun updateDescription(description: String) {
    descriptionLiveData.value = description
  }

  /**
   * Runs after the properties declared above it are initialized, but before photosObserver and
   * carDetailsObserver below it are.
   */
  init {
    if (editedItem != null) {
      // A null tag becomes an empty string. A tag of any type other than CharSequence throws
      // ClassCastException.
      titleLiveData.value = editedItem.title.tag as CharSequence? ?: ""
      descriptionLiveData.value = editedItem.description.tag as CharSequence? ?: ""
      priceData.value = editedItem.price.tag as String? ?: ""
      // The currency is taken only when the tag is non-null; otherwise the userCurrency fallback
      // below applies.
      editedItem.currency.tag?.let { currencyLiveData.value = it as Currency }
      val category = editedItem.category.tag as Category?
      if (category != null) {
        categoryLiveData.value = category
        // The details load and the attributes load run as separate coroutines, so neither waits
        // for the other.
        viewModelScope.launch { loadCategoryDetails(category) }
        val categoryKey = category.key
        viewModelScope.launch {
          loadCategoryAttributes(categoryKey)
        }
      }
      // This is set synchronously, but the loadCategoryAttributes coroutine posts null later when
      // the category has no conditions, and that overrides this value.
      editedItem.availableCondition.tag?.let { conditionLiveData.value = it as AvailableCondition }
    }
    if (currencyLiveData.value == null) {
      currencyLiveData.value = userCurrency
    }
  }

  /**
   * onCleared detaches these from photosViewModel and from the car details; setCategory also
   * detaches carDetailsObserver.
   */
  val photosObserver = SellItemObservers(this, 0)
  val carDetailsObserver = SellItemObservers(this, 1)

  /**
   * Publishes the result first, which drives saveState and errorState. Only a result carrying data
   * then sends a "li_success" event and resets the stored attempt count and temp id.
   */
  fun onListingResult(result: StatusResult<Item>, item: TransferItem) {
    listingResultLiveData.value = result
    val savedItem = result.data
    if (savedItem != null) {
      val imageCount = item.images.size
      val buyNow = buyNowViewModel.isBuyNowActive()
      val category = categoryLiveData.value
      val key = category?.key
      val shippingPrice = buyNowViewModel.shippingPriceField.value?.tag
      // The tracking object comes from trackingStore.target, which must be a SellProcessTracking,
      // rather than from sellProcessTracking.
      val tracking = trackingStore.target as SellProcessTracking
      val itemId = savedItem.id
      val prefs = tracking.prefs
      // -1 marks attempts not yet loaded; they are read once from preferences, defaulting to 0.
      if (tracking.attempts == -1) {
        tracking.attempts = prefs.getInt("sell.tracking.listing.attempts", 0)
      }
      val attempts = tracking.attempts
      // Any blank value gets a fresh UUID. The id is used only for this event, because the stored
      // id is reset to "" below.
      var tempId = prefs.getString("sell.tracking.temp.id", "")
      if (tempId.isNullOrBlank()) {
        // no temp id was stored for this listing, so a new one is generated
        val newTempId = UUID.randomUUID().toString()
        tempId = newTempId
        logDebug({ "temp id $newTempId" }, tracking)
      }
      // "cat" is added only when the saved item has at least one category.
      val mainCategory = savedItem.categories.firstOrNull()
      val params = hashMapOf<String, Any?>(
          "item_id" to itemId,
          "num_photos" to imageCount,
          "attempts" to attempts,
          "temp_id" to tempId,
          "buy_now" to buyNow,
          "category" to key,
      )
      if (mainCategory != null) {
        params["cat"] = mainCategory
      }
      val event = TrackingEvent("li_success", params, arrayOf(SubjectType.SHUBI), false)
      // With a null analyticsTracker no event is sent, but the preferences are still reset below.
      analyticsTracker?.track(event)
      // The attempt count is reset to 0 both in memory and in preferences, so the next
      // publishListing counts from 1; apply writes asynchronously.
      val editor = prefs.edit()
      editor.putBoolean("sell.tracking.was.tracked", true)
      editor.putString("sell.tracking.temp.id", "")
      editor.apply()
      tracking.attempts = 0
      val attemptsEditor = prefs.edit()
      attemptsEditor.putInt("sell.tracking.listing.attempts", 0)
      attemptsEditor.apply()
    }
  }

  /**
   * The price goes to the buy-now view model only (shipping price and label); priceData is not
   * changed.
   */
  fun setPrice(price: BigDecimal) {
    val vm = buyNowViewModel
    vm.setShippingPrice(price)
    vm.updatePriceLabel(price)
  }

  /**
   * Builds a new item on every call from the current live values; all lateinit children must be
   * assigned.
   */
  fun buildTransferItem(geo: PeldarexGeoPosition?): TransferItem {
    val item = TransferItem()
    item.title.tag = titleLiveData.value?.toString() ?: ""
    item.description.tag = descriptionLiveData.value?.toString() ?: ""
    item.price.tag = priceAliasLiveData.value?.toString() ?: ""
    item.currency.tag = currencyLiveData.value

    val housing = housingViewModel
    // Otherwise housingDetails is null, so details from an earlier housing category are dropped.
    item.housingDetails = if (housing != null && ((housing.errorState.value as Category?)?.isAHousingCategory() ?: false)) {
      val details = housing.housingDetails.value ?: TransferHousingDetails()
      val res = TransferHousingDetails()
      val rooms = details.rooms.tag as String? ?: ""
      // the first room label stands for "no room count"
      res.rooms.tag = if (housing.roomLabels[0].equals(rooms, ignoreCase = false)) {
        "-1"
      } else if (rooms.endsWith("+")) {
        rooms.removeSuffix("+")
      } else {
        rooms
      }
      // For example, " 45,5 " becomes "45.5"; a blank area becomes "-1".
      res.area.tag = (details.area.tag as String? ?: "").let {
        if (it.isNotBlank()) it.trim().replace(',', '.') else "-1"
      }
      res.areaUnit.tag = details.areaUnit.tag
      res
    } else {
      null
    }

    item.shippingDetails.tag = buyNowViewModel.shippingField.value?.tag
    item.buyNow.tag = buyNowViewModel.isBuyNowActive()
    item.buyNowShippingPrice.tag = buyNowViewModel.shippingPriceField.value?.tag
    item.availableCondition.tag = conditionLiveData.value
    // A null geo leaves the item's location as TransferItem() created it.
    if (geo != null) {
      item.location.tag = TransferLocation(geo)
    }
    item.category.tag = categoryLiveData.value

    // The photos, buy-now and property children write into the same item after the base fields are
    // set.
    photosViewModel.applyToItem(item)
    secureDeliveryViewModel.applyBuyNowState(item)
    itemDetailsViewModel.saveToItem(item)

    // Car details are added only for a cars category with a car view model; missing details become
    // an empty TransferCarDetails.
    val itemCategory = item.category.tag as Category?
    if (itemCategory != null && itemCategory.isCarsCategory()) {
      carDetailsViewModel?.let { item.carDetails = it.details.value ?: TransferCarDetails() }
    }

    // The holder's selection is serialized with gson under "selling_options", and its transaction
    // overrides the buyNow value set above.
    val options = sellingOptionsHolder
    if (options != null) {
      val selected = options.deliveryInformationSelected.sellingOptions
      item.sellingOptions = mutableMapOf("selling_options" to gson.toJson(selected))
      item.buyNow.tag = selected.transaction
    } else {
      // Without a holder, default SellingOptions are stored only when the category is transactable
      // and buy-now is active; otherwise sellingOptions stays unset.
      val flag = categoryLiveData.value?.sellingOptions?.transactable?.enabled
      if (flag.isTrue() && buyNowViewModel.isBuyNowActive().isTrue()) {
        val arg = gson.toJson(SellingOptions())
        item.sellingOptions = mutableMapOf("selling_options" to arg)
      }
    }
    return item
  }

  /** Sends the listing through the sell request; the result or its errors are reported. */
  internal suspend fun createListing(item: TransferItem) = sendSellItemRequestCoroutine(this, item)

  /**
   * Validates the listing, then checks the subscription tier, hands back an item that needs
   * credits it has not got ([requiresIap]), or saves it.
   */
  internal suspend fun onIapAnswered(item: TransferItem, requiresIap: Boolean) =
    validateTransferItemCoroutine(this, item, requiresIap)

  /**
   * Launches and returns immediately; the result arrives later through the request coroutine.
   */
  fun saveItem(item: TransferItem) {
    viewModelScope.launch { createListing(item) }
  }

  /**
   * Publishes the listing; a non-null [draftId] replaces the current one. Without [withLocation]
   * the item is saved with [currentPosition]; otherwise the current location is used and, when the
   * session is not authenticated, [iapState] is raised instead.
   */
  fun publishListing(draftId: String?, withLocation: Boolean) {
    if (draftId != null) {
      this.draftId = draftId
    }
    // LOADING is set first, so saveState is already true whichever branch follows.
    listingResultLiveData.value = StatusResult(LoadState.LOADING, null)

    val tracking = sellProcessTracking
    val prefs = tracking.prefs
    // Every call counts as an attempt, including one that ends in the login prompt. For example, a
    // stored 2 becomes 3 and is written back.
    if (tracking.attempts == -1) {
      tracking.attempts = prefs.getInt("sell.tracking.listing.attempts", 0)
    }
    val attempts = ++tracking.attempts
    val editor = prefs.edit()
    editor.putInt("sell.tracking.listing.attempts", attempts)
    editor.apply()

    // This path skips the category and login checks and sends directly with currentPosition.
    if (!withLocation) {
      saveItem(buildTransferItem(currentPosition))
      return
    }
    // The position is null when there is no current location.
    val geo = locationUpdateViewModel.currentLocation()?.geoPosition
    val category = categoryLiveData.value
    if (category != null) {
      // When the buy-now options are hidden, or the category is in the pending shipping settings'
      // excluded ids, shipping is cleared and the item is stored locally. The flow then still
      // continues to the login check.
      if (ToggleState.BuyNowOptionsHidden == secureDeliveryViewModel.optionsState.value) {
        buyNowViewModel.clearShipping()
        saveTransferItem()
      } else {
        val excluded = buyNowViewModel.pendingField.value?.tag as ShippingSettings?
        if (excluded != null) {
          val key = category.key
          if (excluded.categoryIdsExcluded.any { it == key }) {
            buyNowViewModel.clearShipping()
            saveTransferItem()
          }
        }
      }
    }
    if (!session.loginState.isLoggedIn()) {
      // Nothing is sent: the result leaves LOADING (with no errors to show) before the login prompt.
      listingResultLiveData.value = StatusResult(LoadState.ERROR)
      iapState.value = true
    } else {
      // Built with the current location. requiresIap comes from the category's doesRequireIap
      // flag, and validation then decides whether to save.
      val item = buildTransferItem(geo)
      val requiresIap = (item.category.tag as Category?)?.doesRequireIap.isTrue()
      viewModelScope.launch { onIapAnswered(item, requiresIap) }
    }
  }

  /**
   * An empty list changes nothing, so the result keeps its previous state, for example LOADING.
   */
  fun processListingError(errors: List<PeldarexError>) {
    if (errors.isEmpty()) {
      return
    }
    // The name of the first invalid field goes to the photos and car children; "photos" also
    // clears photoLimitEvent.
    val category = photoErrorMapper.findInvalidField(errors)
    if (category != null) {
      photosViewModel.apply {
        if (category == "photos") { photoLimitEvent.value = null }
        categoryState.value = category
      }
      carDetailsViewModel?.let { it.plateStatusHolder.value = category }
    }
    photosViewModel.apply {
      // A photo error is marked retryable, and a reload is posted to the photos view model.
      val photoError = CommonUtils.findFieldError("photos", errors)
      if (photoError != null) {
        reloadEvent.postValue(true)
        photoError.retryable = true
      }
    }
    // The car and housing children each receive the full error list.
    carDetailsViewModel?.let { (it.brands as MutableLiveData<List<PeldarexError>>).value = errors }
    housingViewModel?.let { it.primaryHolder.value = errors }
    // postValue delivers the ERROR result later on the main thread, after the direct sets above.
    listingResultLiveData.postValue(StatusResult(LoadState.ERROR, errors = errors.toList()))
  }

  /**
   * Built without a location; the chosen property values are stored as JSON under "properties"
   * before the item is written to storage.
   */
  fun saveTransferItem() {
    val item = buildTransferItem(null)
    item.categoryItemDetails =
        itemDetailsViewModel.selectedValues.let(Gson()::toJson)
            .let { data -> mutableMapOf("properties" to data) }

    (transferItemStorage.target as TransferItemStorage).writeTransferItem(item)
  }

  /**
   * photosViewModel must be assigned or this throws; the car observer is removed only when a car
   * view model exists.
   */
  public override fun onCleared() {
    super.onCleared()
    carDetailsViewModel?.details?.removeObserver(carDetailsObserver)
    photosViewModel.isTransferCompleteData.removeObserver(photosObserver)
  }

  /**
   * Updates the live data first, then each child. Non-car categories drop the car view model, and
   * then the details and attributes loads are launched.
   */
  fun setCategory(category: Category) {
    categoryLiveData.value = category
    buyNowViewModel.loadCategory(category)

    photosViewModel.apply {
      this.category = category
      observeCategory(category.key)
    }
    itemDetailsViewModel.selectCategory(category)
    housingViewModel?.errorState?.value = category
    secureDeliveryViewModel.applyCategory(category)
    sellingOptionComponentViewModel.applyCategory(category)
    // After this, a later car category needs carDetailsViewModel to be assigned again before car
    // details are saved.
    if (!category.isCarsCategory()) {
      carDetailsViewModel?.details?.removeObserver(carDetailsObserver)
      carDetailsViewModel = null
    }

    // These are the same two loads that init starts for an edited item, each in its own coroutine.
    viewModelScope.launch { loadCategoryDetails(category) }

    val categoryKey = category.key
    viewModelScope.launch {
      loadCategoryAttributes(categoryKey)
    }
  }
}

package app.shared.base.listing.shipping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.PrefsStore
import app.error.ui.ErrorDisplayMode
import app.livedata.events.LoadState
import app.network.api.PeldarexApi2
import app.ping.SettingsManager
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.shipping.DeliveryMethod
import com.peldarex.android.core.common.entity.shipping.ParcelDimensions
import com.peldarex.android.core.common.entity.shipping.ShippingPrice
import com.peldarex.android.core.common.entity.shipping.ShippingServiceDetails
import com.peldarex.android.core.common.entity.shipping.ShippingWeight
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails
import com.peldarex.android.core.common.entity.shipping.TypeOfShipping
import com.peldarex.android.core.network.entity.RemoteItemShipping
import com.peldarex.elisa.core.error.PeldarexError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import state.IapStoreState
import java.util.Currency
import java.util.Locale

/**
 * The add-postage screen's parcel: how it is sent, its weight range and size, and the couriers chosen
 * for it. The couriers and weight ranges on offer come from the server for the parcel as it stands
 * (shipping/p2g/services/); the details last applied are kept in the preferences for the next listing.
 */
class AddPostageViewModel(
    private val api: PeldarexApi2,
    private val store: PrefsStore,
    private val gson: Gson,
    private val settingsManager: SettingsManager
) : ViewModel() {
    val postageDetails = MutableLiveData<TransferPostageDetails>()
    val couriersResource = MutableLiveData<IapStoreState<List<ShippingServiceDetails>>>()
    val weights = MutableLiveData<List<ShippingWeight>>()
    val errors = MutableLiveData<List<PeldarexError>>()
    /** The id of the weight range that the user picked. */
    val selectedText = MutableLiveData<String>()
    /** Whether collection is offered for the chosen weight range. */
    val collectVisible = MutableLiveData<Boolean>()
    val hasPostageDetails = MutableLiveData<Boolean>()
    val parcelIsBigger = MutableLiveData<Boolean>()
    /** Whether the size is complete: true for a standard parcel, or once all three sides of a bigger one are given. */
    val dimensionsState = MutableLiveData<Boolean>()

    private var request: Disposable? = null
    /** The query of the couriers now shown. */
    private var loadedQuery: List<String?>? = null

    /** The details applied last, or null when none were applied or they were cleared. */
    val savedDetails: TransferPostageDetails?
        get() = store.getString(KEY_SAVED_DETAILS).takeIf { it.isNotEmpty() }
            ?.let { json -> runCatching { gson.fromJson(json, TransferPostageDetails::class.java) }.getOrNull() }

    /** The help articles on parcel sizes and on the items that may not be sent, from the shipping settings. */
    val sizeRestrictionArticleId: String
        get() = settingsManager.settingsProvider.combinedSettings?.shippingSettings?.sizeRestrictionArticleId.orEmpty()

    val prohibitedItemsArticleId: String
        get() = settingsManager.settingsProvider.combinedSettings?.shippingSettings?.prohibitedItemsArticleId.orEmpty()

    private val details: TransferPostageDetails
        get() = postageDetails.value ?: TransferPostageDetails().also { postageDetails.value = it }

    /**
     * Loads the couriers and weight ranges for the parcel as it stands. Without [forceRefresh], the
     * couriers already shown for the same parcel stay. After a change the user made
     * ([triggeredByUser]) every courier on offer comes back chosen; otherwise the couriers of the
     * details stay chosen.
     */
    fun refresh(triggeredByUser: Boolean, forceRefresh: Boolean) {
        val current = details
        val dimensions = current.dimensions.takeIf { current.isLargeParcel }
        val query = listOf(current.shippingType.name.lowercase(Locale.US), current.weight.weightId.ifEmpty { null },
            dimensions?.length, dimensions?.width, dimensions?.height)
        if (!forceRefresh && query == loadedQuery && couriersResource.value?.loadState == LoadState.SUCCESS) return
        request?.dispose()
        couriersResource.value = IapStoreState(LoadState.LOADING)
        request = api.getPostageServices(query[0]!!, query[1], query[2], query[3], query[4])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    loadedQuery = query
                    showServices(response.result, triggeredByUser)
                } else {
                    couriersResource.value = IapStoreState(LoadState.ERROR, errors = response.getErrors().map {
                        PeldarexError(code = it.code, title = it.title, message = it.message, invalidFieldId = it.parameter.ifEmpty { null })
                    })
                }
            }, { error ->
                couriersResource.value = IapStoreState(LoadState.ERROR, errors = listOf(PeldarexError(message = error.message.orEmpty())))
            })
    }

    private fun showServices(shipping: RemoteItemShipping?, triggeredByUser: Boolean) {
        val unit = shipping?.weight?.unit ?: "kg"
        val ranges = shipping?.weight?.ranges.orEmpty().map { range ->
            ShippingWeight(range.id.orEmpty(), range.min.orEmpty(), range.max.orEmpty(), unit,
                range.serviceTypes.orEmpty().mapNotNull { type -> TypeOfShipping.entries.firstOrNull { it.name.equals(type, true) } })
        }
        val current = details
        // The chosen range is taken from the list, so that its bounds and types are the server's; the
        // details are shown again only then, so that the size being typed is not written over
        ranges.firstOrNull { it.weightId == current.weight.weightId }?.takeIf { it != current.weight }?.let {
            current.weight = it
            postageDetails.value = current
        }
        weights.value = ranges
        collectVisible.value = current.weight.supportedShippingTypes.let { it.isEmpty() || TypeOfShipping.COLLECTION in it }
        val chosen = current.selectedServices.map { it.id }
        val couriers = shipping?.quotes.orEmpty().map { quote ->
            val service = quote.service.orEmpty()
            val price = ShippingPrice()
            quote.price?.currency?.let { code -> runCatching { Currency.getInstance(code) }.getOrNull() }?.let { price.currency = it }
            quote.price?.price?.let { price.startingAtPrice = it }
            // The service id names the courier's logo, as the item screen's quotes do
            ShippingServiceDetails(current.shippingType, quote.serviceName.orEmpty(), service, service, service, mutableListOf(), price,
                isAvailable = true, isSelected = triggeredByUser || chosen.isEmpty() || service in chosen)
        }
        current.selectedServices = couriers.filter { it.isSelected }.toMutableList()
        couriersResource.value = IapStoreState(LoadState.SUCCESS, couriers)
    }

    /** The user picked the weight range [weightId]; the couriers are loaded for it. */
    fun search(weightId: String) {
        val weight = weights.value?.firstOrNull { it.weightId == weightId } ?: return
        val current = details
        current.weight = weight
        postageDetails.value = current
        refresh(triggeredByUser = true, forceRefresh = false)
    }

    fun selectDeliveryMethod(method: DeliveryMethod) {
        val current = details
        if (current.shippingType == method.shippingType) return
        current.shippingType = method.shippingType
        postageDetails.value = current
        refresh(triggeredByUser = true, forceRefresh = false)
    }

    fun setParcelBigger(bigger: Boolean) {
        val current = details
        if (current.isLargeParcel == bigger) return
        current.isLargeParcel = bigger
        parcelIsBigger.value = bigger
        dimensionsState.value = isComplete(current)
    }

    /** The fields are not written back, so the text being typed stays as it is. */
    fun updateDimensions(dimensions: ParcelDimensions) {
        val current = details
        current.dimensions = dimensions
        dimensionsState.value = isComplete(current)
    }

    fun toggleCourier(courier: ShippingServiceDetails) {
        courier.isSelected = !courier.isSelected
        details.selectedServices = couriersResource.value?.data.orEmpty().filter { it.isSelected }.toMutableList()
    }

    /**
     * The details to hand back, kept for the next time; null when a courier or a side of a bigger
     * parcel is missing, which is posted as a field error instead.
     */
    fun apply(): TransferPostageDetails? {
        val current = details
        val found = ArrayList<PeldarexError>()
        if (current.selectedServices.isEmpty()) {
            found.add(PeldarexError(type = ErrorDisplayMode.FieldValidation, invalidFieldId = "selected_services"))
        }
        if (!isComplete(current)) {
            found.add(PeldarexError(type = ErrorDisplayMode.FieldValidation, invalidFieldId = "parcel_dimensions"))
        }
        if (found.isNotEmpty()) {
            errors.value = found
            return null
        }
        store.putString(KEY_SAVED_DETAILS, gson.toJson(current))
        return current
    }

    /** Forgets the details applied last and starts again from a new parcel. */
    fun clearSettings() {
        store.putString(KEY_SAVED_DETAILS, null)
        postageDetails.value = TransferPostageDetails()
        hasPostageDetails.value = false
        parcelIsBigger.value = false
        refresh(triggeredByUser = true, forceRefresh = true)
    }

    private fun isComplete(details: TransferPostageDetails): Boolean = !details.isLargeParcel ||
        details.dimensions.let { listOf(it.length, it.width, it.height) }.all { it.isNotBlank() }

    override fun onCleared() {
        request?.dispose()
    }

    companion object {
        const val KEY_SAVED_DETAILS = "add_postage_saved_details"
    }
}

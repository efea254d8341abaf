/*
 * Holds the buy now, shipping and shipping price form fields of a sell item as LiveData of
 * NamedValue and derives visibility and label values from them. Each setter reuses the current
 * NamedValue, or creates one with a fixed name, changes its tag and reassigns it so that observers
 * fire. The init block fills these fields from an optional TransferItem first and only then wires
 * the MediatorLiveData sources. A mediator delivers a source's current value once it becomes
 * active, so values seeded in init still reach the derived outputs. A buy now tag of true means
 * buy now is not offered, which is why the checks below treat anything but true as offered.
 */
package app.sell

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.listing2.NamedValue
import app.profile2.DelegatingObserver
import app.resources5.BuyNowSettingsRepository
import app.resources6.StringResources
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Currency

class SellItemBuyNowViewModel(
    val buyNowSettingsRepository: BuyNowSettingsRepository,
    item: TransferItem?,
    currency: Currency?,
    private val peldarexApplication: PeldarexApplication?
) : ViewModel() {

    /**
     * The pair holds a string resource id and an optional formatted amount; Pair(null, null) hides
     * the label.
     */
    val priceLabel: MediatorLiveData<Pair<Int?, String?>> = MediatorLiveData<Pair<Int?, String?>>()
    val buyNowFeatureEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val buyNowField: MutableLiveData<NamedValue> = MutableLiveData<NamedValue>()
    val shippingField: MutableLiveData<NamedValue> = MutableLiveData<NamedValue>()

    val pendingField: MutableLiveData<NamedValue> = MutableLiveData<NamedValue>()

    val buyNowVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    val shippingPriceLabel: MediatorLiveData<String> = MediatorLiveData<String>()
    private val collectableVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
    internal val shippingPriceField: MutableLiveData<NamedValue> = MutableLiveData<NamedValue>()

    /**
     * A currency stored on the item takes priority over the constructor argument, which is used
     * only when the item has none.
     */
    private var currency: Currency? = null

    init {
        if (item != null) {

            // Buy now
            val buyNow = item.buyNow.tag as Boolean?
            if (buyNow != null) {
                // The item's flag is stored negated, which matches the convention that a tag of
                // true means buy now is not offered.
                setBuyNow(!buyNow)
            }

            val editCurrency = item.currency.tag as Currency?
            if (editCurrency != null) {
                this.currency = editCurrency
            }

            // Shipping
            val postageDetails = item.shippingDetails.tag as TransferPostageDetails?
            setShippingDetails(postageDetails)

            // Set category
            val itemCategory = item.category.tag as Category?
            if (itemCategory != null) {
                loadCategory(itemCategory)
            }

            val shippingPrice = item.buyNowShippingPrice.tag as BigDecimal?
            setShippingPrice(shippingPrice)
        }

        // Fall back to the given currency when the item has none
        if (this.currency == null) {
            this.currency = currency
        }

        // Both the feature flag and the buy now field feed the same recompute, so a change to
        // either refreshes visibility.
        buyNowVisible.addSource(
            buyNowFeatureEnabled,
            DelegatingObserver(
                { _ -> updateBuyNowVisible() }, 0)
        )
        buyNowVisible.addSource(
            buyNowField,
            DelegatingObserver(
                { _ -> updateBuyNowVisible() }, 0)
        )
        priceLabel.addSource(
            shippingPriceField,
            DelegatingObserver(
                { namedValue -> setPriceLabelText(namedValue) }, 0)
        )
        // Example: with the feature enabled and the tag false, buy now is offered and active, so
        // the label is rebuilt from the current shipping price; with the tag true, the label is
        // cleared to Pair(null, null).
        priceLabel.addSource(
            buyNowField,
            DelegatingObserver(
                { namedValue ->
                    if (hidePriceLabel(isBuyNowOffered(namedValue.tag as Boolean?))) {
                        priceLabel.setValue(Pair(null, null))
                    } else {
                        updatePriceLabel(shippingPriceField.value?.tag as BigDecimal?)
                    }
                }, 0)
        )
        collectableVisible.addSource(
            buyNowField,
            DelegatingObserver(
                { namedValue -> updateCollectableVisible(namedValue) }, 0)
        )
        shippingPriceLabel.addSource(
            shippingPriceField,
            DelegatingObserver(
                { namedValue -> setPriceFieldLabel(namedValue) }, 0)
        )
    }

    /**
     * The defaults read the current LiveData values; example: flag null and feature true gives
     * true, while feature null gives false.
     */
    fun isBuyNowOffered(
        buyNowFlag: Boolean? = buyNowField.value?.tag as Boolean?,
        bnFeatureIsEnabled: Boolean? = buyNowFeatureEnabled.value
    ): Boolean {
        return buyNowFlag != true && bnFeatureIsEnabled == true
    }

    /**
     * Only the tag is cleared, so the field keeps its name and enabled state, and reassigning it
     * notifies observers.
     */
    fun clearShipping() {
        val field = shippingField.value ?: NamedValue(null, "shipping")
        field.tag = null
        shippingField.value = field
    }

    /**
     * Returns null when the feature is disabled or unknown, so callers can tell an unavailable
     * feature apart from an inactive one; a null tag counts as active.
     */
    fun isBuyNowActive(): Boolean? {
        val isFeatureEnabled: Boolean = buyNowFeatureEnabled.value == true
        if (!isFeatureEnabled) {
            return null
        }
        val isOffered: Boolean = ViewUtils2.orFalse(buyNowField.value?.tag as Boolean?)
        return !isOffered
    }

    internal fun loadCategory(category: Category) {
        // The category argument is not passed on; the loading work runs through
        // BuyNowFeatureLoader inside viewModelScope.
        viewModelScope.launch { BuyNowFeatureLoader(this@SellItemBuyNowViewModel).load() }
    }

    fun setBuyNow(enabled: Boolean?) {
        val field = buyNowField.value ?: NamedValue(null, "buy_now")
        field.tag = enabled
        buyNowField.value = field
    }

    /** State of the price screen, handed in by EditItemNewPriceFragment's observers. */
    val itemPrice: MutableLiveData<String?> = MutableLiveData<String?>()
    val itemImages: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val uploadEvent: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val categoryId: MutableLiveData<String?> = MutableLiveData<String?>()

    /** The currency field's tag becomes the currency the shipping price is formatted in. */
    fun updateCurrency(currencyField: NamedValue?) {
        // A tag that is not a Currency makes this cast throw; a null field clears the currency.
        setCurrency(currencyField?.tag as Currency?)
    }

    fun updatePrice(price: String?) {
        itemPrice.value = price
    }

    fun updateImages(images: Any?) {
        itemImages.value = images
    }

    fun updateUploadEvent(event: Any?) {
        uploadEvent.value = event
    }

    fun updateCategoryId(id: String?) {
        categoryId.value = id
    }

    /**
     * Reformats the label at once with the stored shipping price, so the shown amount follows the
     * new currency.
     */
    fun setCurrency(newCurrency: Currency?) {
        currency = newCurrency
        val price = shippingPriceField.value?.tag as BigDecimal?
        updatePriceLabel(price)
    }

    fun setShippingDetails(postageDetails: TransferPostageDetails?) {
        val field = shippingField.value ?: NamedValue(null, "shipping")
        field.tag = postageDetails
        shippingField.value = field
    }

    fun setShippingPrice(shippingPrice: BigDecimal?) {
        val field = shippingPriceField.value ?: NamedValue(null, "shipping_price")
        field.tag = shippingPrice
        shippingPriceField.value = field
    }

    /**
     * Copies only the enabled flags from the item; the tags the fields hold are left unchanged.
     */
    fun applyItem(item: TransferItem) {
        val spannerField = buyNowField.value ?: NamedValue(null, "buy_now")
        spannerField.isEnabled = item.buyNow.isEnabled
        buyNowField.value = spannerField
        val postageField = shippingField.value ?: NamedValue(null, "shipping")
        postageField.isEnabled = item.shippingDetails.isEnabled
        shippingField.value = postageField
        val priceField = shippingPriceField.value ?: NamedValue(null, "shipping_price")
        priceField.isEnabled = item.buyNowShippingPrice.isEnabled
        shippingPriceField.value = priceField
    }

    /**
     * The label is hidden unless buy now is both offered and active, so a null from isBuyNowActive
     * also hides it.
     */
    private fun hidePriceLabel(
        isOfferingBuyNow: Boolean?,
        isBuyNowActive: Boolean? = this.isBuyNowActive()
    ): Boolean {
        return isOfferingBuyNow != true || isBuyNowActive != true
    }

    /**
     * A null price leaves the current label unchanged.
     */
    fun updatePriceLabel(newPrice: BigDecimal?) {
        if (newPrice == null) {
            return
        }
        // The comparison ignores scale, so 0.00 also counts as zero and is not shown as a
        // delivery price.
        if (newPrice.compareTo(BigDecimal.ZERO) == 0) {
            priceLabel.setValue(
                Pair(
                    StringResources.parcel_size_item_price_includes_shipping,
                    null))
        } else {
            // Example: a price of 5.50 with currency EUR gives the delivery price resource paired
            // with 5.50 formatted for EUR.
            priceLabel.setValue(
                Pair(
                    StringResources.price_for_delivery,
                    ViewUtils.formatCurrencyDefault(newPrice, currency?.currencyCode)))
        }
    }

    /**
     * Unlike the buy now source, this path does not check hidePriceLabel.
     */
    private fun setPriceLabelText(priceField: NamedValue) {
        val price = priceField.tag as BigDecimal?
        updatePriceLabel(price)
        // Sets the label to its own current value, so observers get an emission even when a null
        // price left the label unchanged.
        priceLabel.setValue(priceLabel.getValue())
    }

    private fun setPriceFieldLabel(priceField: NamedValue) {
        // The label is the field's name, not its amount.
        shippingPriceLabel.setValue(priceField.name)
    }

    private fun updateBuyNowVisible() {
        val isOfferingBuyNow = (buyNowField.value?.tag as Boolean?)
        val isFeatureEnabled = buyNowFeatureEnabled.value
        val isVisible = isOfferingBuyNow != true && isFeatureEnabled == true
        buyNowVisible.value = isVisible
    }

    /**
     * Same rule as updateBuyNowVisible, but it takes the tag from the emitted field and treats a
     * null feature flag as false.
     */
    private fun updateCollectableVisible(withoutBuyNow: NamedValue) {
        collectableVisible.value =
            (withoutBuyNow.tag as Boolean?) != true && ViewUtils2.orFalse(buyNowFeatureEnabled.value)
    }
}

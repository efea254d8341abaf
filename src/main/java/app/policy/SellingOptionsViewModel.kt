/*
 * Holds the delivery-option state for a selling form and exposes it as read-only LiveData.
 * applyCategory is the entry point: it seeds the delivery price from the category's default, marks
 * the price as set, picks a Policy from the category's transactable flag and a remote setting, and
 * then stores the category. While no currency is selected, currency falls back to the default
 * locale's currency.
 */
package app.policy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.ViewUtils2
import app.ping.SettingsManager
import com.peldarex.android.core.common.entity.Category
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class SellingOptionsViewModel(internal val pingSettings: SettingsManager) : ViewModel() {

    internal var category: Category? = null

    internal var deliveryPriceSet = false

    val currency: Currency
        get() = selectedCurrency ?: Currency.getInstance(Locale.getDefault())

    /**
     * The state starts as StrictPolicy and stays that way until applyCategory replaces it.
     */
    internal val optionState = MutableLiveData<Policy>(StrictPolicy.INSTANCE)
    val optionStateLive: LiveData<Policy> = optionState

    internal val deliveryPriceState = MutableLiveData<BigDecimal?>()
    val deliveryPriceLive: LiveData<BigDecimal?> = deliveryPriceState

    var selectedCurrency: Currency? = null

    /**
     * A category chosen for the form from outside the selection sheet. applyCategory does not post
     * it: the screens hand each pick back to applyCategory, so posting there would loop.
     */
    val selectedCategory = MutableLiveData<Category?>()

    fun applyCategory(category: Category?) {
        // A null category or a missing price sets the price to null.
        deliveryPriceState.value = category?.deliveryPrice?.default
        this@SellingOptionsViewModel.deliveryPriceSet = true

        // This setting gates both of the option policies chosen below.
        val uiEnabled = ViewUtils2.isTrue(pingSettings.settingsProvider.combinedSettings?.showDeliveryOptionsUi)

        // For example, a transactable category with the flag on gives NoOptionSelected with the
        // category's maxValue, the flag off gives StrictPolicy, and a null category gives
        // DefaultPolicy.
        optionState.value = category?.let {
            when {
                !it.sellingOptions.transactable.enabled && uiEnabled -> LenientPolicy.INSTANCE
                it.sellingOptions.transactable.enabled && uiEnabled -> NoOptionSelected(maxDeliveryPrice = it.deliveryPrice.maxValue)
                else -> StrictPolicy.INSTANCE
            }
        } ?: DefaultPolicy.INSTANCE

        // The category is stored after setValue has already notified observers, so observers
        // reacting to optionState still see the previous category.
        this.category = category
    }
}

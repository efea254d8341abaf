/*
 * Holds the buy-now section of a sell form as LiveData. Each input (the buy-now switch, shipping
 * details and shipping price) lives in a FormField that the setters create on first use, change in
 * place and set again so observers fire. The constructor seeds these fields from an optional
 * existing item and falls back to the default currency. It then wires the MediatorLiveData outputs
 * to those inputs through callbacks. Rx subscriptions go into one CompositeDisposable, which is
 * disposed when the ViewModel is cleared.
 */
package com.peldarex.elisa.listing.sell

import Ka.ActivityInfo
import app.compat.SchedulerProvider
import com.peldarex.android.ui.item.LiveDataObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b6.FormField
import com.peldarex.android.PeldarexApplication
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.item.TransferItem
import com.peldarex.elisa.core.entity.shipping.TransferPostageDetails
import db.orFalse
import H4.BigDecimalUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import java.math.BigDecimal
import java.util.Currency
import android.app.Application as ApplicationHolder
import app.resources5.BuyNowSettingsRepository
import n5.CategoryMapper
import Q7.BuyNowCallback
import t2.AddressSuggestionObserver
import app.resources10.StringResources

class BuyNowViewModel(
    val buyNowSettingsRepository: BuyNowSettingsRepository,
    item: TransferItem?,
    val schedulerProvider: SchedulerProvider,
    defaultCurrency: Currency?,
    peldarexApplication: PeldarexApplication
) : ViewModel() {
    val application: ApplicationHolder = peldarexApplication
    val disposables = CompositeDisposable()

    val currencyPriceLiveData = MediatorLiveData<Any>()
    /**
     * Set only by the constructor and setCurrency; while it is null, prices are formatted with a
     * null currency code.
     */
    private var currency: Currency? = null
    val flagLiveData = MutableLiveData<Boolean?>()
    val postageLiveData = MediatorLiveData<Any>()
    val buyNowLiveData = MutableLiveData<FormField<Boolean?>>()
    val shippingLiveData = MutableLiveData<FormField<TransferPostageDetails?>>()
    val priceLiveData = MediatorLiveData<ActivityInfo?>()
    val shippingPriceLabelLiveData = MediatorLiveData<Any>()
    val unusedLiveData = MutableLiveData<Any>()
    val shippingPriceLiveData = MutableLiveData<FormField<BigDecimal?>>()

    init {

        if (item != null) {

            val value = item.buyNow.value
            if (value != null) {
                setBuyNow(!value)
            }

            // A null currency on the item leaves the field null, so the default currency below
            // takes over.
            val currencyValue = item.currency.value
            if (currencyValue != null) {
                currency = currencyValue
            }

            // Called even for a null value, so the shipping FormField always exists after an item
            // is passed in.
            setShippingDetails(item.shippingDetails.value)

            val categoryValue = item.category.value
            if (categoryValue != null) {
                loadShippingSettings(categoryValue)
            }
            setShippingPrice(item.buyNowShippingPrice.value)
        }

        if (currency == null) {
            currency = defaultCurrency
        }

        // The sources are added after the seeding above. MediatorLiveData hands a source's current
        // value to its observer once it becomes active, so the seeded values still reach these
        // callbacks.
        currencyPriceLiveData.addSource(flagLiveData, LiveDataObserver(BuyNowCallback(this, 4), 2))
        currencyPriceLiveData.addSource(buyNowLiveData, LiveDataObserver(BuyNowCallback(this, 5), 2))
        priceLiveData.addSource(shippingPriceLiveData, LiveDataObserver(BuyNowCallback(this, 1), 2))
        priceLiveData.addSource(buyNowLiveData, LiveDataObserver(BuyNowCallback(this, 2), 2))
        shippingPriceLabelLiveData.addSource(buyNowLiveData, LiveDataObserver(BuyNowCallback(this, 0), 2))
        postageLiveData.addSource(shippingPriceLiveData, LiveDataObserver(BuyNowCallback(this, 3), 2))
    }

    // True when the flag is set and buy now is not switched on.
    fun shouldEnableBuyNow(
        buyNow: Boolean? = buyNowLiveData.value?.value,
        flag: Boolean? = flagLiveData.value
    ): Boolean {

        // For example, buyNow null and flag true gives true, and buyNow true gives false whatever
        // the flag is.
        return buyNow != true && flag == true
    }

    override fun onCleared() {

        super.onCleared()
        // Stops the settings subscriptions started by loadShippingSettings so they cannot deliver
        // to a cleared ViewModel.
        disposables.dispose()
    }

    /**
     * Copies only the item's validation errors into the three fields and leaves their values as
     * they are; missing fields are created empty.
     */
    fun updateFromItem(item: TransferItem) {

        var buyNowField = buyNowLiveData.value
        if (buyNowField == null) {
            buyNowField = FormField("buy_now")
        }
        buyNowField.error = item.buyNow.error
        // The same instance is set again on purpose: setValue notifies observers even when the
        // object is unchanged, so the new error is shown.
        buyNowLiveData.value = buyNowField

        var shippingField = shippingLiveData.value
        if (shippingField == null) {
            shippingField = FormField("shipping")
        }
        shippingField.error = item.shippingDetails.error
        shippingLiveData.value = shippingField

        var shippingPriceField = shippingPriceLiveData.value
        if (shippingPriceField == null) {
            shippingPriceField = FormField("shipping_price")
        }
        shippingPriceField.error = item.buyNowShippingPrice.error
        shippingPriceLiveData.value = shippingPriceField
    }

    fun setBuyNow(value: Boolean?) {

        var formField = buyNowLiveData.value
        if (formField == null) {
            formField = FormField("buy_now")
        }
        // The value is changed on the shared FormField, so any error already stored on it stays.
        formField.value = value
        buyNowLiveData.value = formField
    }

    fun setCurrency(currency: Currency?) {

        // Rebuilds the price text with the new currency from the stored shipping price. If no
        // shipping price is stored, nothing is redrawn.
        this@BuyNowViewModel.currency = currency
        updatePriceText(shippingPriceLiveData.value?.value)
    }

    fun updatePriceText(price: BigDecimal?) {

        // With no price, priceLiveData keeps whatever text it last had.
        if (price == null) {
            return
        }
        // compareTo ignores scale, so both 0 and 0.00 show the includes-shipping label.
        priceLiveData.value = if (price.compareTo(BigDecimal.ZERO) == 0) ActivityInfo(
            StringResources.parcel_size_item_price_includes_shipping,
            null
        ) else ActivityInfo(
            StringResources.price_for_delivery,
            BigDecimalUtils.formatPrice(price, currency?.currencyCode)
        )
    }

    fun loadShippingSettings(category: Category) {
        // Maps the repository's settings with CategoryMapper and observes the result on the
        // Android main thread, where LiveData can be set directly.
        val disposable = SingleObserveOn(
            SingleMap(buyNowSettingsRepository.b(), CategoryMapper.INSTANCE).f(schedulerProvider.scheduler()),
            AndroidSchedulers.mainThread()
        ).subscribe(AddressSuggestionObserver(this@BuyNowViewModel, 26))
        // Registered so onCleared can dispose it; each call adds another subscription.
        disposables.b(disposable)
    }

    fun setShippingDetails(details: TransferPostageDetails?) {

        var formField = shippingLiveData.value
        if (formField == null) {
            formField = FormField("shipping")
        }
        formField.value = details
        shippingLiveData.value = formField
    }

    fun setShippingPrice(price: BigDecimal?) {

        var formField = shippingPriceLiveData.value
        if (formField == null) {
            formField = FormField("shipping_price")
        }
        formField.value = price
        shippingPriceLiveData.value = formField
    }

    fun clearShipping() {

        var formField = shippingLiveData.value
        if (formField == null) {
            formField = FormField("shipping")
        }
        // Keeps the FormField and its error, and clears only the value.
        formField.value = null
        shippingLiveData.value = formField
    }

    fun isBuyNowAllowed(): Boolean? {

        // A null flag counts as false here, so the result is null until the flag is true.
        if (!flagLiveData.value.orFalse()) {
            return null
        }
        val flagValue = buyNowLiveData.value
        // For example, with the flag true and no buy-now value this returns true, and with buy-now
        // true it returns false.
        return !flagValue?.value.orFalse()
    }
}

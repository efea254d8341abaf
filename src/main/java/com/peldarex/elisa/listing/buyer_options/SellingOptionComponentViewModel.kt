/*
 * Turns a chosen category and the combined ping settings into a secure delivery state and a
 * default shipping price, both exposed as LiveData. The state starts as SecureDeliveryHidden until
 * onCategoryChanged runs.
 */
package com.peldarex.elisa.listing.buyer_options

import app.ping.SettingsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Category
import db.toPrimitiveBoolean
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import sellingoptions.SecureDeliveryNoCategory
import sellingoptions.SecureDeliveryHidden
import sellingoptions.SecureDeliveryDisabled
import sellingoptions.SecureDeliveryEnabled
import sellingoptions.SecureDeliveryState

class SellingOptionComponentViewModel(
    private val pingSettings: SettingsManager
) :
    ViewModel() {
    private var currency: Currency? = null

    private var categorySelected: Boolean = false

    private var category: Category? = null

    private val secureDeliveryState = MutableLiveData<SecureDeliveryState>(SecureDeliveryHidden)
    val secureDeliveryStateObservable: LiveData<SecureDeliveryState> = secureDeliveryState

    private val shippingPriceLiveData = MutableLiveData<BigDecimal?>()
    val shippingPriceObservable: LiveData<BigDecimal?> = shippingPriceLiveData

    /**
     * Falls back to the default locale's currency while currency is null.
     */
    fun getCurrency(): Currency = currency ?: Currency.getInstance(Locale.getDefault())

    fun onCategoryChanged(category: Category?) {
        // Null when there is no category or the category has no delivery price.
        shippingPriceLiveData.value = category?.deliveryPrice?.default
        categorySelected = true
        val settings = pingSettings.settingsProvider.combinedSettings
        val secureDeliveryPillVisible = settings?.showDeliveryOptionsUi.toPrimitiveBoolean()
        // Checked in order: no category, then transactable disabled or enabled with the pill
        // visible; with the pill hidden the state is Hidden whatever the category.
        secureDeliveryState.value = when {
            category == null -> {
                SecureDeliveryNoCategory
            }
            !category.sellingOptions.transactable.enabled && secureDeliveryPillVisible -> {
                SecureDeliveryDisabled
            }
            category.sellingOptions.transactable.enabled && secureDeliveryPillVisible -> {
                SecureDeliveryEnabled().apply {
                    // Assumes a transactable category always has a delivery price; a null one
                    // throws here.
                    shippingPrice = category.deliveryPrice!!.maxValue
                }
            }
            else -> {
                SecureDeliveryHidden
            }
        }
        // Stored only after the new state has been published.
        this.category = category
    }
}

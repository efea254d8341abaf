/*
 * Holds the shipping price being edited and its bounds, with no injected dependencies; the default
 * max equals EditShippingPriceBottomSheet.MAX_PRICE.
 */
package com.peldarex.elisa.listing.postageprice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.livedata.events.SingleLiveEvent
import java.math.BigDecimal
import javax.inject.Inject

@HiltViewModel
class EditShippingPriceViewModel @Inject constructor() : ViewModel() {
    var hasChanged: Boolean = false
    var min: BigDecimal = BigDecimal.ZERO
    var max: BigDecimal = BigDecimal(100.0.toString())
    val priceEvent = SingleLiveEvent<Unit>()
    val price = MutableLiveData<BigDecimal>()
    private val errorState = MutableLiveData<BigDecimal>()
    /**
     * unitEvent and currentPrice are aliases of priceEvent and price, so writing to either name
     * reaches the same observers.
     */
    val unitEvent: SingleLiveEvent<Unit> = priceEvent
    val currentPrice: MutableLiveData<BigDecimal> = price
    /**
     * Exposes errorState under its mutable type.
     */
    val errorEvent: MutableLiveData<BigDecimal> = errorState
}

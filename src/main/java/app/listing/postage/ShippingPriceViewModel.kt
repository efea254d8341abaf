/*
 * Holds the price sheet's state: bounds defaulting to 0 and 100, a blank flag set from typed text,
 * and live values for one-shot input events, the current price and errors. The unprefixed vals
 * refer to the same objects.
 */
package app.listing.postage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent
import java.math.BigDecimal
import javax.inject.Inject

class ShippingPriceViewModel @Inject constructor() : ViewModel() {
	var blank: Boolean = false
	var minValue: BigDecimal = BigDecimal.ZERO
	var maxValue: BigDecimal = BigDecimal(100.0.toString())
	val inputState = SingleLiveEvent<BigDecimal?>()
	val priceState = MutableLiveData<BigDecimal>()
	val errorState = MutableLiveData<PriceError>()
	val inputEvent = inputState
	val price = priceState
	val error = errorState
}

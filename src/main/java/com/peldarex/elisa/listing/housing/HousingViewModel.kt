/*
 * Holds the state for editing a listing's housing details. The constructor picks feet when the
 * settings report a UK country and meters otherwise, fills a details object with defaults for
 * rooms, area and area unit, and publishes it. When an item is passed, the adapter state is set to
 * loading, and the item's housing details, if it has any, replace the defaults.
 */
package com.peldarex.elisa.listing.housing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.item.TransferHousingDetails
import com.peldarex.android.core.common.entity.item.TransferItem
import app.housing.LengthUnit as AreaUnit
import app.config.SettingsSupplier
import state.IapStoreState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.LoadState
import app.ping.SettingsManager

class HousingViewModel(pingSettings: SettingsManager, item: TransferItem?): ViewModel() {

	val adapter = MutableLiveData<IapStoreState<Any?>>()
	val errorEvent: SingleLiveEvent<Any>
	val error: SingleLiveEvent<Any>
	val state = MutableLiveData<Any?>()
	/** Current housing details */
	val currentHousingDetails = MutableLiveData<TransferHousingDetails>()
	val options: Lazy<*>
	val roomOptions: Lazy<Map<Int, *>>

	init {
		val areaUnit = if(pingSettings.isGbCountry()) AreaUnit.Feet else AreaUnit.Meter
		errorEvent = SingleLiveEvent()
		// Both names refer to the same event object, so anything sent on errorEvent is seen by
		// observers of error.
		error = errorEvent
		options = lazy { SettingsSupplier(16).invoke() }
		roomOptions = lazy { SettingsSupplier(17).invoke() as Map<Int, *> }
		val housingDetails = currentHousingDetails.value ?: TransferHousingDetails()
		// Reading roomOptions.value runs its supplier on first use. The room tag is the map's
		// entry for key 0 as text, so a missing key gives the text "null".
		housingDetails.rooms.tag = roomOptions.value[0].toString()
		housingDetails.area.tag = housingDetails.area.tag ?: ""
		housingDetails.areaUnit.tag = areaUnit.value
		currentHousingDetails.value = housingDetails
		state.value = null

		if (item != null) {
			val itemHousingDetails = item.housingDetails
			adapter.setValue(IapStoreState(LoadState.LOADING, null))
			if (itemHousingDetails != null) {
				// This replaces the whole defaults object, so the tags set above do not carry over
				// to the item's own details.
				currentHousingDetails.value = itemHousingDetails
			}
		}
	}
}

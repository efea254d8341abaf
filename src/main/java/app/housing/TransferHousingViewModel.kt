package app.housing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.SettingsSupplier
import app.helpers.createUnsafeLazy
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.ping.SettingsManager
import com.peldarex.android.core.common.entity.item.TransferHousingDetails
import com.peldarex.android.core.common.entity.item.TransferItem

/**
 * Holds the [TransferHousingDetails] being edited together with its unit and room labels.
 */
class TransferHousingViewModel(pingSettings: SettingsManager, item: TransferItem?) : ViewModel() {

    val housingDetails = MutableLiveData<TransferHousingDetails>()
    /**
     * Both label maps are read from SettingsSupplier on first access: area units (16) and room
     * counts (17).
     */
    @Suppress("UNCHECKED_CAST")
    val unitLabels by createUnsafeLazy { SettingsSupplier(16).invoke() as Map<Int, String> }
    @Suppress("UNCHECKED_CAST")
    val roomLabels by createUnsafeLazy { SettingsSupplier(17).invoke() as Map<Int, String> }

    val loadingState = MutableLiveData<StatusResult<Any?>>()
    val errorState = MutableLiveData<Any?>()

    // Both holders share one instance.
    val primaryHolder: SingleLiveEvent<Any> = SingleLiveEvent()
    val secondaryHolder: SingleLiveEvent<Any> = primaryHolder

    init {
        // Feet or meters, depending on the ping settings.
        val defaultUnit = if (pingSettings.isGbCountry()) {
            LengthUnit.Feet
        } else {
            LengthUnit.Meter
        }
        // The LiveData was just created without a value, so this is always a new instance.
        val details = housingDetails.value ?: TransferHousingDetails()
        // The defaults are the first room label, the existing area or an empty one, and the
        // country-based unit.
        details.rooms.tag = roomLabels[0].toString()
        details.area.tag = details.area.tag ?: ""
        details.areaUnit.tag = defaultUnit.value
        housingDetails.value = details
        errorState.value = null
        if (item != null) {
            val itemDetails = item.housingDetails
            loadingState.value = StatusResult(LoadState.LOADING, null)
            // When the item's details are non-null they replace the defaults entirely, unit
            // included. When they are null the defaults stay.
            itemDetails?.let { housingDetails.value = it }
        }
    }
}

/*
 * Holds the car listing screen's state as LiveData. On construction it seeds the details with a
 * new TransferCarDetails whose mileage unit comes from the repository. It sets lookup availability
 * from remote settings, starts loading body types, and then applies any details passed in. The
 * three lazies build their picker lists through CarPropertyListSupplier on first access.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.createUnsafeLazy
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.resources5.CarPropertyRepository
import app.ping.SettingsManager
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import kotlinx.coroutines.launch

internal class CarListingViewModel(
    val carPropertyRepository: CarPropertyRepository,
    pingSettings: SettingsManager,
    carDetails: TransferCarDetails?,
) : ViewModel() {

    val brandsLazy = createUnsafeLazy(CarPropertyListSupplier(this, 0))
    val modelsLazy = createUnsafeLazy(CarPropertyListSupplier(this, 1))
    val propertyItemsLazy = createUnsafeLazy(CarPropertyListSupplier(this, 2))

    val brands: MutableLiveData<List<Any>> = MutableLiveData()
    val details: MutableLiveData<TransferCarDetails> = MutableLiveData()
    val isLookupEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val licencePlateStatus: MutableLiveData<StatusResult<Boolean>> = MutableLiveData()
    internal val plateStatusHolder: SingleLiveEvent<String> = SingleLiveEvent()
    val plateStatus: SingleLiveEvent<String> = plateStatusHolder
    val detailsStatus: MutableLiveData<StatusResult<Boolean>> = MutableLiveData()
    val propertyOptions: MutableLiveData<List<Any>> = MutableLiveData()

    init {
        val combinedSettings = pingSettings.settingsProvider.combinedSettings
        // This is true only when the car sell screen setting equals "license_lookup". A null
        // combined settings object gives false.
        isLookupEnabled.value = "license_lookup" == combinedSettings?.carSellScreen
        details.value =
            TransferCarDetails().apply {
                mileageUnit.tag = carPropertyRepository.lazyCategories.value
            }
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared. Its
        // result arrives through propertyOptions.
        viewModelScope.launch { loadCarProperties() }
        carDetails?.let(::applyDetails)
    }

    fun applyDetails(carDetails: TransferCarDetails) {
        detailsStatus.value = StatusResult(LoadState.LOADING, null)
        details.value = carDetails
        // A non-blank plate sets the plate status to SUCCESS. A null or blank plate leaves the
        // earlier status as it was.
        val currentValue = carDetails.licencePlate.tag as String?
        if (currentValue != null && currentValue.isBlank().not()) {
            licencePlateStatus.value = StatusResult(LoadState.SUCCESS, true)
        }
    }

    fun setColor(carColor: CarColor?) {
        // Updates the current details object in place, or a new one if none is set. The value is
        // then reassigned so that observers are notified.
        val currentDetails = details.value ?: TransferCarDetails()
        currentDetails.colorId.tag = carColor?.lowerCaseName
        details.value = currentDetails
    }
}

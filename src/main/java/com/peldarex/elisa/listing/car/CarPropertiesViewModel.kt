/*
 * Holds the state of a car-properties form and exposes it as LiveData for the fragment to observe.
 * During construction it sets whether licence lookup applies from a settings value and publishes
 * empty car details at once. It also subscribes to the repository's car properties on the io
 * scheduler, with results delivered on the main thread. If details were passed in, populateDetails
 * then replaces the empty ones. The subscription is disposed in onCleared.
 */
package com.peldarex.elisa.listing.car

import app.compat.SchedulerProvider
import app.ping.SettingsManager as PingSettings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.resources5.CarPropertyRepository
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent as LiveEvent
import state.IapStoreState
import z7.OptionsSupplier
import z7.ResultConsumer

/**
 * transferCarDetails is optional; when it is non-null, it replaces the starting details at the end
 * of init.
 */
open class CarPropertiesViewModel(schedulerProvider: SchedulerProvider, pingSettings: PingSettings, transferCarDetails: TransferCarDetails?, carPropertyRepository: CarPropertyRepository) : ViewModel() {

    val carPropertyRepository: CarPropertyRepository

    private val carPropertiesDisposable: Disposable

    val resultSubject = LiveEvent<IapStoreState<Boolean>>()
    /**
     * resultObservable is the same object as resultSubject, exposed under a second name.
     */
    val resultObservable = resultSubject

    val isLoadingState = MutableLiveData<IapStoreState<Boolean>>()

    val transferCarDetailsState = MutableLiveData<TransferCarDetails>()

    val isLicenceLookupState = MutableLiveData<Boolean>()

    val licenceVerifiedState = MutableLiveData<IapStoreState<Boolean>>()

    val loadingResultState: MutableLiveData<IapStoreState<Boolean>> = MutableLiveData<IapStoreState<Boolean>>()

    val errorState: MutableLiveData<IapStoreState<Boolean>> = MutableLiveData<IapStoreState<Boolean>>()

    /**
     * Each list is computed once, on its first .value access, through OptionsSupplier with a
     * distinct integer. The fragment triggers these accesses in onViewCreated.
     */
    val transmissionTypes: Lazy<List<String>> = lazy(OptionsSupplier(this, 1))
    val fuelEngineTypes: Lazy<List<String>> = lazy(OptionsSupplier(this, 0))
    val mileageUnits: Lazy<List<String>> = lazy(OptionsSupplier(this, 2))

    init {
        this.carPropertyRepository = carPropertyRepository
        // True only when combinedSettings is non-null and carSellScreen equals "license_lookup". A
        // null combinedSettings makes the comparison false.
        isLicenceLookupState.setValue("license_lookup" == pingSettings.settingsProvider.combinedSettings?.carSellScreen)
        // Fresh details carrying the repository's mileage unit categories are published, so
        // observers get a value straight away.
        val carPropertiesState = TransferCarDetails()
        carPropertiesState.mileageUnit.tag = carPropertyRepository.lazyCategories.value
        transferCarDetailsState.value = carPropertiesState

        // Delivery on the main thread lets the consumers update LiveData with setValue, which must
        // be called on the main thread.
        carPropertiesDisposable = carPropertyRepository.carProperties.subscribeOn(schedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            ResultConsumer(this, 0),
            ResultConsumer(this, 1)
        )

        // Runs last, so passed-in details overwrite the empty ones set above.
        transferCarDetails?.let { populateDetails(it) }
    }

    fun populateDetails(car: TransferCarDetails) {

        loadingResultState.value = IapStoreState(LoadState.LOADING, null)
        transferCarDetailsState.value = car

        // A non-blank plate marks the licence as verified with SUCCESS. A null or blank plate
        // leaves licenceVerifiedState unchanged.
        car.licencePlate.value?.let {
            if (!it.isBlank()) {
                licenceVerifiedState.value = IapStoreState(LoadState.SUCCESS, true)
            }
        }

    }

    fun setColour(color: CarColor?) {
        // Falls back to fresh details when none are set. The same object is changed and then
        // reassigned, so observers are notified even though the reference is unchanged. A null
        // colour sets the tag to null.
        val carPropertiesState = transferCarDetailsState.value ?: TransferCarDetails()
        carPropertiesState.colorId.tag = color?.lowerCaseName
        transferCarDetailsState.value = carPropertiesState
    }

    override fun onCleared() {
        // Ends the repository subscription so it stops delivering results after the view model is
        // cleared.
        carPropertiesDisposable.dispose()
        super.onCleared()
    }
}

/*
 * Handles the outcome of the buy-now shipping-address fetch started by
 * AddressViewModel.validateAddress, with one instance per branch chosen by mode. On success it
 * reads the stored shipping settings once through a Room-backed LiveData and checks whether the
 * fetched address's country is allowed for collection. It then writes the chosen address into the
 * validation data, refills the form and reports SUCCESS on shippingResult. On error it refills the
 * form from the existing validation data and reports ERROR on both shippingLiveData and
 * shippingResult.
 */
package app.resources8

import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.room.RoomSQLiteQuery
import app.core.handlers.RoomQueryCallable
import app.listing.ListingCallback
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.ShippingAddress
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

/** Mode 0 handles the loaded shipping address, any other mode handles the request error. */
class ShippingCountriesConsumer(
    private val viewModel: AddressViewModel,
    private val validationData: AddressValidationData,
    private val addresses: List<String>,
    private val mode: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                // The mapped fetch result must be a ShippingAddress; any other type throws here.
                val shippingAddress = value as ShippingAddress
                val shippingDao = viewModel.shippingSettingsRepository.dao
                // Takes no bind arguments and reads at most the first row of the shipping table.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM shipping LIMIT 1", 0)
                val shippingSettingsLiveData = shippingDao.database.invalidationTracker.createLiveData(arrayOf("shipping"), false, RoomQueryCallable(12, shippingDao, query)).map(
                    ListingCallback(20)
                )
                // observeForever needs no lifecycle owner, so the observer must remove itself to
                // avoid staying attached after the first value.
                shippingSettingsLiveData.observeForever(object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        // Removing before handling means the settings are read once; later changes
                        // to the shipping table do not refill the form again.
                        shippingSettingsLiveData.removeObserver(this)
                        val shippingSettings = value as ShippingSettings?
                        val countries = shippingSettings?.collectionAddressCountries
                        val addressToDeliver: Address
                        // The country code is uppercased with Locale.US before the lookup, so "gb"
                        // matches an entry "GB"; null settings or a null country list lead to the
                        // fallback branch.
                        if (countries != null && countries.contains(shippingAddress.countryCode?.uppercase(Locale.US))) {
                            // Each missing field becomes an empty string, and the address is
                            // marked for COLLECTION use.
                            addressToDeliver = Address(shippingAddress.id ?: "", shippingAddress.email ?: "", shippingAddress.name ?: "", shippingAddress.street ?: "", shippingAddress.street2 ?: "", shippingAddress.city ?: "", shippingAddress.postcode ?: "", shippingAddress.countryCode ?: "", shippingAddress.country ?: "", shippingAddress.phoneNumber ?: "", shippingAddress.phoneCountryCode ?: "", AddressUsage.COLLECTION)
                        } else {
                            // When the country is not allowed, a blank UK address is used instead,
                            // still marked COLLECTION.
                            addressToDeliver = Address.emptyUKAddress(AddressUsage.COLLECTION)
                        }
                        validationData.address = addressToDeliver
                        val fields = AddressViewModel.buildValidationResult(validationData, addresses)
                        viewModel.callbacks?.updateForm(fields, "shippingCountries")
                        viewModel.shippingResult.value = StatusResult<Address>(LoadState.SUCCESS, addressToDeliver)
                    }
                })
            }
            else -> {
                // The error branch keeps the validation data's current address, so the form is
                // rebuilt from whatever validateAddress stored.
                val error = value as Throwable
                val fields = AddressViewModel.buildValidationResult(validationData, addresses)
                viewModel.callbacks?.updateForm(fields, "shippingCountries")
                viewModel.callbacks?.shippingLiveData?.value =
                    StatusResult<Address>(LoadState.ERROR, errors = CommonUtils.getErrors(error).toList())
                viewModel.shippingResult.value = StatusResult<Address>(LoadState.ERROR, errors = CommonUtils.getErrors(error).toList())
            }
        }
    }
}

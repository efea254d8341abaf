/*
 * Holds the state of an address entry screen: the billing and shipping form view models, deal,
 * listing and seller ids, and LiveData streams for account results and per-form errors. On
 * construction it attaches three AddressResultObserver instances. The account result observer fans
 * each result out to both forms and to the two error streams. The observers on those error streams
 * then push the errors into each form. onCleared detaches all three so the observers and this view
 * model do not outlive the screen.
 */
package app.address.input

import app.resources8.CountryViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.error.PeldarexError
import app.core.handlers.RestrictionHandler
import app.account.AccountRepository
import app.livedata.events.StatusResult

class AddressInputViewModel(
    val accountService: RestrictionHandler,
    val accountRepository: AccountRepository,
) : ViewModel() {
    var billingForm: CountryViewModel? = null
    var dealId: String? = null
    var errorList: ArrayList<PeldarexError>? = null
    var listingId: String? = null
    var sellerId: String? = null
    val addressData: MutableLiveData<StatusResult<Any?>> = MutableLiveData()
    val accountResult: MutableLiveData<StatusResult<Any?>> = MutableLiveData()
    internal val billingErrorObserver: AddressResultObserver = AddressResultObserver(this, 0)
    val billingErrors: MutableLiveData<StatusResult<Any?>> = MutableLiveData()
    internal val collectionErrorObserver: AddressResultObserver = AddressResultObserver(this, 1)
    val collectionErrors: MutableLiveData<StatusResult<Any?>> = MutableLiveData()
    internal val resultObserver: AddressResultObserver = AddressResultObserver(this, 2)
    var shippingForm: CountryViewModel? = null
    /** The return address fields that the shipping form requires, from the opening intent. */
    var requiredReturnAddressFields: List<String>? = null
    /** The source under which the shipping form's countries are loaded. */
    var shippingCountriesKey: String = ""
    /** Whether the billing address is also used for shipping (the "same address" checkbox). */
    val billingAddressResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * observeForever is used because a ViewModel has no lifecycle owner to observe with. Each
     * registration here is paired with a removeObserver call in onCleared.
     */
    init {
        accountResult.observeForever(resultObserver)
        billingErrors.observeForever(billingErrorObserver)
        collectionErrors.observeForever(collectionErrorObserver)
    }

    override fun onCleared() {
        super.onCleared()
        accountResult.removeObserver(resultObserver)
        billingErrors.removeObserver(billingErrorObserver)
        collectionErrors.removeObserver(collectionErrorObserver)
    }
}

package app.wallet.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.compat.formatCurrencyOrDefault
import app.item.phone.PhoneNumberForm
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources7.StringResources
import com.peldarex.android.core.common.entity.wallet.Balance
import com.peldarex.android.core.common.entity.wallet.BankAccountStatus
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.common.entity.wallet.PayoutTransfer
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.launch

/**
 * The transfer screen's state: the balance to pay out, the KYC with its bank account, and the
 * payout request. The payout's progress is posted to [state]; the screen reads it as loading,
 * error and completion.
 */
class CurrencyViewModel(
    val repository: PhoneNumberForm,
    val currency: Currency,
) : ViewModel() {

    var balance: Balance? = null
    var kyc: KYC? = null

    /** The amount to pay out. */
    val payoutData = MutableLiveData<BigDecimal?>()

    /** The label of the bank account the payout goes to; empty without one. */
    val bankAccountLabel = MutableLiveData<String>()

    /** The account holder: the bank account's, or without one the KYC's names. */
    val holderNameLiveData = MutableLiveData<String>()

    /** The bank account's status; NONE without one. */
    val accountStatusLiveData = MutableLiveData<BankAccountStatus>()

    /** The amount in the balance's currency (the screen's currency when the balance names none). */
    val formattedAmount: LiveData<String> = payoutData.map { amount ->
        amount?.let { formatCurrencyOrDefault(it, balance?.currency, currency.currencyCode) } ?: ""
    }

    val state = MutableLiveData<StatusResult<Boolean>>()

    val loadingState = MediatorLiveData<Boolean>()

    /** A dialog title and message for a failed payout. */
    val errorState = MediatorLiveData<Pair<Int, String>>()

    /** Emits when the payout needs a bank account first. */
    val bankAccountState = MutableLiveData<Unit>()

    /** Emits when the payout is done. */
    val completeState = MediatorLiveData<Unit>()

    init {
        loadingState.addSource(state) { loadingState.value = it.state == LoadState.LOADING }
        errorState.addSource(state) {
            if (it.state == LoadState.ERROR) {
                errorState.value = Pair(StringResources.transfer_has_failed, it.error.message)
            }
        }
        completeState.addSource(state) {
            if (it.state == LoadState.SUCCESS) completeState.value = Unit
        }
    }

    fun load() {
        bankAccountLabel.postValue(kyc?.bankAccount?.label ?: "")
        val account = kyc?.bankAccount
        holderNameLiveData.postValue(account?.accountHolder ?: "${kyc?.firstName.orEmpty()} ${kyc?.lastName.orEmpty()}".trim())
        accountStatusLiveData.postValue(account?.status ?: BankAccountStatus.NONE)
    }

    /** Reads the bank account again after it changed. */
    fun refresh() = load()

    /** Pays the amount out to the bank account, or asks for a bank account when there is none. */
    fun transfer() {
        if (kyc?.bankAccount == null) {
            bankAccountState.value = Unit
            return
        }
        val transfer = currentTransfer()
        viewModelScope.launch { PayoutTransferCoroutine(this@CurrencyViewModel, transfer)() }
    }

    fun currentTransfer(): PayoutTransfer = PayoutTransfer().apply {
        uuid.tag = kyc?.bankAccount?.uuid
        amount.tag = payoutData.value
        currency.tag = balance?.currency
    }
}

/*
 * Holds the transfer's selected balance and KYC, and turns them into LiveData for the screen and
 * into a TransferRequest. The activity sets selectedBalance, kyc and balanceAmount, then calls
 * populateBankAccount, which splits the KYC's bank account into holder, number and status values.
 * formattedAmount is derived from balanceAmount through AmountFormatter. buildRequest marks the UI
 * as LOADING, and postErrors reports failures into the same uiState.
 */
package com.peldarex.elisa.wallet.transfer

import app.compat.SchedulerProvider
import N9.TransferRepository
import Q9.TransferRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import b6.FormField
import com.peldarex.elisa.core.entity.wallet.Balance
import com.peldarex.elisa.core.entity.wallet.BankAccountStatus
import com.peldarex.android.core.common.entity.wallet.KYC
import io.reactivex.rxjava3.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.livedata.events.LoadState
import state.IapStoreState
import z6.AmountFormatter
import java.util.Currency

@HiltViewModel
class TransferViewModel @Inject constructor(
    private val transferRepository: TransferRepository,
    private val schedulers: SchedulerProvider,
    private val currency: Currency,
) : ViewModel() {
    var selectedBalance: Balance? = null
    var kyc: KYC? = null
    private val disposables = CompositeDisposable()

    val balanceAmount = MutableLiveData<String>()

    private val bankAccountId = MutableLiveData<String>()

    private val holderName = MutableLiveData<String>()
    private val accountNumber = MutableLiveData<String>()
    private val accountStatus = MutableLiveData<BankAccountStatus>()
    private val uiState = MutableLiveData<IapStoreState<Any>>()

    /**
     * These are aliases for the same private MutableLiveData objects, so writes through them reach
     * the values observed by the screen.
     */
    val holderNameLiveData: MutableLiveData<String> = holderName
    val accountNumberLiveData: MutableLiveData<String> = accountNumber
    val accountStatusLiveData: MutableLiveData<BankAccountStatus> = accountStatus
    /**
     * The map is lazy: AmountFormatter runs only while formattedAmount has an active observer, and
     * again on each balanceAmount change.
     */
    val formattedAmount: LiveData<String> = balanceAmount.map(AmountFormatter(this, 27))
    val uiStateLiveData = uiState

    /**
     * Fields left null by a missing kyc, bank account or balance go into the request as null
     * values. uiState uses setValue, so this must be called on the main thread.
     */
    fun buildRequest(): TransferRequest {
        val request = TransferRequest()
        request.uuid = FormField("uuid").also { it.value = kyc?.bankAccount?.uuid }
        request.amount = FormField("amount").also { it.value = selectedBalance?.payout }
        request.currency = FormField("currency").also { it.value = selectedBalance?.currency }
        uiState.value = IapStoreState(LoadState.LOADING, null)
        return request
    }

    fun populateBankAccount() {
        val account = kyc?.bankAccount
        account?.let {
            bankAccountId.postValue(it.uuid)
            holderName.postValue(it.accountHolder)
            accountNumber.postValue(it.label)
            accountStatus.postValue(it.status)
        } ?: run {
            holderName.postValue("${kyc?.firstName.orEmpty()} ${kyc?.lastName.orEmpty()}".trim())
            accountStatus.postValue(BankAccountStatus.NONE)
        }
    }

    companion object {
        @JvmStatic
        fun TransferViewModel.postErrors(errors: List<String>) {
            // An empty list posts nothing, so uiState stays as it was. Duplicates collapse through
            // toSet, for example ["a","a"] becomes {"a"}.
            if (!errors.isEmpty()) {
                uiState.postValue(IapStoreState(LoadState.ERROR, errors = errors.toSet()))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}

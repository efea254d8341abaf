/*
 * Holds the bank-account sheet's state. This is a status LiveData for loading, success and error,
 * the TransferKYC being edited, and a validation LiveData. Each is also exposed under a View name
 * that refers to the same object. Load results come in through applyBankAccount and state, and the
 * subscriptions in disposables end when the view model is cleared.
 */
package bankaccount.sheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mapping.AccountCopier
import app.cache.EventDispatcher
import app.compat.SchedulerProvider
import app.livedata.events.StatusResult
import app.wallet.KycTier1ViewModel
import app.wallet.transfer.CurrencyViewModel
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BankAccountViewModel(
    val walletRepository: AccountCopier,
    val accountService: EventDispatcher,
    val schedulerProvider: SchedulerProvider,
) : ViewModel() {
    val disposables = CompositeDisposable()
    var kycSession: CurrencyViewModel? = null
    var kycSaver: KycTier1ViewModel? = null
    val state = MutableLiveData<StatusResult<Any?>>()
    internal val transferKyc = MutableLiveData<TransferKYC>()
    /**
     * These View properties hold references to the same LiveData objects as state, transferKyc and
     * validation. Posting through either name reaches the same observers.
     */
    val stateView = state
    val validation = MutableLiveData<Any>()
    val transferKycView = transferKyc
    val validationView = validation

    /**
     * When nothing is set yet, this returns a fresh TransferKYC that is not stored. Edits to it
     * are lost unless the caller posts it back, as the sheet's handler does.
     */
    fun getTransferKyc(): TransferKYC = transferKyc.value ?: TransferKYC()

    /**
     * This does nothing when transferKyc has no value. When it has one, a null bankAccount throws
     * at the first !!. The stored object is changed in place without a post, so observers of
     * transferKyc are not notified. kycSaver and kycSession receive the change directly.
     */
    fun applyBankAccount(bankAccount: BankAccount?) {
        transferKyc.value?.apply {
            uuid.tag = bankAccount!!.uuid
            accountNumber.tag = bankAccount!!.accountNumber
            sortCode.tag = bankAccount!!.sortCode
            iban.tag = bankAccount!!.iban
            label.tag = bankAccount!!.label
            status.tag = bankAccount!!.status

            kycSaver?.setKyc(this)
            kycSession?.apply {
                kyc?.bankAccount = bankAccount
                refresh()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends every subscription that was added to disposables while the view model was alive.
        disposables.dispose()
    }
}

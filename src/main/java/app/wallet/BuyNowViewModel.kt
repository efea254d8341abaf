package app.wallet

import account.WalletKycRepository
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import com.peldarex.android.core.common.error.PeldarexError
import app.resources5.BuyNowSettingsRepository
import com.peldarex.android.core.common.entity.wallet.KYC
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import mapping.AccountCopier

class BuyNowViewModel(val kycRepository: WalletKycRepository, val buyNowRepository: BuyNowSettingsRepository, val preferences: AccountCopier) : ViewModel() {

    /**
     * This is set from outside. While it is null, the load and save jobs skip forwarding results
     * to it.
     */
    var kycViewModel: KycTier1ViewModel? = null

    val disposables = CompositeDisposable()

    val submitState = MutableLiveData<StatusResult<KYC>>()

    val loadingState = MutableLiveData<StatusResult<KYC>>()

    val resultState = MutableLiveData<Bundle?>()

    val successState = MutableLiveData<Boolean>()

    val errorState = MutableLiveData<List<PeldarexError>>()

    /**
     * These LiveData fields are read-only views of the mutable states above, so observers cannot
     * post to them.
     */
    val submitLive: LiveData<StatusResult<KYC>> = submitState

    val loadingLive: LiveData<StatusResult<KYC>> = loadingState

    val resultLive: LiveData<Bundle?> = resultState

    val successLive: LiveData<Boolean> = successState

    val errorLive: LiveData<List<PeldarexError>> = errorState

    var isReady = true

    /** Set by KYCTier1Activity from its "extra_go_to_wallet" extra. */
    var goToWallet = true

    /** Whether the form edits a KYC already given; set by KYCTier1Activity from "extra_edit_kyc". */
    val isEditMode = MutableLiveData<Boolean>()

    /** The string resource of the form's title. */
    val toolbarTitle = MutableLiveData<Int>()

    /** Saves what the tier-1 form holds now (an empty TransferKYC while nothing was entered). */
    fun submitData() {
        val kyc = preferences.toKyc(kycViewModel?.getKyc() ?: TransferKYC())
        viewModelScope.launch { saveKyc(kyc) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added to disposables once this view model is cleared.
        disposables.dispose()
    }
}

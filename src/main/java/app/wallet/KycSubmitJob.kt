/*
 * Fetches the saved KYC, posts LOADING then SUCCESS or ERROR to loadingState, and fills the tier-1
 * form with the mapped result.
 */
package app.wallet

import com.peldarex.android.core.common.entity.wallet.TransferKYC
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils

internal suspend fun BuyNowViewModel.loadKyc() {
    try {
        loadingState.postValue(StatusResult(LoadState.LOADING, null))
        val result = kycRepository.fetchKyc()
        loadingState.postValue(StatusResult(LoadState.SUCCESS, result))
        kycViewModel?.setKyc(preferences.toTransferKyc(result))
    } catch (e: Throwable) {
        loadingState.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toMutableList()))
        // The form is filled even on failure, with an empty TransferKYC.
        kycViewModel?.setKyc(TransferKYC())
    }
}

/*
 * Submits a KYC through kycRepository and reports progress as LOADING, then SUCCESS or ERROR. Each
 * state is posted to submitState and copied to the attached form's submitStatus when kycViewModel
 * is set.
 */
package app.wallet

import com.peldarex.android.core.common.entity.wallet.KYC
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils

internal suspend fun BuyNowViewModel.saveKyc(kyc: KYC) {
    try {
        submitState.postValue(StatusResult(LoadState.LOADING, kyc))
        kycRepository.submitKyc(kyc)
        val success = StatusResult(LoadState.SUCCESS, kyc)
        submitState.postValue(success)
        kycViewModel?.submitStatus?.postValue(success)
        // The saved form closes with RESULT_OK (KYCTier1Activity observes resultState).
        resultState.postValue(null)
    } catch (error: Throwable) {
        // A failure posts nothing to resultState, so the form stays open, and its status carries
        // the errors that CommonUtils extracts instead of kyc.
        val failure = StatusResult<KYC>(LoadState.ERROR, errors = CommonUtils.getErrors(error).toMutableList())
        submitState.postValue(failure)
        kycViewModel?.submitStatus?.postValue(failure)
    }
}

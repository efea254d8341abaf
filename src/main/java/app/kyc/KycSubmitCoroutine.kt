/*
 * Submits the KYC documents from a KycViewModel and reports progress through its statusLiveData:
 * LOADING first, then SUCCESS with the repository's result, or ERROR with messages from getErrors
 * for any Throwable.
 */
package app.kyc

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors

internal suspend fun KycViewModel.submitKycCoroutine() {
    statusLiveData.run {
        try {
            postValue(StatusResult(LoadState.LOADING, null))
            // The three document builders run before the repository call, so a failure in any of
            // them also lands in the ERROR branch.
            val confirmed = kycRepository.confirmTransfer(
                    createTier2FrontDocument(),
                    createTier2BackDocument(),
                    createTier3FrontDocument()
            )
            postValue(StatusResult(LoadState.SUCCESS, confirmed))
        } catch (throwable: Throwable) {
            postValue(StatusResult(LoadState.ERROR, errors = getErrors(throwable).toMutableList()))
        }
    }
}

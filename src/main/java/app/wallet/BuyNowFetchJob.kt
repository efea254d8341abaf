/*
 * Passes the loaded wallet setup article to onSuccess; anything thrown, including from onSuccess,
 * goes to errorState instead.
 */
package app.wallet

import app.util.CommonUtils

internal suspend fun BuyNowViewModel.fetchWalletSetupArticle(onSuccess: (url: String) -> Unit) {
    try {
        onSuccess(buyNowRepository.loadWalletSetupArticle())
    } catch (e: Throwable) {
        errorState.postValue(CommonUtils.getErrors(e))
    }
}

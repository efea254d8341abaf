/*
 * Passes the payout-failed article to the handler, and on any failure sets refreshing to true
 * instead.
 */
package app.resources7

suspend fun BuyNowWalletViewModel.allConditions(handler: WalletActionHandler) {
    try {
        handler(buyNowRepository.loadPayoutFailedArticle())
    } catch (e: Throwable) {
        refreshing.value = true
    }
}

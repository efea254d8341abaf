/*
 * Reports a failed Adyen payment request to the logger from a coroutine. It loads the account for
 * the user id, then sends the log entry, the stored item id, the method name and the current time
 * in milliseconds under one fixed message.
 */
package app.checkout

import kotlinx.coroutines.CoroutineScope

class AdyenErrorLogCoroutine(
    val viewModel: PaymentViewModel,
    val logEntry: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reporting is best effort: any failure is ignored
        try {
            val account = viewModel.accountRepository.loadAccount()
            val logger = viewModel.logger
            // Null when no payment data has been stored yet.
            val itemIdFromPaymentData = viewModel.paymentDataStorage.paymentData?.itemId
            val entries = mapOf(
                Pair("adyen_error", logEntry),
                Pair("item_id", itemIdFromPaymentData),
                Pair("user_id", account.user.id),
                Pair("method_name", "verifyPayment"),
                Pair("time", System.currentTimeMillis())
            )
            val defaultErrorMessage = "Adyen payment request failed"
            logger.logError(defaultErrorMessage, entries)
        } catch (ignored: Throwable) {
        }
    }
}

/*
 * Refreshes purchases and then subscriptions; if the first throws, the second is skipped and the
 * error is dropped.
 */
package app.billing2

internal class StartupRefreshJob(
    @JvmField
    val repository: BillingRepository
) {
    suspend fun run() {
        try {
            repository.refreshPurchases();
            repository.refreshSubscriptions();
        } catch(e: Throwable) {}
    }
}

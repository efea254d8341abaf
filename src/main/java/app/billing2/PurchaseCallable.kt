package app.billing2

import app.activity.flow.PurchaseBillingRepository
import app.core.handlers.AccountSyncManager
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Finishes a purchase once the server has accepted it: the purchase is acknowledged on the
 * billing client of the repository's billing store. Used deferred, so the acknowledgement only
 * starts when the steps before it have completed. Mode 0 follows a submitted purchase, mode 1 an
 * applied item product, mode 2 a bought store product.
 */
class PurchaseCallable(private val owner: Any, private val purchase: Purchase, private val mode: Int) :
    Supplier<CompletableSource> {

    override fun get(): CompletableSource =
        ((owner as AccountSyncManager).imageLoader as PurchaseBillingRepository).verifyPurchase(purchase)
}

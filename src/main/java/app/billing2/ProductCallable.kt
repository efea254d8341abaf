package app.billing2

import app.core.handlers.AccountSyncManager
import com.peldarex.android.core.common.entity.iap.IAPStatus
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Saves the IAP status that the store server answered with. Mode 0 follows a consumed product,
 * mode 1 a submitted purchase; both store it through the repository's status update, which
 * writes nothing until the returned Completable is subscribed.
 */
class ProductCallable(private val owner: AccountSyncManager, private val mode: Int) : Function<Any, CompletableSource> {

    override fun apply(t: Any): CompletableSource =
        AccountSyncManager.buildStatusUpdate(owner, t as IAPStatus)
}

package app.billing2

import app.core.handlers.AccountSyncManager
import com.peldarex.android.core.common.entity.iap.IAPStatus
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Mode 2 saves the IAP status that the server answered a bought product with, through the
 * repository's status update (nothing is written until the Completable is subscribed).
 */
class CompletionCallable(private val owner: AccountSyncManager, private val mode: Int) : Function<Any, CompletableSource> {

    override fun apply(t: Any): CompletableSource =
        AccountSyncManager.buildStatusUpdate(owner, t as IAPStatus)
}

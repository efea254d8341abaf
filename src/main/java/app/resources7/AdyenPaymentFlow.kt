/*
 * Loads the account, reads a feature flag and starts the wallet flow with the account's adyen
 * data, then calls onComplete. If the account has no adyen data, neither callback runs. Any
 * throwable from these steps, including one from onComplete, is passed to onError instead.
 */
package app.resources7

import android.content.Context
import app.support.ItemActionHelper
import com.peldarex.android.core.common.entity.wallet.WalletContext
import kotlinx.coroutines.withContext

class AdyenPaymentFlow(
    private val deps: ItemActionHelper,
    private val context: Context,
    private val walletContext: WalletContext,
    private val onComplete: () -> Unit,
    private val onError: (Throwable) -> Unit
) {
    internal suspend fun run() {
        try {
            val account = deps.tertiary.loadAccount()
            val pre4GoodToUse = deps.extra.isEnabled()
            account.adyen?.run {
                deps.startWalletFlow(context, this, walletContext, pre4GoodToUse)
                // Callbacks are delivered on the helper's dispatcher
                withContext(deps.dispatcher) { onComplete() }
            }
        } catch (e: Throwable) {
            withContext(deps.dispatcher) { onError(e) }
        }
    }
}

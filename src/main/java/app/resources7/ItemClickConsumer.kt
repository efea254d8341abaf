package app.resources7

import android.view.View
import com.peldarex.android.core.common.entity.wallet.Transaction
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click consumer for wallet transaction rows, picked by [kind]. Kind 0 hands the clicked
 * transaction item to the screen's detail handler (WalletActionHandler).
 */
class ItemClickConsumer(
    val view: View,
    val kind: Int,
    val handler: Function1<Any?, Unit>,
    val item: Any,
) : Consumer<Any> {

    override fun accept(event: Any) {
        when (kind) {
            0 -> handler.invoke(item as Transaction.Item)
        }
    }
}

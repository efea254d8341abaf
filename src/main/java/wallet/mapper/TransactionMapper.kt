/*
 * Turns a RemoteTransaction into one Transaction subtype chosen by its type string: an item
 * transaction, a payout, or a group header. For item and payout rows the amount goes through the
 * injected amount mapper, and for item rows the item goes through the item mapper, each result
 * cast to its entity type. Payout rows get an icon built from iconId on a fixed asset host and
 * wallet icon folder.
 */
package wallet.mapper

import app.mapper.RemoteMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.wallet.Amount
import com.peldarex.android.core.common.entity.wallet.Transaction
import com.peldarex.android.core.network.entity.wallet.RemoteTransaction

class TransactionMapper(
        private val amountMapper: RemoteMapper,
        private val itemMapper: Mapper<Any, Any>
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any): Transaction {
        // Amount and item are passed to their mappers even when null, so those mappers receive
        // whatever the remote object holds.
        val remoteTransactionContainer = objectToMap as RemoteTransaction

        // Matching is exact and case-sensitive. "payout" and "payout_failed" build the same Payout
        // and differ only in the final flag: true for payout, false for payout_failed. Any other
        // type, including null, reaches the else branch and yields a Group with empty type and
        // label, so unknown rows are kept rather than dropped.
        return when (remoteTransactionContainer.type) {

            "transaction" ->
                Transaction.Item(
                        remoteTransactionContainer.type ?: "",
                        remoteTransactionContainer.label ?: "",
                        remoteTransactionContainer.subLabel ?: "",
                        amountMapper.map(remoteTransactionContainer.amount) as Amount,
                        itemMapper.map(remoteTransactionContainer.item) as Item,
                        remoteTransactionContainer.dialogId ?: ""
                )

            "payout" ->
                Transaction.Payout(
                        remoteTransactionContainer.type ?: "",
                        remoteTransactionContainer.label ?: "",
                        remoteTransactionContainer.subLabel ?: "",
                        amountMapper.map(remoteTransactionContainer.amount) as Amount,
                        ImageAssetDTO(
                                remoteTransactionContainer.iconId ?: "",
                                "https://assets.marketplace.example/",
                                "icons/app/buy_now/wallet/"
                        ),
                        true
                )

            "payout_failed" ->
                Transaction.Payout(
                        remoteTransactionContainer.type ?: "",
                        remoteTransactionContainer.label ?: "",
                        remoteTransactionContainer.subLabel ?: "",
                        amountMapper.map(remoteTransactionContainer.amount) as Amount,
                        ImageAssetDTO(
                                remoteTransactionContainer.iconId ?: "",
                                "https://assets.marketplace.example/",
                                "icons/app/buy_now/wallet/"
                        ),
                        false
                )

            "group" ->
                Transaction.Group(
                        remoteTransactionContainer.type ?: "",
                        remoteTransactionContainer.label ?: ""
                )

            else ->
                Transaction.Group("", "")
        }
    }
}

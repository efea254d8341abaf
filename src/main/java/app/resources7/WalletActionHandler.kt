/*
 * A single callback type updates the wallet activity from an untyped observed value. Each instance
 * is fixed to one integer mode and casts the argument to the type that mode expects. A mismatched
 * or null value throws ClassCastException, except in mode 4, whose cast is nullable. The handler
 * reads and writes the activity's binding, navigator and viewModel directly. It covers list
 * visibility, opening a transaction's chat screen, help navigation, error and refresh state,
 * balance texts, transaction list updates and the pending verification notice.
 */
package app.resources7

import android.content.Intent
import androidx.core.os.bundleOf
import app.compat.orZero
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.wallet.Transaction
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import java.math.BigDecimal

// Each mode handles a different value observed by the wallet screen.
class WalletActionHandler(private val activity: WalletActivity, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(action: Any?) {
        with(activity) {
            when (mode) {
                0 -> {
                    val showEmpty = action as Boolean
                    // An empty wallet hides the list and also disables the transfer button.
                    CommonUtils.setVisibleOrGone(binding.recyclerView, !showEmpty)
                    binding.makeTransferButton.setEnabled(!showEmpty)
                }
                1 -> {
                    val wallet = action as Transaction.Item
                    // Both ids must be non-blank, otherwise the tap does nothing.
                    if (wallet.item.id.isNotBlank()
                        && wallet.dialogId.isNotBlank()
                    ) {
                        startActivity(
                            Intent(
                                this,
                                MelviRioActivity::class.java
                            ).putExtras(
                                bundleOf(
                                    "EXTRA_ITEM_ID" to wallet.item.id,
                                    "EXTRA_DIALOG_ID" to wallet.dialogId
                                )
                            )
                        )
                    }
                }
                2 -> {
                    val url = action as String
                    navigator.openHelpArticle(this, url)
                }
                3 -> {
                    val helpCenterData = action as HelpCenterData
                    navigator.openHelpCenter(this, helpCenterData)
                }
                4 -> {
                    // Null and false both leave the screen untouched. This mode only ever hides
                    // the scroll view, and showing it again is left to mode 5.
                    val isError = action as Boolean?
                    if (isError == true) {
                        CommonUtils.setVisibleOrGone(binding.scrollView, false)
                        showWalletError()
                    }
                }
                5 -> {
                    val action = action as Boolean
                    with(binding) {
                        walletRefresher.isRefreshing = action
                        // The scroll view is hidden while refreshing and shown again once
                        // refreshing becomes false.
                        CommonUtils.setVisibleOrGone(scrollView, !action)
                    }
                }
                6 -> {
                    val action = action as Boolean
                    CommonUtils.setVisibleOrGone(binding.makeTransferButton, action)
                }
                7 -> {
                    val now = action as String
                    binding.payoutText.text = now
                }
                8 -> {
                    val append = action as String
                    binding.availableText.text = append
                    binding.makeTransferButton.setText(
                        getString(
                            if (viewModel.payoutBalance.value.orZero().compareTo(BigDecimal.ZERO) != 0) {
                                R.string.withdraw_x
                            } else {
                                R.string.nothing_to_withdraw
                            },
                            append
                        )
                    )
                }
                9 -> {
                    val total = action as String
                    binding.pendingText.text = total
                }
                10 -> {
                    @Suppress("UNCHECKED_CAST")
                    val items = action as List<Transaction.Item>
                    with(binding) {
                        // Without an adapter, this return leaves invoke entirely.
                        val adapter = recyclerView.adapter ?: return
                        // Read before the new items are assigned, so this is the old count.
                        val itemCount = adapter.itemCount
                        (adapter as TransactionListAdapter).items = items
                        // Only the old last row is signalled here. With an old count of 5,
                        // position 4 is refreshed, and with 0 nothing is notified.
                        if (itemCount > 0) adapter.notifyItemChanged(itemCount - 1)
                    }
                }
                11 -> {
                    val action = action as Boolean
                    CommonUtils.setVisibleOrGone(binding.pendingVerification, action)
                }
                else -> {
                    // The Int is used as a string resource id, not as text.
                    val action = action as Int
                    binding.pendingVerification.setText(action)
                }
            }
        }
    }
}

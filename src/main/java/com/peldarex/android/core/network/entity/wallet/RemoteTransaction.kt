/*
 * Holds a transaction's labels, amount, icon, item and dialog id; as a plain class, it compares by
 * reference.
 */
package com.peldarex.android.core.network.entity.wallet

class RemoteTransaction(
  val type: String?,
  val label: String?,
  val subLabel: String?,
  val amount: RemoteAmount?,
  val iconId: String?,
  val item: RemoteWalletItem?,
  val dialogId: String?
)

/*
 * Clears a stored transfer item and the sell-flow tracking preferences when a logout is reported;
 * login does nothing.
 */
package app.callbacks

import app.account.SessionListener
import app.sync.SellProcessTracking
import com.peldarex.android.core.common.entity.item.TransferItemStorage

class TransferCleanup(
  val transferItemStorage: TransferItemStorage,
  val sellProcessTracking: SellProcessTracking
) : SessionListener {

  override fun onLoggedIn() {}

  override fun onLoggedOut(isLoggedIn: Boolean) {
    // Clears only when isLoggedIn is false; a true value leaves both stores untouched.
    if (!isLoggedIn) {
      transferItemStorage.clearItem()
      clearSellProcessTracking(sellProcessTracking)
    }
  }

}

private fun clearSellProcessTracking(sellProcessTracking: SellProcessTracking) {
  val editor = sellProcessTracking.preferences.edit()
  editor.remove("sell.tracking.temp.id")
  editor.remove("sell.tracking.was.tracked")
  editor.remove("sell.tracking.listing.attempts")
  editor.apply()
}

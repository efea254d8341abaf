package callbacks

import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.wallet.WalletContext

/**
 * What the deal summary (MelviRioActivity) hands to its host for the jobs it does not do itself.
 */
interface DealSummaryCallbacks {
  fun rateDeal(rating: Int, feedback: String)

  fun setIgnoreVersionCode(versionCode: Int)

  fun subscribeToCurrentRegion()

  fun subscribeToCurrentCategory()

  fun openMessages()

  fun openDiscountRating(prompted: Boolean)

  fun enterPriceAlertEmail(price: String, error: String?)

  fun updateWalletContext(walletContext: WalletContext?)

  fun shareDeal(share: Boolean)

  fun saveDeal(saved: Boolean?)

  fun updateMelviRio()

  fun loadMelviRio()

  fun openPromoteDialog(button: FBSButton, item: Chat.ItemDetails?, iconType: Int)
}
